/*
 * Listener for LAN connection outcomes: success for a device id, readiness of a device, or an
 * error with one of the LAN_* codes 0 to 8 and an optional message.
 */
package com.drabevan.module.lanlink.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LanConnectListener {

    // LAN Connect 回调码
    public static final int LAN_SCAN_TIMEOUT = 0;
    public static final int LAN_CONNECT_FAIL = 1;
    public static final int LAN_NET_CHANGE = 2;

    public static final int LAN_NET_LOST = 3;
    public static final int LAN_CHECK_IN_FAIL = 4;
    public static final int LAN_HEART_BEAT_FAIL = 5;
    public static final int LAN_TRANSMIT_NOT_READY = 6;
    public static final int LAN_BY_USER = 7;

    public static final int LAN_WRITE_FAIL = 8;


    public void onConnectSuccess(@NotNull String did);

    public void onConnectError(int errorCode, @Nullable String errorMsg);

    /**
     * Called with the device id once the LAN link is ready, as a separate step from
     * onConnectSuccess.
     */
    public void onLanReady(@NotNull String did);

    /**
     * Companion repeats every interface code with the same value, so a code from either set means
     * the same error in onConnectError.
     */
    static final class Companion {

        public static final int LAN_SCAN_TIMEOUT = 0;
        public static final int LAN_CONNECT_FAIL = 1;
        public static final int LAN_NET_CHANGE = 2;
        public static final int LAN_NET_LOST = 3;
        public static final int LAN_CHECK_IN_FAIL = 4;
        public static final int LAN_HEART_BEAT_FAIL = 5;
        public static final int LAN_TRANSMIT_NOT_READY = 6;
        public static final int LAN_BY_USER = 7;
        public static final int LAN_WRITE_FAIL = 8;

        /**
         * The private constructor leaves Companion as a holder of constants only.
         */
        private Companion() {}
    }
}
