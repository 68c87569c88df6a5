/*
 * Holds result codes, the control and detail page keys, and a matcher that returns noMatchCode
 * (-1) for every model and page pair.
 */
package com.evririo.aqara.device.repository;

public class RepositoryConstants {

    public static final int noMatchCode = -1;
    public static final int matchedCode = 0;
    public static final int typeOneCode = 1;

    public static final String controlPageKey = "control";
    public static final String detailPageKey = "detail";

    public static final boolean enabledFlag = false;

    public static int findMatchIndex(String deviceModel, String hitPage) {
        return noMatchCode;
    }

}
