/*
 * Error layer for camera-context errors: codes are based at ErrorCode.BASE_CODE, and getMessage
 * maps the full composed codes to Chinese user messages.
 */
package com.drabevan.module.player.error;

public class CameraContextErrorLayer extends ErrorLayer {

    @Override
    public void onErrorInfo(ErrorInfo errorInfo) {
        switch (errorInfo.errorCode) {

        }
    }

    @Override
    public int getBaseCode() {
        return ErrorCode.BASE_CODE;
    }

    @Override
    public String getMessage(int errorCode) {
        String msg = "";
        // Receives the composed code (base already added by createErrorInfo), so cases compare
        // against 7000xx values. BASE_CODE itself and 700007 upward fall through and yield the
        // empty string. PASSWORD_REQUIRED shares 700002 with PASSWORD_SET, so it gets the same
        // message.
        switch (errorCode) {
            case ErrorCode.CAMERA_OFFLINE:
                msg = "摄像头不在线";
                break;
            case ErrorCode.PASSWORD_SET:
                msg = "摄像头已经设置密码，需要输入密码";
                break;
            case ErrorCode.CAMERA_SLEEPING:
                msg = "摄像头已经休眠，需要唤醒";
                break;
            case ErrorCode.CONNECT_TIMEOUT:
                msg = "连接超时了";
                break;
            case ErrorCode.NO_NETWORK:
                msg = "当前无可用的网络连接";
                break;
            case ErrorCode.UNKNOWN_ERROR:
                msg = "其它未知错误";
                break;
        }
        return msg;
    }
}
