/*
 * Answers whether a network is connected now and, per instance, reports connectivity changes to
 * one callback through a broadcast receiver. The static checks ask the ConnectivityManager for the
 * active network; registerNetMonitor installs a receiver on the held context and
 * unregisterNetMonitor removes it, so at most one is registered per instance.
 */
package com.evrenor.ipen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询与监听
 */
public class NetworkUtils {

    public interface INetworkStateCallback {
        void onAvailable();

        void onDisconnect();
    }

    private final Context mContext;
    private BroadcastReceiver mReceiver;

    public NetworkUtils(Context context) {
        mContext = context;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either a missing service or no active network makes the result false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Same answer as isNetworkConnected.
        return isNetworkConnected(context);
    }

    public boolean checkNetworkAvailable() {
        return isNetworkConnected(mContext);
    }

    /** Tells the callback each time connectivity changes. */
    public void registerNetMonitor(final INetworkStateCallback callback) {
        // Removes any earlier receiver, so calling this twice leaves only the newest callback
        // registered.
        unregisterNetMonitor();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-reads the current state on each broadcast instead of reading the intent's
                // extras.
                if (isNetworkConnected(context)) {
                    callback.onAvailable();
                } else {
                    callback.onDisconnect();
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterNetMonitor() {
        // Calling this without a registered receiver does nothing, and clearing the field keeps a
        // second call from unregistering the same receiver again, which Android rejects with an
        // exception.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
