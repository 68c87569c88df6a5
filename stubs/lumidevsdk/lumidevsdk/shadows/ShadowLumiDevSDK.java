/*
 * Stand-in for the native library behind com.drabevan.lumidevsdk.LumiDevSDK (vendor signing and AES; no
 * library for a Linux host JVM exists). A Robolectric shadow listed in src/test/resources/robolectric.properties
 * (the package is instrumented there, which also turns its System.loadLibrary into a no-op). Only the members
 * the app calls here: the request Sign, the body AES, the password certificate and the time zone.
 */
package lumidevsdk.shadows;

import com.drabevan.lumidevsdk.LumiDevSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Implements(LumiDevSDK.class)
public class ShadowLumiDevSDK {

    /**
     * The request signature: lower-case hex MD5 of "Appid=..&Nonce=..&Time=..[&Token=..][&body]&appkey",
     * the same scheme the app's own account helper signs with (AqaraAccountHelper.initHeaders).
     */
    @Implementation
    public static String getSignHead(String appId, String nonce, String time, String token, String body, String appKey) {
        StringBuilder sb = new StringBuilder("Appid=").append(nullToEmpty(appId)).append("&Nonce=").append(nullToEmpty(nonce))
                .append("&Time=").append(nullToEmpty(time));
        if (!nullToEmpty(token).isEmpty()) sb.append("&Token=").append(token);
        if (!nullToEmpty(body).isEmpty()) sb.append('&').append(body);
        sb.append('&').append(nullToEmpty(appKey));
        return hex(md5(sb.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** AES-128-GCM under MD5(key); Base64 of IV + cipher text. */
    @Implementation
    public static String aesEncryptedContent(String key, String content) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher c = cipher(Cipher.ENCRYPT_MODE, key, iv);
        byte[] out = c.doFinal(nullToEmpty(content).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + out.length).put(iv).put(out).array());
    }

    /** The inverse of aesEncryptedContent; throws on text it did not make. */
    @Implementation
    public static String aesDecryptedContent(String key, String content) throws Exception {
        byte[] all = Base64.getDecoder().decode(nullToEmpty(content).trim());
        Cipher c = cipher(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOf(all, 12));
        return new String(c.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
    }

    /**
     * The certificate whose public key the app encrypts passwords with (external.utils.RSA): a self-signed
     * certificate of this stand-in's own key pair, whose private half the login cloud stand-in holds
     * (stubs/cloud/cloud/LoginHandlers.java).
     */
    private static final String CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIICqDCCAZACAQEwDQYJKoZIhvcNAQELBQAwGTEXMBUGA1UEAwwOY2xvdWQgc3Rh\n"
            + "bmQtaW4wIBcNMjAwMTAxMDAwMDAwWhgPMjEyMDAxMDEwMDAwMDBaMBkxFzAVBgNV\n"
            + "BAMMDmNsb3VkIHN0YW5kLWluMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKC\n"
            + "AQEAwTD0/urmdvwdaLBAgyqfn1tUeN9F9UGPVRNsxByrqfrDx9T4mXItntfa9h4v\n"
            + "XgiujfsKnTWOWj0JlK0g9KVFrahZ7wdH9NPbBvuvDL30Jw+B8VcrXZkQaVp+OzQP\n"
            + "FOmOHjegir07En++X3XXj/VJW07kXJc3k8wJRYnVlKiuyZRryLoPHhgXa2dxSjpR\n"
            + "AqrBICzBbWXCOM0A0APBNQsfNFCQ35iuPfgSk8GurSWJjRbhsJCPK93uwPiax41r\n"
            + "6GAGN+9TbJvQuGMZmE/EX8B8FU+lDO7LXx0JuPBBhO6rgspalVaQUpBs1m9sTXkB\n"
            + "erfcWlIxPDsFvOaiBGQ+lRGVAwIDAQABMA0GCSqGSIb3DQEBCwUAA4IBAQCk9w7c\n"
            + "laVdyE5QEShsQdag0/P+WlsSfdBJNdTuy1KZ6z0VelIsaITNa2RQaqjtl2FG0ucG\n"
            + "gIck2jLM/ciwnlBUqjD7EnWrDfKuxcjwgMuHKsgNq1AhmvChrMZ8zMNLlZZfCPAF\n"
            + "PWSbiaOXlTW0V/cW+Y61iTGyOajI0Z4+hAxRH1ynnf6Fm6JvS/Mhr0M9wgUoB2kB\n"
            + "poetmO2wjsDkYszGOSw8rz9DGRw/Gc+sNFGxCHenc9Htpv4njIxjEM0g5tD/QWGd\n"
            + "82wiDOofbu/GmIjEV8UiqkRUakfc07ZMPlZpRwDZj8OrSuq09rVa8Trd9veMlF+1\n"
            + "sqP04GEhJFmbrJ6D\n"
            + "-----END CERTIFICATE-----\n";

    @Implementation
    public static String getCert() {
        return CERT;
    }

    @Implementation
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(md5(nullToEmpty(key).getBytes(StandardCharsets.UTF_8)), "AES"), new GCMParameterSpec(128, iv));
        return c;
    }

    private static byte[] md5(byte[] in) {
        try {
            return MessageDigest.getInstance("MD5").digest(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
