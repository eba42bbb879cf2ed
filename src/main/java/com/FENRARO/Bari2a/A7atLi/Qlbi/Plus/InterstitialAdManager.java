/*
 * Keeps one Google Mobile Ads interstitial in a static field that is shared across the whole
 * process. loadInterstitialAd requests an ad for the UnitStock unit id and stores it when loading
 * finishes, and showInterstitialAd displays whatever is stored at that moment. A load has to
 * finish before a show can succeed. The field is cleared on load failure and on every full-screen
 * outcome, so each loaded ad is shown at most once and a new load is needed before the next show.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Plus;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    /**
     * Null until a load succeeds, and null again after a load failure or once the stored ad is
     * shown, dismissed or fails to show.
     */
    public static InterstitialAd interstitialAd;
    public static AdRequest adRequest;

    public static InterstitialAd getInterstitialAd() {
        return  interstitialAd;
    }

    /**
     * Returns the argument it was given, which after the assignment is the same reference as the
     * field.
     */
    public static InterstitialAd setInterstitialAd(InterstitialAd interstitialAd) {
        InterstitialAdManager.interstitialAd = interstitialAd;

        return  interstitialAd;
    }

    public static void  loadInterstitialAd(Context context) {
        // Create a request for an interstitial ad
        adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, UnitStock.INTERSTITIAL_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                setInterstitialAd(null);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                setInterstitialAd(interstitialAd);
                // The callback is attached right after loading, so the field is cleared whatever
                // happens when the ad is shown.
                getInterstitialAd().setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        setInterstitialAd(null);
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        setInterstitialAd(null);
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing as soon as the ad appears means a repeated show call only logs
                        // and does not reuse the same ad.
                        setInterstitialAd(null);
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    public static void showInterstitialAd(Activity activity) {
        // Reads the field once so the null check and the show call use the same reference.
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
