/*
 * Converts byte arrays to hexadecimal text and computes message digests through
 * java.security.MessageDigest. toHexString, encodeHex and stringToHex all end in bytesToHex with
 * the uppercase table, while digestBytes delegates to digestWithAlgorithm; the class keeps no
 * mutable state.
 */
package com.drabevan.lig.log.xlog.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Indexed by a 4-bit nibble value from 0 to 15 to pick the hex character.
     */
    public static final char[] HEX_DIGITS_UPPER = "0123456789ABCDEF".toCharArray();
    public static final char[] HEX_DIGITS_LOWER = {};

    /**
     * 二进制转十六进制，大写
     */
    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes, true);
    }

    public static String bytesToHex(byte[] bytes, boolean isUpperCase) {
        if (bytes == null) {
            return "";
        }
        char[] map = null;
        if (isUpperCase) {
            map = HEX_DIGITS_UPPER;
        } else {
            map = HEX_DIGITS_LOWER;
        }
        int len = bytes.length;
        if (len <= 0) {
            return "";
        }

        // Each byte yields two characters, so the output is twice the input length; for example, 3
        // bytes give 6 characters.
        char[] chars = new char[len << 1];
        int j = 0;
        for (int i = 0; i < len; i++) {
            // The high nibble comes first, and masking after the shift drops sign extension: byte
            // 0xAB (-85) shifts to -6, masks to 10 and maps to 'A', then the low nibble 11 maps to
            // 'B'.
            chars[j++] = map[bytes[i] >> 4 & 0xf];
            chars[j++] = map[bytes[i] & 0xf];
        }
        return new String(chars);
    }

    /**
     * 计算摘要
     *
     * @return 字节摘要
     */
    public static byte[] digestBytes(byte[] btInput) {
        return digestWithAlgorithm(btInput, "");

    }

    /**
     * 字符串转16进制字符串
     */
    public static String stringToHex(String sText) {
        if (sText == null || sText.length() == 0) {
            return "";
        }
        // getBytes() uses the platform default charset, so the hex for non-ASCII text depends on
        // that setting.
        return encodeHex(sText.getBytes());
    }

    /**
     * encode the bytes to a hex string
     *
     * @param bytes bytes to encode
     * @return the encoded string
     */
    public static String encodeHex(byte[] bytes) {

        return toHexString(bytes);
    }

    public static byte[] digestWithAlgorithm(byte[] btInput, String strAlgorithm) {
        // Null or empty input gives null rather than a digest.
        if (btInput == null || btInput.length <= 0)
            return null;
        try {
            MessageDigest mdInst = MessageDigest.getInstance(strAlgorithm);
            mdInst.update(btInput);
            return mdInst.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only after the algorithm lookup fails, so callers must handle a null result.
        return null;
    }
}
