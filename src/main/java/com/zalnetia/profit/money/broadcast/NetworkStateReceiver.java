/*
 * Turns connectivity broadcasts into calls on a NetworkStateListener: onReceive checks the action,
 * asks ConnectivityManager for the active network and calls onConnected or onDisconnected, and
 * nothing is reported until setListener has been called.
 */
package com.zalnetia.profit.money.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.NetworkStateListener;

/**
 * Hears connectivity changes and tells the listener whether the device is now connected.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    public NetworkStateListener listener;

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action, or arriving before a listener is set, are dropped
        // without any call.
        if (listener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }
}
