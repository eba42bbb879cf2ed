/*
 * Entry screen. It first compares an MD5 hash of the package name with a string resource and
 * throws on a mismatch. It then listens on a Firebase node for a delay value, which it stores in
 * the static valeurhandler and in adsConfig.Handler. The enter button is shown and wired only
 * after that value arrives, and a 10-second timer shows a toast if it has not arrived. Alongside
 * this it gathers ad consent through the User Messaging Platform, initializes ads once consent
 * allows it, and checks for an immediate Play update; back opens an exit dialog.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.ActivityHelper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.InterstitialAdManager;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.NetworkChangeListener;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.UnitStock;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("deprecation")
public class Enter extends AppCompatActivity {

    public ImageView enterButton;
    public ImageView privacyButton;
    public ImageView moreButton;
    public ProgressBar progressBar;
    public Animation zoomAnimation;
    public ConsentInformation consentInfo;
    public ImageView logoView;
    public static String valeurhandler = "";
    public int handlerReceived = 0;
    public Handler timeoutHandler = new Handler();
    public NetworkChangeListener networkReceiver = new NetworkChangeListener();
    public Firebase endpoint;
    public ValueEventListener handlerListener;

    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public final UnitStock adsConfig = UnitStock.Init();

    public String getNotifPushKey() {
        return getResources().getString(R.string.notif_push);
    }

    public String getPackageHash() {
        return computeMd5(getPackageName());
    }

    /**
     * Returns the digest as lowercase hex with two characters per byte. MD5 gives 16 bytes, so the
     * format becomes %032x and leading zero bits keep their zeros. An empty string is returned if
     * MD5 is unavailable.
     */
    public static String computeMd5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // US_ASCII encodes one byte per char, so string.length() equals the byte count. A
            // non-ASCII char becomes a single replacement byte.
            digest.update(string.getBytes(StandardCharsets.US_ASCII), 0, string.length());
            byte[] md5Value = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5Value);
            return String.format("%0" + (md5Value.length << 1) + "x", bigInt);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public final void checkForUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // The flow starts only for an available update that allows the IMMEDIATE type. Request
            // code 100 is the value that onActivityResult checks.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            Enter.this,
                            100);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A non-OK result is only logged, and the user stays on this screen.
            if (resultCode != RESULT_OK) {
                Log.d("Enter", "Update flow failed! Result code: " + resultCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither back nor an outside tap closes it; only the buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exit);

        dialog.show();

        Button exit = dialog.findViewById(R.id.btn_exit);
        Button cancel = dialog.findViewById(R.id.btn_no);
        Button rate = dialog.findViewById(R.id.btn_rate);

        exit.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        cancel.setOnClickListener(v -> dialog.dismiss());

        // Rate opens the store page for this package and leaves the dialog open.
        rate.setOnClickListener(v -> {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(i);
                }
        );
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter);
        ActivityHelper.setupActivity(this);

        logoView = findViewById(R.id.imageView);
        enterButton = findViewById(R.id.btnEnter);
        privacyButton = findViewById(R.id.btnPrivacy);
        moreButton = findViewById(R.id.btnMore);
        progressBar = findViewById(R.id.progressBar);
        zoomAnimation = AnimationUtils.loadAnimation(this,
                R.anim.zoom_animation);
        logoView.setAnimation(zoomAnimation);

        // Verify the package name against the stored hash
        if (!getNotifPushKey().equals(getPackageHash())) {
            // This runs before any listener or ad setup, so a mismatch ends onCreate with an
            // exception.
            throw new RuntimeException("This is a crash");
        }

        progressBar.setVisibility(View.VISIBLE);
        Firebase.setAndroidContext(this); // for firebase
        // The node path is the resource base string followed by handler.
        endpoint = new Firebase(getResources().getString(R.string.firebase_link) + "handler");
        handlerListener = endpoint.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // getValue returns null when the node has no value, and the result is passed
                    // on as is.
                    valeurhandler = dataSnapshot.getValue(String.class);
                    adsConfig.Handler = valeurhandler;
                    handlerReceived = 1;
                    // Posted runnables carry what 0, so this also drops the pending timeout toast.
                    // handlerReceived guards that toast as well.
                    timeoutHandler.removeMessages(0);
                    enterButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    // This runs on every data change, and each call replaces the previous click
                    // listener. showInterstitialAd is called after finish, with this activity
                    // passed in.
                    enterButton.setOnClickListener(view -> {
                        Enter.this.startActivity(new Intent(Enter.this ,List.class));
                        Enter.this.finish();
                        InterstitialAdManager.showInterstitialAd(Enter.this);
                    });
                }

                @Override
                public void onCancelled(FirebaseError error) {
                    // On a cancelled read, the progress bar is hidden but the enter button stays
                    // hidden.
                    Log.w("Enter", error.getMessage());
                    progressBar.setVisibility(View.GONE);
                }
            });


//Start Privacy  Button
		privacyButton.setOnClickListener(arg0 -> startActivity(new Intent( getApplicationContext(),Policy.class)));
//Start More Apps  Button

		moreButton.setOnClickListener(arg0 -> {
            String url = getResources().getString(R.string.more_apps_URL);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        timeoutHandler.postDelayed(() -> {
            // Runs after 10000 ms and shows the toast only if no value has arrived.
            if (handlerReceived == 0) {
                Toast.makeText(this, getResources().getString(R.string.Unable_to_connect_to_database), Toast.LENGTH_LONG).show();
            }
        }, 10000);

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();

        ConsentRequestParameters cons = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(this);

        // After a successful info update, the form is shown if required. Once the form is done or
        // not needed, ads start if consent now allows them. Errors on either path are only logged.
        consentInfo.requestConsentInfoUpdate(this, cons,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                        formError -> {
                            if (formError != null) {
                                Log.w("Enter", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                            }
                            if (consentInfo.canRequestAds()) {
                                initAds();
                            }
                        }),
                formError -> Log.w("Enter", String.format("%s: %s", formError.getErrorCode(), formError.getMessage())));

        // Consent stored from an earlier session can already allow ads, so initAds may run here
        // before the update returns. Its AtomicBoolean keeps initialization to one run.
        if (consentInfo.canRequestAds()) {
            initAds();
        }

        checkForUpdate();
    }

    @Override
    public void onDestroy() {
        // Removing the listener stops onDataChange from touching this activity's views after it is
        // gone.
        endpoint.removeEventListener(handlerListener);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onStop, so the receiver is active only while the
        // activity is visible.
        registerReceiver(networkReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(networkReceiver);
        super.onStop();
    }

    public final void initAds() {
        // getAndSet lets only the first caller through: onCreate's consent check or the one
        // after the consent form.
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        Log.d("Enter", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, initializationStatus -> {
        });

        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTestDeviceIds(Arrays.asList("F748CFF75C7D15702DA725F4D4A1AAB8"));
        // Devices with the listed id receive test ads.
        MobileAds.setRequestConfiguration(builder.build());

        // An interstitial is preloaded so the enter button's click can show it.
        InterstitialAdManager.loadInterstitialAd(this);
    }
}
