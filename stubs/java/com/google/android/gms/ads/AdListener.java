/* Stand-in for the Google Mobile Ads SDK's native ads, which no registry here serves: no network, every load succeeds. */
package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad here; the SDK's AdListener has more callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
