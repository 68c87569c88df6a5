/*
 * Serves as the SDK entry point: it loads a native library when the class is initialised, declares
 * native methods for signing, encryption and pairing data, and adds Java helpers.
 * getDeviceGatewayIPAddress scans the local network interfaces for IPv4 addresses and reformats
 * the first one that matches. generateCode and generateCodeByNew forward to CameraAccess, which in
 * turn calls back into the native getCameraSign.
 */
package com.drabevan.lumidevsdk;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

@Keep
public class LumiDevSDK {
    static {
        // The static block runs before any native method can be called, so a missing library fails
        // class initialisation with UnsatisfiedLinkError.
        System.loadLibrary("");
    }

    public static final String MDNS_SERVICE_TYPE = "";

    public static String getDeviceGatewayIPAddress() {
        List<String> netIPArray = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress curInetAddress = addresses.nextElement();
                    // IPv6 addresses are skipped, so only IPv4 addresses are collected.
                    if (curInetAddress instanceof Inet6Address) {
                        continue;
                    }
                    String currentIpAddress = curInetAddress.getHostAddress();
                    if (!"".equals(currentIpAddress)) {
                        netIPArray.add(currentIpAddress);
                    }
                }
            }
        } catch (SocketException e) {
            // After a SocketException, the addresses gathered so far are still examined below.
            e.printStackTrace();
        }
        int count = netIPArray.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                String currentNetIP = netIPArray.get(i);
                if (!TextUtils.isEmpty(currentNetIP)) {
                    // Only an address that splits into four parts and whose first part equals the
                    // fixed value in the check is rewritten, and the first such address wins.
                    String[] ipMsg = currentNetIP.split("");
                    if (ipMsg.length == 4 && "".equals(ipMsg[0])) {
                        ipMsg[3] = "";
                        // The format receives the first three parts of the local address plus a
                        // fixed last part.
                        return String.format("", ipMsg[0], ipMsg[1], ipMsg[2], "");
                    }
                }
            }
        }
        // Returned when no interface address matches.
        return "";


    }

    public static String getDeviceGatewayIPAddressAndPort() {
        return LumiDevSDK.getDeviceGatewayIPAddress() + "";
    }


    public static String generateCode(String deviceIp, String symbol, String startSymbol, String endSymbol, String version) {
        return CameraAccess.buildCode(deviceIp, symbol, startSymbol, endSymbol, version);
    }

    public static String generateCodeByNew(String deviceIp, String symbol, String startSymbol, String endSymbol, String version) {
        return CameraAccess.buildCodeByNew(deviceIp, symbol, startSymbol, endSymbol, version);
    }


    public static native String getVersion();

    public static native String getTimeZone();

    /**
     * CameraAccess.xorWithCameraSign uses this as its XOR key and takes a modulo by its length, so
     * it must return a non-empty string.
     */
    public static native String getCameraSign();

    public static native byte[] getEncryptedInfo(String key);

    public static native String getDecryptedInfo(byte[] token, int length);

    public static native String getSignHead(String key, String algorithm, String type, String language, String format, String value);

    public static native byte[] getDevicePairMessage(String deviceModel, String deviceToken, String deviceIdentifyCode, String devicePairKey, String androidId);

    public static native String getCert();

    public static native String aesDecryptedContent(String str, String key);

    public static native String aesEncryptedContent(String str, String key);

}
