/*
 * Checked exception that pairs an integer error code with its message for callers to inspect.
 */
package com.drabevan.module.camera.exception;

public class ResponseError extends Exception {

    public int code;

    public ResponseError(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
