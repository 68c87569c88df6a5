/*
 * Converts between byte arrays and hex, UTF-8 text, org.json values, Parcels, Java serialization
 * and streams. The JSON helpers go through string2Bytes and bytes2String, and inputStream2Bytes
 * goes through input2OutputStream. Most methods return null for a null input, and several turn
 * failures into null; bytes2HexString and hexString2Bytes give empty results instead.
 */
package com.drabevan.external.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Conversions between bytes, hex, text, JSON, parcelables, serializables and streams. A null input gives null.
 */
public final class ConvertUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ConvertUtils() {
    }

    /** Upper-case hex, two digits a byte. */
    public static String bytes2HexString(byte[] bytes) {
        // A null array gives an empty string, not null.
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0xF is
            // 10, so 'A'; then -85 & 0xF is 11, so 'B'.
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }

    /** The inverse of bytes2HexString (either case); an odd length gets a leading 0. */
    public static byte[] hexString2Bytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) return new byte[0];
        // "ABC" becomes "0ABC", giving bytes 0x0A and 0xBC.
        String s = hexString.length() % 2 == 0 ? hexString : "0" + hexString;
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair parses to 0..255, and the cast wraps 128..255 to negative bytes; a non-hex
            // pair throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String bytes2String(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] string2Bytes(String string) {
        return string == null ? null : string.getBytes(StandardCharsets.UTF_8);
    }

    public static Object bytes2Object(byte[] bytes) {
        if (bytes == null) return null;
        // Any read failure, including an unknown class, yields null; the stream is closed either
        // way.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T bytes2Parcelable(byte[] bytes, Parcelable.Creator<T> creator) {
        if (bytes == null || creator == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so it must be rewound before the creator
            // reads.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The pooled Parcel goes back even when the creator throws; that exception reaches the
            // caller.
            parcel.recycle();
        }
    }

    public static byte[] jsonObject2Bytes(JSONObject jsonObject) {
        return jsonObject == null ? null : string2Bytes(jsonObject.toString());
    }

    public static JSONObject bytes2JSONObject(byte[] bytes) {
        try {
            // Malformed JSON gives null rather than an exception.
            return bytes == null ? null : new JSONObject(bytes2String(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] jsonArray2Bytes(JSONArray jsonArray) {
        return jsonArray == null ? null : string2Bytes(jsonArray.toString());
    }

    public static JSONArray bytes2JSONArray(byte[] bytes) {
        try {
            return bytes == null ? null : new JSONArray(bytes2String(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] parcelable2Bytes(Parcelable parcelable) {
        if (parcelable == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static byte[] serializable2Bytes(Serializable obj) {
        if (obj == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the object stream flushes its buffer, which is why toByteArray runs after the
        // try block.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        } catch (Exception e) {
            // A non-serializable object in the graph ends here as null.
            return null;
        }
        return bytes.toByteArray();
    }

    public static byte[] inputStream2Bytes(InputStream inputStream) {
        ByteArrayOutputStream out = input2OutputStream(inputStream);
        return out == null ? null : out.toByteArray();
    }

    public static ByteArrayOutputStream input2OutputStream(InputStream inputStream) {
        if (inputStream == null) return null;
        // The caller's stream is closed here whatever happens.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}
