package com.drabevan.ota.firmware.bean;

/**
 * An error the upgrade screen shows: the cloud's code (or 10000/10001 for a failed or unreachable
 * request) and its message.
 */
public class ResponseError {
    private final int code;
    private final String message;

    public ResponseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
