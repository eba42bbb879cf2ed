/* Stand-in for the User Messaging Platform (consent), which no registry here serves: consent answers at once, no form is required and ads may be requested. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * The flag is dropped, while the UMP SDK sends it with the request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
