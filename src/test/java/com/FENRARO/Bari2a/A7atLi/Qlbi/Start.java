/*
 * Looks the launcher activity up through the package manager rather than naming a class, so it
 * follows whatever the manifest declares, and builds it with the launch intent. The server starts
 * before the try, so finally stops it even when the 30 s wait fails.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.UnitStock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.FirebaseServer;

/**
 * The app's start on Robolectric, not a test: it serves stubs/firebase.json on
 * firebase_link's port, starts the launcher activity that the manifest names and prints what the
 * screen shows once the "handler" value has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int port = Uri.parse(context.getString(R.string.firebase_link)).getPort();
        FirebaseServer server = FirebaseServer.serve(port, new File("stubs/firebase.json"));
        try {
            // Gives null when no activity has a launcher filter; the next statement then throws a
            // NullPointerException.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity enter = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
            // The launched activity's layout must hold btnEnter; otherwise this is null and the
            // wait below throws.
            View enterButton = enter.findViewById(R.id.btnEnter);
            MainLooper.idleUntil(() -> enterButton.getVisibility() == View.VISIBLE, 30000);
            System.out.println("Started " + enter.getLocalClassName() + " with the Firebase stand-in on port " + port);
            // Prints null when the value never reached UnitStock.
            System.out.println("handler value in UnitStock: " + UnitStock.Init().Handler);
            System.out.println("enter button shown: " + (enterButton.getVisibility() == View.VISIBLE));
        } finally {
            server.stop();
        }
    }
}
