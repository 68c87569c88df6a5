/*
 * Answers network questions for the app: a guessed gateway address built from local IPv4
 * addresses, Wi-Fi band checks by frequency, IPv6 and mobile-data availability, the current
 * connection type, and a stored GPRS protection flag. It also maps the error text of failed
 * requests to numeric codes and maps those codes back to messages, so getErrorCode and
 * getErrorMessage share the codes 20 and 100. Connectivity checks go through ConnectivityManager,
 * while the address helpers walk NetworkInterface enumerations directly.
 */
package com.evririo.aqara.application.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.drabevan.external.utils.log.Logs;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.base.ErrorCode;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Lint's MissingPermission warning is suppressed for the ConnectivityManager calls below. The
 * network-state permission still has to be declared for them to work.
 */
@SuppressLint("MissingPermission")
public class NetUtils {
    /**
     * These are the codes returned by getNetworkType, where Wi-Fi outranks Ethernet and Ethernet
     * outranks mobile.
     */
    public static final int NETWORK_ETHERNET = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_MOBILE = 3;
    public static final int NETWORK_NONE = 0;
    public final static String GPRS_PROTECT_KEY = "gprs_protect";

    public static String getGatewayAddress() {
        List<String> addresses = new ArrayList<String>();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!(inetAddress instanceof Inet6Address)) {
                        String currentAddress = inetAddress.getHostAddress();
                        Logs.d(new Object[]{"getAllNetInterface,available interface:" + intf.getName() + ",address:" + currentAddress});
                        if (!"127.0.0.1".equals(currentAddress)) {
                            addresses.add(currentAddress);
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            // A SocketException ends the scan early, but addresses already collected are still
            // used.
            ex.printStackTrace();
        }
        Logs.d(new Object[]{"all interface:" + addresses.toString()});
        int count = addresses.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                String address = addresses.get(i);
                if (TextUtils.isEmpty(address)) {
                    continue;
                }
                String[] ips = address.split("\\.");
                if (ips.length == 4 && "192".equals(ips[0])) {
                    ips[3] = "1";
                    return String.format("%1$s.%2$s.%3$s.%4$s", ips[0], ips[1], ips[2], "1");
                }
            }
        }
        return "";
    }

    public static boolean is24GHzFrequency(int frequency) {
        // The bounds are exclusive: 2412 is true, while 2400 and 2500 are false.
        return frequency > 2400 && frequency < 2500;
    }

    public static boolean is5GHzFrequency(int frequency) {
        // The bounds are exclusive: 5180 is true, while 4900 and 5900 are false.
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * 是否开启GPRS流量保护
     */
    public static boolean isGprsProtectEnabled() {
        // Reads the flag written by setGprsProtect from the same "device_cache_file" store,
        // defaulting to false when it was never set.
        return (Boolean) SPUtils.get(AppContext.getContext(), GPRS_PROTECT_KEY, Boolean.FALSE, "device_cache_file");
    }

    public static boolean isIpv6Available(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Without capabilities or without internet capability, the interface scan is skipped and
        // the result is false.
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface networkInterface = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // A 16-byte raw address is IPv6. Every interface is scanned, not only the
                        // active network's, and the first match returns true.
                        if (inetAddress.getAddress().length == 16) {
                            return true;
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // mobile 3G Data Network
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            // Only a mobile-type network that reports itself available makes this true, so Wi-Fi
            // or Ethernet alone returns false.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked first, then Ethernet, then mobile, so with Wi-Fi and mobile both
        // connected the result is NETWORK_WIFI.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return NETWORK_WIFI;
        } else if (ethernetInfo != null && ethernetInfo.isConnected()) {
            return NETWORK_ETHERNET;
        } else if (activeInfo != null && activeInfo.isConnected()) {
            return NETWORK_MOBILE;
        }
        return NETWORK_NONE;
    }

    public static void setGprsProtect(boolean enabled) {
        SPUtils.put(AppContext.getContext(), GPRS_PROTECT_KEY, enabled, "device_cache_file");
    }

    /**
     * 根据错误Code返回错误信息
     */
    public static String getErrorMessage(int code, String message) {
        // Codes 20 and 100 are the ones getErrorCode produces. Any other code keeps the caller's
        // message, with null turned into "".
        switch (code) {
            case 20:
                return ErrorCode.code20Message;
            case 100:
                return ErrorCode.code100Message;
            default:
                return message == null ? "" : message;
        }
    }

    /**
     * 根据错误信息返回Int型的错误码
     */
    public static int getErrorCode(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return -1;
        }
        // Matching is a case-sensitive substring search, which is why both capitalizations of the
        // connect failure are listed. Host-resolution and connect failures map to 20.
        if (errorMsg.contains("Unable to resolve host") ||
                errorMsg.contains("No address associated with hostname") ||
                errorMsg.contains("failed to connect to") ||
                errorMsg.contains("Failed to connect to")
        ) {
            return 20; //无网络、网络异常
        } else if (errorMsg.contains("timeout")) {
            return 100;
        }
        return -1;
    }
}
