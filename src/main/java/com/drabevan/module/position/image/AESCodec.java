/*
 * Converts byte arrays to upper-case hex text, and encrypts or decrypts byte arrays with a key
 * through a codec handle that is created and destroyed within each call.
 */
package com.drabevan.module.position.image;

import com.drabevan.ed.AqaraED;

/**
 * 字节数组的十六进制转换及加密解密工具类，加解密由AqaraED完成
 */
public class AESCodec {

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into 0..255. For 0xA7 (167), the high nibble
            // 167>>>4 = 10 gives 'A' and the low nibble 167&0x0F = 7 gives '7', so the output has
            // two chars per byte.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * 解密
     */
    public static byte[] decryptByteArray(byte[] byteData, byte[] keyBytes) throws Exception {
        long address = AqaraED.create(AqaraED.S5PADDING, keyBytes);
        try {
            return AqaraED.decode(address, byteData);
        } finally {
            // Runs whether decode returns or throws, so the handle is released on both paths.
            AqaraED.destroy(address);
        }
    }

    /**
     * 加密
     */
    public static byte[] encryptByteArray(byte[] byteData, byte[] keyBytes) throws Exception {
        long address = AqaraED.create(AqaraED.S5PADDING, keyBytes);
        try {
            return AqaraED.encode(address, byteData);
        } finally {
            AqaraED.destroy(address);
        }
    }
}
