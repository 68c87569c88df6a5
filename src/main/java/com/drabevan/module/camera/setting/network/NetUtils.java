/*
 * Static helpers for the app's network state: they guess a gateway address from the local IPv4
 * interfaces, test whether a frequency falls in the 2.4 or 5 GHz band, check mobile data and the
 * current connection type through ConnectivityManager, and map between error text and two numeric
 * codes. getErrorCode turns a message into 20 (cannot resolve or connect), 100 (timeout) or -1.
 * getErrorMessage turns 20 and 100 into messages from ErrorCode and passes any other code's
 * earlier message through. The class keeps no state between calls.
 */
package com.drabevan.module.camera.setting.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class NetUtils {
    public static final int NET_TYPE_ETHERNET = 1;
    public static final String GPRS_PROTECT_KEY = "gprs_protect";
    public static final int NET_TYPE_MOBILE = 3;
    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_WIFI = 2;

    /**
     * Guesses the gateway address by taking the first 192.x.x.x IPv4 address of the
     * local interfaces and replacing its last octet with 1.
     */
    public static String getGatewayIp() {
        ArrayList arrayList = new ArrayList();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface nextElement = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = nextElement.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // IPv6 addresses are skipped so that only dotted IPv4 strings reach the
                    // four-part split below.
                    if (inetAddress instanceof Inet6Address) {
                        continue;
                    }

                    String hostAddress = inetAddress.getHostAddress();
                    Logs.d(new Object[]{"getAllNetInterface,available interface:" + nextElement.getName() + ",address:" + hostAddress});
                    // Loopback is left out, and addresses are kept in interface enumeration order,
                    // so the first matching 192 address wins.
                    if (!"127.0.0.1".equals(hostAddress)) {
                        arrayList.add(hostAddress);
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        Logs.d(new Object[]{"all interface:" + arrayList});
        int size = arrayList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String address = (String) arrayList.get(i);
                if (!TextUtils.isEmpty(address)) {
                    String[] split = address.split("\\.");
                    if (split.length == 4 && "192".equals(split[0])) {
                        split[3] = "1";
                        return String.format("%1$s.%2$s.%3$s.%4$s", split[0], split[1], split[2], "1");
                    }
                }
            }
        }
        // An empty string, not null, means no 192 address was found, including after a failed
        // enumeration.
        return "";
    }

    /**
     * Both bounds are exclusive: 2412 gives true, while 2400 and 2500 give false.
     */
    public static boolean is24GHz(int freq) {
        return freq > 2400 && freq < 2500;
    }

    /**
     * Both bounds are exclusive: 5180 gives true, while 4900 and 5900 give false.
     */
    public static boolean is5GHz(int freq) {
        return freq > 4900 && freq < 5900;
    }

    /**
     * Uses the application context from LumiConfigWrapper, so it needs no Context argument.
     */
    public static boolean isMobileDataAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) LumiConfigWrapper.getApp().getSystemService("connectivity");
        Network[] allNetworks = connectivityManager.getAllNetworks();
        for (Network network : allNetworks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            // Type 0 is ConnectivityManager.TYPE_MOBILE, so other network types are skipped. A
            // null NetworkInfo falls through but fails the next check, so only an available mobile
            // network returns true.
            if (networkInfo != null && networkInfo.getType() != 0) {
                continue;
            }
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns one of the NET_TYPE_* constants. A null context gives NET_TYPE_NONE.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }
        
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The order of these checks sets priority: if several networks are connected, Wi-Fi wins
        // over Ethernet, and Ethernet wins over mobile.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return NET_TYPE_WIFI;
        }
        if (ethernetInfo != null && ethernetInfo.isConnected()) {
            return NET_TYPE_ETHERNET;
        }
        return (mobileInfo == null || !mobileInfo.isConnected()) ? NET_TYPE_NONE : NET_TYPE_MOBILE;
    }

    /**
     * Code 20 gives ErrorCode.notConnectedMessage and code 100 gives ErrorCode.err100R. Any other
     * code returns preErrorMsg, or "" when it is null.
     */
    public static String getErrorMessage(int code, String preErrorMsg) {
        if (code != 20) {
            if (code == 100) {
                return ErrorCode.err100R;
            }
            return preErrorMsg == null ? "" : preErrorMsg;
        }
        return ErrorCode.notConnectedMessage;
    }

    /**
     * Matching is a case-sensitive substring test. Connect and resolve failures are checked before
     * "timeout", so text containing both maps to 20. Null or empty text gives -1.
     */
    public static int getErrorCode(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return -1;
        }
        if (errorMessage.contains("Unable to resolve host") 
                || errorMessage.contains("No address associated with hostname") 
                || errorMessage.contains("failed to connect to") 
                || errorMessage.contains("Failed to connect to")) {
            return 20;
        }
        if (errorMessage.contains("timeout")) {
            return 100;
        }
        return -1;
    }
}
