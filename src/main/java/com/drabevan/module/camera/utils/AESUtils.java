package com.drabevan.module.camera.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC (PKCS#5 padding) with a caller-given IV, as the camera's encrypted images and cloud files use it.
 */
public class AESUtils {

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** Decrypts the file [in] into [out]; false (and no [out] kept) when it fails. */
    public static boolean decryptFile(java.io.File in, java.io.File out, byte[] key, byte[] iv) {
        try {
            byte[] data = java.nio.file.Files.readAllBytes(in.toPath());
            java.nio.file.Files.write(out.toPath(), decrypt(data, key, iv));
            return true;
        } catch (Exception e) {
            out.delete();
            return false;
        }
    }

    /** The AES key a hex key string stands for (two hex characters a byte: "0011..ff" gives 16 bytes). */
    public static byte[] generateKey(char[] hexKey) {
        byte[] key = new byte[hexKey.length / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) ((Character.digit(hexKey[2 * i], 16) << 4) + Character.digit(hexKey[2 * i + 1], 16));
        }
        return key;
    }
}
