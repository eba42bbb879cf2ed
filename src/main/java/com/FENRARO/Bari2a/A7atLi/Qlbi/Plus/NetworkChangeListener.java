/*
 * On each broadcast it receives, asks ConnectivityManager for the active network and shows a long
 * no_connection toast when there is none or it is not connected; a live connection shows nothing.
 * The intent's action and extras are never read, so whoever registers it decides which broadcasts
 * trigger the check.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.FENRARO.Bari2a.A7atLi.Qlbi.R;

/** Tells the user, on a connectivity change, when the device has no active connection. */
@SuppressWarnings("deprecation")
public class NetworkChangeListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show();
        }
    }
}
