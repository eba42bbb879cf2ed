/*
 * Forces right-to-left layout on a screen's whole window whatever the device locale; List and
 * Policy call it right after setContentView.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Plus;

import android.app.Activity;
import android.view.View;

/** The setup every screen shares. */
public class ActivityHelper {
    /** Lays the window out right to left, for the Arabic texts. */
    public static void setupActivity(Activity activity) {
        activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
}
