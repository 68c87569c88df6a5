/*
 * Stand-alone static helpers with no shared state. They cover parsing text to int, byte swapping
 * and little-endian packing, array copy and fill, and a few Android queries: network address,
 * storage volume path and runtime permission.
 */
package jni;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.storage.StorageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

@SuppressWarnings("unused")
public class Stdlibc {
    public static int abs(int integer) {
        return integer < 0 ? -integer : integer;
    }

    public static int parseDecimal(byte[] bytes, int point, int len) {
        boolean negative = false;
        int result = 0;
        final int lim = point + len;
        // Leading spaces are skipped without regard to lim. Then one optional sign is read, and
        // digits are collected until lim or the first non-digit, so "  -42x" gives -42. Digits are
        // summed in int arithmetic, so values beyond the int range wrap.
        while (' ' == bytes[point])
            point++;

        if ((byte) '-' == bytes[point]) {
            negative = true;
            point++;
        } else if ((byte) '+' == bytes[point])
            point++;

        for (byte b; point < lim && (b = bytes[point]) >= '0' && b <= '9'; point++)
            result = result * 10 + b - '0';

        return negative ? -result : result;
    }

    public static String getIpAddress2(Context context) {
        String s;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Uses the Wi-Fi address when Wi-Fi is on and the address isn't 0.0.0.0. Otherwise it
        // falls back to getNetworkAddress, which can return null.
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            s = ipToString(wifiInfo.getIpAddress());
            if (0 == s.indexOf("0.0.0.0")) {
                s = getNetworkAddress();
            }
        } else {
            s = getNetworkAddress();
        }
        return s;
    }

    public static String getNetworkAddress() {
        try {
            // Returns the first non-loopback address of any family, in interface order. Returns
            // null when there is none or when SocketException is thrown.
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface nif = networkInterfaceEnumeration.nextElement();
                Enumeration<InetAddress> inetAddressEnumeration = nif.getInetAddresses();

                while (inetAddressEnumeration.hasMoreElements()) {
                    InetAddress ia = inetAddressEnumeration.nextElement();

                    if (!ia.isLoopbackAddress()) {
                        return ia.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException se) {
            se.printStackTrace();
        }

        return null;
    }

    public static String getVolumePath(Context context, boolean internal) {
        String result = null;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // Volumes are read by reflection through getVolumeList, getPath and isRemovable. It
            // returns the path of the first volume whose isRemovable equals the internal flag, or
            // null if none match or a caught reflective step fails.
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result2 = getVolumeList.invoke(storageManager);

            final int len = Array.getLength(result2);
            for (int i = 0; i < len; i++) {
                Object storageVolumeElement = Array.get(result2, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (boolean) isRemovable.invoke(storageVolumeElement);

                if (internal == removable) {
                    result = path;
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int reverseInt(int i) {
        // Reverses byte order, so 0x11223344 becomes 0x44332211. The four masked parts never
        // overlap, so adding them gives the same result as OR-ing them. The top byte uses >>> so
        // no sign bits fill in.
        return ((i & 0xFF000000) >>> 24) + ((i & 0x00FF0000) >> 8) + ((i & 0x0000FF00) << 8) + ((i & 0x000000FF) << 24);
    }

    public static short reverseShort(short s) {
        // Swaps the two bytes, so 0x1234 becomes 0x3412.
        return (short) (((s & 0xFF00) >> 8) + ((s & 0x00FF) << 8));
    }

    public static String ipToString(int iIP) {
        // The lowest byte is printed first, so 0x04030201 gives 1.2.3.4.
        return (iIP & 0x000000FF) + "." + ((iIP >> 8) & 0xFF) + "." +
                ((iIP >> 16) & 0xFF) + "." + ((iIP >> 24) & 0xFF);
    }

    /**
     * The destination comes first here, the reverse of System.arraycopy's order. It returns dst.
     */
    public static byte[] copyBytes(byte[] dst, int dst_index, byte[] src, int src_index, int length) {
        System.arraycopy(src, src_index, dst, dst_index, length);
        return dst;
    }

    /**
     * Only the low 8 bits of value are stored.
     */
    public static void fillBytes(byte[] dst, int point, int value, int len) {
        for (int i = point, end = point + len; i < end; i++) {
            dst[i] = (byte) value;
        }
    }

    public static void requestPermission(@NonNull Activity activity, @NonNull String permission) {
        String[] permissions = new String[]{permission};

        // Asks only when the permission isn't granted yet, and always uses request code 0x01.
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, 0x01);
        }
    }

    public static void sleepQuietly(long millis) {
        // Any exception, including interruption, is swallowed.
        try {
            Thread.sleep(millis);
        } catch (Exception ignored) {
        }
    }

    //----------Now is only for little-endian-----------------------------
    public static class Struct {
        /**
         * Every writer stores little-endian and returns the number of bytes written so callers can
         * advance point. For example, writeInt with 0x11223344 stores 44 33 22 11.
         */
        public int writeInt(byte[] bytes, int point, int value) {
            final long l = value & 0x0FFFFFFFFL;
            bytes[point] = (byte) (l & 0xFF);
            bytes[point + 1] = (byte) ((l >> 8) & 0xFF);
            bytes[point + 2] = (byte) ((l >> 16) & 0xFF);
            bytes[point + 3] = (byte) ((l >> 24) & 0xFF);
            return 4;
        }

        public int writeShort(byte[] bytes, int point, short value) {
            bytes[point] = (byte) (value & 0x00FF);
            bytes[point + 1] = (byte) ((((int) value & 0xFFFF) >> 8) & 0x00FF);
            return 2;
        }

        public int writeByte(byte[] bytes, int point, byte value) {
            bytes[point] = value;
            return 1;
        }

        /**
         * Copies value[0..len) into bytes starting at point.
         */
        public int writeBytes(byte[] bytes, int point, int len, byte[] value) {
            int k = 0;
            for (int i = point, end = point + len; i < end; i++, k++) {
                bytes[i] = value[k];
            }
            return len;
        }
    }
}
