/*
 * Shows the about text, parsed from an HTML string resource with the bottom animation applied,
 * then requests one native ad and shows it in a template view. The template stays GONE until an ad
 * arrives, so a failed load leaves no empty slot. The loaded ad is kept in nativeAd so onDestroy
 * can release it. An ad that arrives after the activity is destroyed is released at once instead.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.ActivityHelper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.NativeTemplateStyle;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.TemplateView;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.UnitStock;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class About extends AppCompatActivity {
	public Animation bottomAnimation;
	public TextView aboutText;
    public NativeAd nativeAd;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		ActivityHelper.setupActivity(this);
		aboutText = findViewById(R.id.txtAbout);
		aboutText.setText(Html.fromHtml(getResources().getString(R.string.About_Content)));
		bottomAnimation = AnimationUtils.loadAnimation(this,
				R.anim.bottom_animation);
		aboutText.setAnimation(bottomAnimation);

        // Initialization is started without waiting for its callback, and the ad request below is
        // built straight after it.
        MobileAds.initialize(this, initializationStatus -> {});

        TemplateView template = findViewById(R.id.my_template);
        // Hidden first, so nothing shows until onNativeAdLoaded makes it visible.
        template.setVisibility(View.GONE);

        AdLoader.Builder builder = new AdLoader.Builder(this, UnitStock.NATIVE_ID);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd loadedAd) {
                Log.d("--->Native Ad", "Native Ad Loaded");
                // The load is asynchronous and can finish after the user has left. onDestroy has
                // then already run and cannot see this ad, so it is destroyed here.
                if (isDestroyed()) {
                    loadedAd.destroy();
                    Log.d("--->Native Ad", "Native Ad Destroyed");
                    return;
                }
                if (loadedAd != null) {
                    // Keep the ad so that onDestroy can release it
                    nativeAd = loadedAd;
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    template.setStyles(styles);
                    template.setVisibility(View.VISIBLE);
                    template.setNativeAd(loadedAd);
                }
            }
        });
        // A failure is only logged, and the template stays GONE.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.d("--->Native Ad", "Native Ad Failed To Load");
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
	}

    @Override
    public void onDestroy() {
        // nativeAd is null when no ad has loaded yet, so the check is needed before destroy.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
