/*
 * Assembles camera access code strings from a device address, a symbol, two delimiter strings, the
 * default locale's language and a version. buildCode XORs the symbol with the native camera sign
 * from LumiDevSDK and Base64-encodes both the address and that result. buildCodeByNew passes both
 * values through QrEncryptUtils.encrypt instead. Both join the parts in the same order.
 */
package com.drabevan.lumidevsdk;

import com.drabevan.lumidevsdk.utils.Base64Utils;
import com.drabevan.lumidevsdk.utils.QrEncryptUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class CameraAccess {

    public static String buildCode(
            String deviceIp, String symbol, String startSymbol, String endSymbol, String version) {
        // The address is encoded as UTF-8 explicitly, so the Base64 token does not depend on the
        // platform charset.
        byte[] token = deviceIp.getBytes(StandardCharsets.UTF_8);
        byte[] cameraSign = xorWithCameraSign(symbol).getBytes(StandardCharsets.UTF_8);
        StringBuilder accessCodeSb = new StringBuilder();
        String tokenCode = Base64Utils.encodeToString(token, 0, token.length);
        String objectCode = Base64Utils.encodeToString(cameraSign, 0, cameraSign.length);
        // The language is read from the JVM default Locale at call time, so the same inputs can
        // give different codes on differently configured devices.
        String language = Locale.getDefault().getLanguage().toLowerCase();
        accessCodeSb.append("").append(startSymbol).append("").append(endSymbol).append("")
                .append(tokenCode).append("").append(objectCode).append("").append(language).append("").append(version);
        return accessCodeSb.toString();
    }

    public static String buildCodeByNew(
            String deviceIp, String symbol, String startSymbol, String endSymbol, String version) {
        StringBuilder accessCodeSb = new StringBuilder();
        String tokenCode = QrEncryptUtils.encrypt(deviceIp);
        String objectCode = QrEncryptUtils.encrypt(symbol);
        String language = Locale.getDefault().getLanguage().toLowerCase();
        accessCodeSb.append("").append(startSymbol).append("").append(endSymbol).append("")
                .append(tokenCode).append("").append(objectCode).append("").append(language).append("").append(version);
        return accessCodeSb.toString();
    }

    public static String xorWithCameraSign(String message) {
        int len = message.length();
        // The sign must be non-empty, because i % keyLen would divide by zero otherwise; with a
        // 4-character sign, message index 5 uses sign character 1.
        int keyLen = LumiDevSDK.getCameraSign().length();
        char[] cipherChars = new char[len];
        for (int i = 0; i < len; i++) {
            cipherChars[i] = '\0';
        }
        for (int i = 0; i < len; i++) {
            cipherChars[i] = (char) (message.charAt(i) ^ LumiDevSDK.getCameraSign().charAt(i % keyLen));
            // a zero result keeps the original character
            if (cipherChars[i] == '\0') {
                cipherChars[i] = message.charAt(i);
            }
        }
        return new String(cipherChars);
    }
}
