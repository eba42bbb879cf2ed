/*
 * Tests the launch screen Enter, partly against a local FirebaseServer that serves
 * stubs/firebase.json on the port of the firebase_link string. Tests needing the remote value call
 * startWithValue, which builds Enter first, then starts the server and pumps the main looper until
 * the enter button shows; @After stops any server so the port is free again. The other tests cover
 * the timeout toast, consent, navigation, the exit dialog, the update result and the connectivity
 * receiver without a server, and name order puts beforeAnyValueTheTimeoutToastShows ahead of
 * enterOpens... and valueShows..., the two that start one.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.FENRARO.Bari2a.A7atLi.Qlbi.MainLooper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.InterstitialAdManager;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.UnitStock;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;
import com.google.android.ump.ConsentInformation;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.FirebaseServer;

/**
 * The launch screen. The Firebase client keeps a value it once had for every later listener, so
 * the test without a server must run before any test that starts one: methods run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EnterTest {
    /**
     * JUnit builds a new instance per test, so this stays null unless that test called
     * startWithValue.
     */
    private FirebaseServer server;

    private Enter startWithValue() throws Exception {
        Enter enter = Robolectric.buildActivity(Enter.class).setup().get();
        // The port comes from firebase_link, so the server and the app's configured link share it.
        int port = Uri.parse(enter.getString(R.string.firebase_link)).getPort();
        server = FirebaseServer.serve(port, new File("stubs/firebase.json"));
        // Waits up to 30 s of wall time, pumping the main looper, for the value to arrive and show
        // the button.
        MainLooper.idleUntil(() -> enter.enterButton.getVisibility() == View.VISIBLE, 30000);
        return enter;
    }

    @After
    public void stopServer() throws Exception {
        // Only tests that started a server stop one, freeing its port for the next test.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void beforeAnyValueTheTimeoutToastShows() {
        Enter enter = Robolectric.buildActivity(Enter.class).setup().get();
        // Until a value arrives, the progress bar shows and the enter button stays hidden.
        assertEquals(View.VISIBLE, enter.progressBar.getVisibility());
        assertEquals(View.GONE, enter.enterButton.getVisibility());
        // Eight seconds of looper time pass with no toast; two more, ten in all, bring
        // Unable_to_connect_to_database, so the timeout lies after 8 s and no later than 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(enter.getString(R.string.Unable_to_connect_to_database), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAdsStartWithoutConsent() {
        // The flag is static, so finally restores it to keep consent in place for later tests.
        ConsentInformation.canRequestAds = false;
        try {
            Robolectric.buildActivity(Enter.class).setup();
            // The absence of the SDK version line under tag Enter is taken to mean ads were never
            // initialised.
            assertTrue(ShadowLog.getLogsForTag("Enter").stream()
                    .noneMatch(log -> log.msg.startsWith("Google Mobile Ads SDK Version")));
        } finally {
            ConsentInformation.canRequestAds = true;
        }
    }

    @Test
    public void valueShowsEnterButtonAndSkipsTheToast() throws Exception {
        Enter enter = startWithValue();
        // The served file must give 1500 as the handler value, stored as a string in the shared
        // UnitStock.
        assertEquals("1500", UnitStock.Init().Handler);
        assertEquals(View.GONE, enter.progressBar.getVisibility());
        // With a value in, even the full 10 s timeout passes without the connection toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void enterOpensListAndShowsThePreloadedInterstitial() throws Exception {
        Enter enter = startWithValue();
        // The interstitial must already be loaded by the time the button shows.
        assertNotNull(InterstitialAdManager.getInterstitialAd());
        enter.enterButton.performClick();
        assertEquals(List.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        // Entering must finish Enter, and showing the interstitial must clear the manager's
        // reference so it can't show twice.
        assertTrue(enter.isFinishing());
        assertNull("shown once, then cleared", InterstitialAdManager.getInterstitialAd());
    }

    @Test
    public void privacyOpensPolicyAndMoreOpensItsUrl() {
        Enter enter = Robolectric.buildActivity(Enter.class).setup().get();
        enter.privacyButton.performClick();
        // getNextStartedActivity removes each intent it returns, so the next call sees the More
        // intent.
        assertEquals(Policy.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        enter.moreButton.performClick();
        Intent more = shadowOf(enter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The data must equal the more_apps_URL string exactly.
        assertEquals(enter.getString(R.string.more_apps_URL), more.getDataString());
    }

    @Test
    public void backShowsTheExitDialog() {
        Enter enter = Robolectric.buildActivity(Enter.class).setup().get();
        // Called directly: back must open the exit dialog rather than finish Enter.
        enter.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        // No closes the dialog and leaves Enter running.
        assertFalse(enter.isFinishing());

        enter.onBackPressed();
        // Back again builds a new dialog, so the latest one is fetched each time.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        // Rate must start a view of this package's Play Store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.FENRARO.Bari2a.A7atLi.Qlbi",
                shadowOf(enter).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btn_exit).performClick();
        // Exit, pressed on that same dialog, finishes Enter.
        assertTrue(enter.isFinishing());
    }

    @Test
    public void aFailedUpdateFlowIsLogged() {
        Enter enter = Robolectric.buildActivity(Enter.class).setup().get();
        // Request code 100 with RESULT_CANCELED, which is 0, must log the failure with that code;
        // the null data must be tolerated.
        enter.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowLog.getLogsForTag("Enter").stream()
                .anyMatch(log -> log.msg.equals("Update flow failed! Result code: 0")));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void offlineToastsWhileStarted() {
        ActivityController<Enter> controller = Robolectric.buildActivity(Enter.class).setup();
        Enter enter = controller.get();
        ConnectivityManager manager = (ConnectivityManager) enter.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast below must lead to the no_connection toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        enter.sendBroadcast(change);
        // Broadcast receivers run on the main looper, so it is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(enter.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());

        controller.stop();
        // No receiver matches CONNECTIVITY_ACTION after stop, so Enter must end its registration
        // by onStop.
        assertTrue(shadowOf(enter.getApplication()).getReceiversForIntent(change).isEmpty());
    }
}
