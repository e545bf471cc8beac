/*
 * Reports the device's connectivity as a single int. It is the active network's type constant when
 * that network exists and is connected. It is -1 when there is no network or it is not connected,
 * so callers test for -1 first.
 */
package com.beldelin.www.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// 网络状态
public class NetUtils {

    // -1: no network, else the active network's type (ConnectivityManager.TYPE_*)
    @SuppressWarnings("deprecation")
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return info.getType();
        }
        return -1;
    }
}
