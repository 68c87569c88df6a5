/*
 * Carries a numeric error code and an optional message from a failed device scan. The superclass
 * is built with no message, so getMessage() returns null and callers must read getErrorMessage()
 * instead.
 */
package com.drabevan.module.smart_connect.exception;

import org.jetbrains.annotations.Nullable;

public final class DeviceScanException extends RuntimeException {

    /**
     * Set once in the constructor; unchecked, so any int, including zero or negative, is kept as
     * given.
     */
    private final int errorCode;
    @Nullable
    private final String errorMessage;

    public DeviceScanException(int errorCode, @Nullable String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
