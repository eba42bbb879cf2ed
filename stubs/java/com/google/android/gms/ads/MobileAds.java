/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, every load succeeds. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once with null here; the SDK answers later with a status.
        listener.onInitializationComplete(null);
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
