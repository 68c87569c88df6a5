/*
 * Reads network state: a stored flag from the device_cache_file preferences, and the kind of
 * active connection, given as one of the TYPE_ constants.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.utils.SPUtils;

/**
 * <p>判断网络相关.</p>
 */
public class NetUtils {

    public static final int TYPE_ETHERNET = 1;
    static public final int TYPE_WIFI = 2;
    static public final int TYPE_MOBILE = 3;
    static public final int TYPE_NONE = 0;

    static public final String KEY_GPRS_PROTECT = "gprs_protect";
    static public final String PREF_FILE_NAME = "device_cache_file";
    public static boolean isGprsProtectEnabled() {
        // Passes true as the default and casts the stored result to boolean.
        return (boolean) SPUtils.get(AppManagerKt.getApp(), KEY_GPRS_PROTECT, true, PREF_FILE_NAME);
    }

    /**
     * A null context returns TYPE_NONE. When more than one connection is up, Wi-Fi wins over
     * Ethernet and Ethernet over mobile, so a device on both Wi-Fi and mobile data reports
     * TYPE_WIFI.
     */
    public static int getNetworkType(Context context) {
        if (null == context) return TYPE_NONE;
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethNet = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiNet = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNet = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiNet != null && wifiNet.isConnected()) {
            return TYPE_WIFI;
        }
        if (ethNet != null && ethNet.isConnected()) {
            return TYPE_ETHERNET;
        }
        if (mobileNet != null && mobileNet.isConnected()) {
            return TYPE_MOBILE;
        }
        return TYPE_NONE;
    }

}
