package com.drabevan.lumidevsdk.utils;

import java.util.Arrays;
import java.util.Base64;

/**
 * Base64 (standard alphabet, no line breaks) of a range of bytes, for the camera access code.
 */
public class Base64Utils {
    public static String encodeToString(byte[] input, int offset, int len) {
        return Base64.getEncoder().encodeToString(Arrays.copyOfRange(input, offset, offset + len));
    }
}
