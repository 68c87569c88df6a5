package com.drabevan.module.camera.utils;

import com.drabevan.ed.AqaraED;

import java.security.SecureRandom;

/**
 * The camera module's AES helpers: encrypt and decrypt through AqaraED (one handle per call, as the
 * face and position modules' AESCodec do), and a new random 128-bit key as hex for the encrypted storage.
 */
public class AESCodec {
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public static byte[] decrypt(byte[] byteData, byte[] keyBytes) throws Exception {
        long address = AqaraED.create(AqaraED.S5PADDING, keyBytes);
        try {
            return AqaraED.decode(address, byteData);
        } finally {
            AqaraED.destroy(address);
        }
    }

    public static byte[] encrypt(byte[] byteData, byte[] keyBytes) throws Exception {
        long address = AqaraED.create(AqaraED.S5PADDING, keyBytes);
        try {
            return AqaraED.encode(address, byteData);
        } finally {
            AqaraED.destroy(address);
        }
    }

    public static String generateHexKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        char[] hex = new char[key.length * 2];
        for (int i = 0; i < key.length; i++) {
            int v = key[i] & 0xFF;
            hex[i * 2] = HEX_ARRAY[v >>> 4];
            hex[i * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hex);
    }
}
