/*
 * Classifies the device's current connection and tells registered listeners when it changes.
 * getNetworkType reports ethernet first, then reads the active network's transport and mobile
 * subtype. getConnectedNetworkType is a separate int-coded check that ranks wifi above ethernet.
 * NetworkChangedReceiver is a lazily created singleton that keeps the listener set. It registers
 * for connectivity broadcasts when the first listener is added and unregisters when the last one
 * is removed. A GPRS-protect flag is stored in the device cache preferences file through SPUtils.
 */
package com.drabevan.module.player.utils;

import android.Manifest.permission;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.utils.SPUtils;

import java.util.HashSet;
import java.util.Set;

public class NetUtils {
    /**
     * Results of getNetworkType: NETWORK_NO means there is no available active network, while
     * NETWORK_UNKNOWN means a network is available but could not be classified.
     */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO;
    }

    /**
     * Int codes returned only by getConnectedNetworkType; they are independent of the NetworkType
     * enum.
     */
    public static final int TYPE_ETHERNET = 1;
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_MOBILE = 3;
    public static final int TYPE_NONE = 0;

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    public static android.net.NetworkInfo getActiveNetworkInfo() {
        // Uses the application context from AppManagerKt; returns null if the service is missing,
        // and the platform also returns null when there is no default network.
        ConnectivityManager cm = (ConnectivityManager) AppManagerKt.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    public static NetworkType getNetworkType() {
        // Ethernet is checked before the active network, and a CONNECTING ethernet also counts, so
        // it takes priority even when wifi is the active network.
        if (isEthernetConnected()) {
            return NetworkType.NETWORK_ETHERNET;
        }
        NetworkInfo info = getActiveNetworkInfo();
        // Uses isAvailable rather than isConnected, so a network that is available but not yet
        // connected is still classified.
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped by generation; IWLAN is counted with LTE as 4G.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.NETWORK_5G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NetworkType.NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return NetworkType.NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return NetworkType.NETWORK_2G;
                    default:
                        // An unmatched subtype falls back to its name, e.g. an unknown subtype
                        // code named "WCDMA" (any case) yields NETWORK_3G.
                        String subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            return NetworkType.NETWORK_3G;
                        } else {
                            return NetworkType.NETWORK_UNKNOWN;
                        }
                }
            } else {
                // Any other transport type on an available network is reported as unknown.
                return NetworkType.NETWORK_UNKNOWN;
            }
        }
        // Reached when there is no active network info or it is not available.
        return NetworkType.NETWORK_NO;
    }

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Stricter than getNetworkType, which only needs isAvailable, so this can return false
        // while getNetworkType reports a type.
        return info != null && info.isConnected();
    }

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    public static boolean isEthernetConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppManagerKt.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (networkInfo == null) return false;
        NetworkInfo.State state = networkInfo.getState();
        if (state == null) return false;
        // A CONNECTING state counts as connected here, matching its priority use in
        // getNetworkType.
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    public static final String GPRS_PROTECT_KEY = "gprs_protect";
    public static boolean isGprsProtectEnabled() {
        // Defaults to false when unset; the Object returned by SPUtils is unboxed with a boolean
        // cast.
        return (boolean) SPUtils.get(AppManagerKt.getApp(), GPRS_PROTECT_KEY, Boolean.FALSE, DEVICE_CACHE_FILE_NAME);
    }

    public static void setGprsProtectEnabled(boolean isEnabled) {
        SPUtils.put(AppManagerKt.getApp(), GPRS_PROTECT_KEY, Boolean.valueOf(isEnabled), DEVICE_CACHE_FILE_NAME);
    }

    /**
     * Priority is wifi, then ethernet, then mobile; a null context yields TYPE_NONE.
     */
    public static int getConnectedNetworkType(Context ctx) {
        if (ctx == null) {
            return TYPE_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo eInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wInfo != null && wInfo.isConnected()) {
            return TYPE_WIFI;
        } else if (eInfo != null && eInfo.isConnected()) {
            return TYPE_ETHERNET;
        } else if (mInfo != null && mInfo.isConnected()) {
            return TYPE_MOBILE;
        }
        return TYPE_NONE;
    }

    /**
     * Shared receiver that holds the listener set and registers or unregisters itself with the app
     * as that set becomes non-empty or empty.
     */
    public static final class NetworkChangedReceiver extends BroadcastReceiver {

        /**
         * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
         * makes that creation thread-safe.
         */
        private static final class LazyHolder {
            private static final NetworkChangedReceiver INSTANCE = new NetworkChangedReceiver();
        }

        public static NetworkChangedReceiver getInstance() {
            return LazyHolder.INSTANCE;
        }

        /**
         * Last type seen, so that repeated broadcasts with an unchanged type notify nobody.
         */
        private NetworkType currentNetworkType;
        /**
         * A HashSet, so adding an equal listener twice keeps a single entry.
         */
        private Set<OnNetworkStatusChangedListener> listeners = new HashSet<>();

        public boolean containsListener(OnNetworkStatusChangedListener listener) {
            if (listener == null) return false;
            // Reads the set directly, so an add or remove still queued through HandlerUtils is not
            // yet visible here.
            return listeners.contains(listener);
        }

        @RequiresPermission(permission.ACCESS_NETWORK_STATE)
        public void addListener(final OnNetworkStatusChangedListener listener) {
            if (listener == null) return;
            // The change is applied in a posted task, so it has not happened when addListener
            // returns.
            HandlerUtils.post(new Runnable() {
                @RequiresPermission(permission.ACCESS_NETWORK_STATE)
                @Override
                public void run() {
                    // The listener gets the current state at once, even if it was already in the
                    // set.
                    int preSize = listeners.size();
                    listeners.add(listener);
                    NetworkType type = getNetworkType();
                    if (type == NetworkType.NETWORK_NO) {
                        listener.onDisconnected();
                    } else {
                        listener.onNetworkTypeChanged(type);
                    }
                    // register the receiver once the first listener is added
                    if (preSize == 0 && listeners.size() == 1) {
                        // Seeds the baseline so the first broadcast notifies only if the type has
                        // actually changed.
                        currentNetworkType = getNetworkType();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        AppManagerKt.getApp().registerReceiver(NetworkChangedReceiver.getInstance(), intentFilter);
                    }
                }
            });
        }

        public void removeListener(final OnNetworkStatusChangedListener listener) {
            if (listener == null) return;
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    int preSize = listeners.size();
                    // Removing a listener that is not in the set leaves the size unchanged, so
                    // nothing is unregistered.
                    listeners.remove(listener);
                    // unregister the receiver once the last listener is removed
                    if (preSize == 1 && listeners.size() == 0) {
                        AppManagerKt.getApp().unregisterReceiver(NetworkChangedReceiver.getInstance());
                    }
                }
            });
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Ignores any other action delivered to this receiver.
            if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) return;
            // Waits 1000 ms, then re-reads the state through getNetworkType instead of using the
            // intent's extras.
            HandlerUtils.postDelayed(new Runnable() {
                @RequiresPermission(permission.ACCESS_NETWORK_STATE)
                @Override
                public void run() {
                    NetworkType networkType = getNetworkType();
                    // Broadcasts that leave the type unchanged (e.g. wifi to wifi) are dropped.
                    if (currentNetworkType == networkType) return;
                    currentNetworkType = networkType;
                    if (networkType == NetworkType.NETWORK_NO) {
                        for (OnNetworkStatusChangedListener listener : listeners) {
                            listener.onDisconnected();
                        }
                    } else {
                        for (OnNetworkStatusChangedListener listener : listeners) {
                            listener.onNetworkTypeChanged(networkType);
                        }
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Exactly one of these methods runs per notification: onDisconnected for NETWORK_NO, otherwise
     * onNetworkTypeChanged.
     */
    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onNetworkTypeChanged(NetworkType networkType);
    }

    public static boolean isListenerRegistered(final OnNetworkStatusChangedListener listener) {
        return NetworkChangedReceiver.getInstance().containsListener(listener);
    }

    /**
     * Preference file names; DEVICE_CACHE_FILE_NAME also holds the GPRS-protect flag above.
     */
    public static final String DEVICE_CACHE_FILE_NAME = "device_cache_file";
    public static final String NEW_DEVICES_KEY = "new_devices";
    public static final String LOCATION_CACHE_FILE_NAME = "location_cache_file";

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    public static void addNetworkChangedListener(final OnNetworkStatusChangedListener listener) {
        // Delegates to the singleton; registration of the broadcast receiver happens inside its
        // posted task.
        NetworkChangedReceiver.getInstance().addListener(listener);
    }

    public static void removeNetworkChangedListener(final OnNetworkStatusChangedListener listener) {
        NetworkChangedReceiver.getInstance().removeListener(listener);
    }
}
