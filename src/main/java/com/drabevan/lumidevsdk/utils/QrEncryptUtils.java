package com.drabevan.lumidevsdk.utils;

import com.drabevan.lumidevsdk.CameraAccess;

import java.nio.charset.StandardCharsets;

/**
 * The newer access-code field encoding: the text masked with the camera sign, then Base64.
 */
public class QrEncryptUtils {
    public static String encrypt(String text) {
        byte[] masked = CameraAccess.xorWithCameraSign(text).getBytes(StandardCharsets.UTF_8);
        return Base64Utils.encodeToString(masked, 0, masked.length);
    }
}
