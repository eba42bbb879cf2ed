/* Stand-in for the Google Mobile Ads SDK's native ads, which no registry here serves: no network, every load succeeds. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Answers on the main looper with a loaded test ad. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() ->
                builder.loadedListener.onNativeAdLoaded(new NativeAd("Test ad " + builder.adUnitId)));
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener loadedListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        /**
         * Dropped in this stub; the SDK calls it on failures.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        /**
         * The options are ignored here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
