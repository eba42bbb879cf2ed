/* Stand-in for the Google Mobile Ads SDK's native ads, which no registry here serves: no network, every load succeeds. */
package unnamed;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdFailedListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
