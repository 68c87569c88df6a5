/*
 * Classifies the device's current connection into this class's own TYPE_ codes and tests a Wi-Fi
 * frequency in MHz for the 2.4 GHz or 5 GHz band. getNetworkType asks the platform connectivity
 * service about Wi-Fi, Ethernet and mobile. The first of these that is connected, in that order,
 * decides the result.
 */
package com.drabevan.module.chart.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * These codes belong to this class and do not match ConnectivityManager's TYPE_ constants,
     * which getNetworkType queries but never returns.
     */
    public static final int TYPE_ETHERNET = 1;
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_MOBILE = 3;
    public static final int TYPE_NONE = 0;
    public static final String GPRS_PROTECT_KEY = "gprs_protect";


    /**
     * Both bounds are exclusive: 2412 returns true, while 2400 and 2500 return false.
     */
    public static boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    public static boolean is5GHz(int frequency) {
        // The bounds are exclusive here too, so 5180 returns true and 4900 returns false.
        return frequency > 4900 && frequency < 5900;
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return TYPE_NONE;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mEthernetNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo mWiFiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is tested before Ethernet even though Ethernet was fetched first, so TYPE_WIFI
        // wins when both are connected. A null NetworkInfo means the device lacks that network
        // type, and it counts as not connected.
        if (mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected()) {
            //WIFI
            return TYPE_WIFI;
        } else if (mEthernetNetworkInfo != null && mEthernetNetworkInfo.isConnected()) {
            //ETHERNET
            return TYPE_ETHERNET;
        } else if (mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected()) {
            //MOBILE
            return TYPE_MOBILE;
        } else {
            return TYPE_NONE;
        }

    }
}
