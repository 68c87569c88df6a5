/*
 * Converts bytes to uppercase hex and wraps the AqaraED native codec for one-shot encoding and
 * decoding, with each call opening its own S5PADDING handle from the key and destroying it even
 * when encode or decode throws.
 */
package com.drabevan.module.facemanager.image;

import com.drabevan.ed.AqaraED;

public class AESCodec {
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] rawBytes) {
        char[] chars = new char[2 * rawBytes.length];
        for (int i = 0; i < rawBytes.length; ++i) {
            // Masking with 0xFF turns a signed byte into 0 to 255, so -1 becomes 255 and maps to
            // "FF" instead of a negative index.
            int b = rawBytes[i] & 0xFF;
            chars[i * 2] = hexDigits[b >>> 4];
            chars[i * 2 + 1] = hexDigits[b & 0xF];
        }
        return new String(chars);
    }

    public static byte[] decrypt(byte[] ciphertext, byte[] key) throws Exception {
        long id = AqaraED.create(AqaraED.S5PADDING, key);
        try {
            return AqaraED.decode(id, ciphertext);
        } finally {
            AqaraED.destroy(id);
        }
    }

    public static byte[] encrypt(byte[] plaintext, byte[] key) throws Exception {
        long id = AqaraED.create(AqaraED.S5PADDING, key);
        try {
            return AqaraED.encode(id, plaintext);
        } finally {
            AqaraED.destroy(id);
        }
    }
}
