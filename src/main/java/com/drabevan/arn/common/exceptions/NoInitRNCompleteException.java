/*
 * Checked exception thrown when the SDK is used before its init call has finished; its message
 * names the call to make first.
 */
package com.drabevan.arn.common.exceptions;

/**
 * Description : sdk未完成初始化异常
 *
 */
public final class NoInitRNCompleteException extends Exception {

    public NoInitRNCompleteException() {
        super("LumiReactNativeSDK is not init,please call LumiReactNativeSDK.getInstance().init()");
    }
}
