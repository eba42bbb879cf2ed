/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, every load succeeds. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner: once loaded it shows its ad unit id. It can be paused, resumed and destroyed. */
public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here, unlike the SDK, which sizes the banner from it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        post(() -> setText("Ad " + adUnitId));
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
