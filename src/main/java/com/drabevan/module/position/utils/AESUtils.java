/*
 * Encrypts and decrypts files in 1024-byte chunks through native AqaraED cipher handles,
 * optionally writing or skipping a plain header string ahead of the ciphertext. encryptFile uses
 * one padded handle and trims the padding from every full chunk except the last, so the output is
 * one continuous stream. decryptFile mirrors this by using an unpadded handle for middle chunks
 * and a padded handle for the final chunk. Both methods derive key bytes through toMakeKey and
 * destroy their handles in finally blocks.
 */
package com.drabevan.module.position.utils;

import android.text.TextUtils;

import com.drabevan.ed.AqaraED;
import com.evririo.aqara.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class AESUtils {
    private static final int KEY_LENGTH = 16;
    private static final String DEFAULT_VALUE = "";


    /**
     * 解密文件 AES 算法
     * soureFile: 需要解密的文件
     * toFile： 解密后的文件
     * key : 密匙
     */
    public static File decryptFile(String soureFile, String toFile, String key, String basicHead) {
        File file = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // Handles start at 0 so the finally block can tell which ones were created and destroy
        // only those.
        long s5PadDecryptId = 0;
        long postAsKey = 0;


        try {
            inputStream = new FileInputStream(soureFile);
            // Skips the header that encryptFile writes as raw bytes, so the same header string
            // must be passed on both sides.
            if (!TextUtils.isEmpty(basicHead))
                inputStream.skip(basicHead.length());

            file = new File(toFile);
            outputStream = new FileOutputStream(file);
            byte[] s5Key = toMakeKey(key, KEY_LENGTH, DEFAULT_VALUE).getBytes();
            byte[] buffer = new byte[1024];
            int len;
            // num counts down the unread bytes, and a full 1024-byte read that brings it to 0 is
            // the last chunk. Example: a 2048-byte file leaves num at 1024 after the first read
            // (unpadded handle) and at 0 after the second (padded handle).
            int num = inputStream.available();
            s5PadDecryptId = AqaraED.create(AqaraED.S5PADDING, s5Key);
            postAsKey = AqaraED.create(AqaraED.NOPADDING, s5Key);

            while ((len = inputStream.read(buffer)) != -1) {
                num -= len;
                byte[] plainBuffer;

                // A short read can only be the final chunk, so it is trimmed to len and decoded
                // with the padded handle.
                if (len < 1024)
                    plainBuffer = AqaraED.decode(s5PadDecryptId, Arrays.copyOf(buffer, len));
                else if (num == 0)
                    plainBuffer = AqaraED.decode(s5PadDecryptId, buffer);
                else
                    plainBuffer = AqaraED.decode(postAsKey, buffer);

                outputStream.write(plainBuffer, 0, plainBuffer.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (s5PadDecryptId != 0)
                AqaraED.destroy(s5PadDecryptId);
            if (postAsKey != 0)
                AqaraED.destroy(postAsKey);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(inputStream);
        }

        return file;
    }

    /**
     * 加密文件 AES 算法
     * sourceFile 源文件
     * recPath 加密后的文件
     * key : 密匙，需要16位字符串
     */
    public static File encryptFile(File sourceFile, String recPath, String key, String basicHead) {
        File encryptedFile = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        long s5PadEncryptId = 0;
        try {
            inputStream = new FileInputStream(sourceFile);
            encryptedFile = new File(recPath);
            outputStream = new FileOutputStream(encryptedFile);
            byte[] s5Key = toMakeKey(key, KEY_LENGTH, DEFAULT_VALUE).getBytes();
            byte[] buffer = new byte[1024];
            int len;
            // Example: a 2500-byte source reads 1024, 1024 and then 452 bytes, with num going to
            // 1476 and then 452. Both full chunks are therefore trimmed, and the 452-byte tail
            // keeps its padding.
            int num = inputStream.available();
            if (!TextUtils.isEmpty(basicHead))
                outputStream.write(basicHead.getBytes(), 0, basicHead.length());
            s5PadEncryptId = AqaraED.create(AqaraED.S5PADDING, s5Key);
            while ((len = inputStream.read(buffer)) != -1) {
                num -= len;
                boolean s5PadDecode = true;
                byte[] plainBuffer = buffer;
                if (len < 1024) {
                    plainBuffer = Arrays.copyOf(buffer, len);
                } else if (num != 0) {
                    s5PadDecode = false;
                }
                // The same padded handle encodes every chunk; only the written length differs.
                byte[] encodeBuffer = AqaraED.encode(s5PadEncryptId, plainBuffer);

                /*不是最后一块的整块数据，去掉加密产生的 16 位填充；
                 * 最后一块或不足一块的数据，全部写入。
                 */
                int writeLength = encodeBuffer.length + (s5PadDecode ? 0 : -16);
                outputStream.write(encodeBuffer, 0, writeLength);
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (s5PadEncryptId != 0)
                AqaraED.destroy(s5PadEncryptId);

            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(inputStream);
        }

        return encryptedFile;
    }

    /**
     * @param strKey 密钥
     * @param size 密钥位数
     * @return AES加密密钥
     */
    private static String toMakeKey(String strKey, int size, String value) {
        // Appends value until strKey has at least size characters. A longer key is returned
        // unchanged, never truncated; an empty value lengthens nothing, so the key stays as given.
        int strLen = strKey.length();
        while (strLen < size && !TextUtils.isEmpty(value)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(strKey).append(value);
            strKey = buffer.toString();
            strLen = strKey.length();
        }
        return strKey;
    }
}
