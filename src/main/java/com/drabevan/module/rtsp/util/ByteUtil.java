package com.drabevan.module.rtsp.util;

/**
 * Big-endian (network order) integer fields of the LAN camera's packets, and hex dumps for logs.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** Reads len bytes (up to 4) at offset as an unsigned big-endian number. */
    public static int bytesToInt(byte[] data, int offset, int len) {
        return (int) bytesToLong(data, offset, len);
    }

    /** Reads len bytes (up to 8) at offset as a big-endian number. */
    public static long bytesToLong(byte[] data, int offset, int len) {
        long v = 0;
        for (int i = 0; i < len; i++) {
            v = (v << 8) | (data[offset + i] & 0xFF);
        }
        return v;
    }

    /** Writes the low len bytes of value at offset, big-endian. */
    public static void longToBytes(byte[] data, int offset, int len, long value) {
        for (int i = len - 1; i >= 0; i--) {
            data[offset + i] = (byte) value;
            value >>>= 8;
        }
    }

    public static void intToBytes(byte[] data, int offset, int len, int value) {
        longToBytes(data, offset, len, value & 0xFFFFFFFFL);
    }

    public static String bytesToHex(byte[] data, int offset, int len) {
        StringBuilder sb = new StringBuilder(len * 3);
        for (int i = offset; i < offset + len && i < data.length; i++) {
            sb.append(String.format("%02X ", data[i]));
        }
        return sb.toString().trim();
    }
}
