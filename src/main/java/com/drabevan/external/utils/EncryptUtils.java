package com.drabevan.external.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests (upper-case hex) and AES decryption of Base64 text.
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        return data == null ? "" : encryptMD5ToString(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String encryptMD5ToString(byte[] data) {
        return ConvertUtils.bytes2HexString(hashTemplate(data, "MD5"));
    }

    /** The digest of data by the named algorithm, or null for no data or an unknown algorithm. */
    public static byte[] hashTemplate(byte[] data, String algorithm) {
        if (data == null || data.length == 0 || algorithm == null) return null;
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** AES-decrypts Base64 data; null when the input is empty or does not decrypt. */
    public static byte[] decryptBase64AES(byte[] data, byte[] key, String transformation, byte[] iv) {
        if (data == null || data.length == 0 || key == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            if (iv == null || iv.length == 0) cipher.init(Cipher.DECRYPT_MODE, spec);
            else cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv));
            return cipher.doFinal(EncodeUtils.base64Decode(data));
        } catch (Exception e) {
            return null;
        }
    }
}
