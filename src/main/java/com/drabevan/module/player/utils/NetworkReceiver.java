/*
 * Reads the active network on each broadcast it gets and tells the listener connected, with
 * ConnectivityManager's network type constant, or lost.
 */
package com.drabevan.module.player.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener when the phone gains (with the network type) or loses its network connection.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetWorkChangeListener {
        void onNetworkConnected(int type);

        void onNetworkLost();
    }

    private final NetWorkChangeListener listener;

    public NetworkReceiver(NetWorkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked and no earlier state is kept, so every broadcast it
        // is registered for yields a report, even one repeating the last.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service or no active network counts as lost.
        if (info != null && info.isConnected()) {
            listener.onNetworkConnected(info.getType());
        } else {
            listener.onNetworkLost();
        }
    }
}
