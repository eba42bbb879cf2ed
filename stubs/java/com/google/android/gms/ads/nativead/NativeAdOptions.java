/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, every load succeeds. */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        /**
         * Gives empty options, as this builder has no setters.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
