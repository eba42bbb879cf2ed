/* Stand-in for the Google Mobile Ads SDK's native ads, which no registry here serves: no network, every load succeeds. */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final String headline;
    public boolean destroyed;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Only sets destroyed, while the SDK's destroy releases the ad.
     */
    public void destroy() {
        destroyed = true;
    }
}
