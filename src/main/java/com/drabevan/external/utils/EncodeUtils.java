/*
 * Wraps android.util.Base64 with NO_WRAP so encoded text has no line breaks; a null or empty input
 * returns an empty array or string instead of reaching Base64.
 */
package com.drabevan.external.utils;

import android.util.Base64;

/**
 * Base64 without line breaks. Decoding text that is not Base64 throws IllegalArgumentException.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static byte[] base64Encode(byte[] input) {
        if (input == null || input.length == 0) return new byte[0];
        // Worked: the bytes of "Ma" encode to "TWE=", padded to a multiple of four.
        return Base64.encode(input, Base64.NO_WRAP);
    }

    public static String base64Encode2String(byte[] input) {
        if (input == null || input.length == 0) return "";
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String input) {
        if (input == null || input.length() == 0) return new byte[0];
        return Base64.decode(input, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(byte[] input) {
        if (input == null || input.length == 0) return new byte[0];
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
