/* Stand-in for the User Messaging Platform (consent), which no registry here serves: consent answers at once, no form is required and ads may be requested. */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Calls success at once and never failure, while the UMP SDK first asks its server.
        success.onConsentInfoUpdateSuccess();
    }

    /** Whether ads may be requested: yes, unless a test's own call sets this false. */
    public static boolean canRequestAds = true;

    public boolean canRequestAds() {
        return canRequestAds;
    }
}
