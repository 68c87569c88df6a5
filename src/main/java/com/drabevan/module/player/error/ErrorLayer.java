/*
 * Base for error layers: each supplies a base code and a message lookup, and the static factory
 * builds an ErrorInfo from a layer id and a raw code. obtainErrorInfo creates the info, then runs
 * the layer's onErrorInfo hook on it.
 */
package com.drabevan.module.player.error;

public abstract class ErrorLayer {

    public abstract int getBaseCode();

    public abstract String getMessage(int errorCode);

    /**
     * Layer 1 maps to web errors and 2 to camera-context errors; any other id returns null, so
     * P2pSdkErrorLayer cannot be produced through this factory.
     */
    public static ErrorInfo obtainErrorInfo(int layer, int errorCode) {
        ErrorLayer errorLayer = null;
        switch (layer) {
            case 1:
                errorLayer = new WebErrorLayer();
                break;
            case 2:
                errorLayer = new CameraContextErrorLayer();
                break;
        }
        if (errorLayer == null) {
            return null;
        }

        ErrorInfo errorInfo = errorLayer.createErrorInfo(errorCode);
        errorLayer.onErrorInfo(errorInfo);
        return errorInfo;
    }

    public  ErrorInfo createErrorInfo(int errorCode) {
        ErrorInfo error = new ErrorInfo();
        // Negative raw codes are shifted into the layer's range. Web layer, -1: 100000 + (-1 +
        // 100000) = 199999. Camera layer, -3: 700000 + 99997 = 799997.
        if (errorCode < 0) {
            error.errorCode = getBaseCode() + (errorCode + 100000);
        } else {
            error.errorCode = getBaseCode() + errorCode;
        }
        // getMessage gets the composed code, not the raw one, so subclasses must switch on full
        // values.
        error.description = getMessage(error.errorCode);
        return error;
    }

    public void onErrorInfo(ErrorInfo errorInfo) {

    }
}
