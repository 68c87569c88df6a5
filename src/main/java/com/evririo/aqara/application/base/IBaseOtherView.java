/*
 * Hooks that BaseFragment's error routing calls instead of showing a message.
 */
package com.evririo.aqara.application.base;

public interface IBaseOtherView {

    /**
     * 错误码：9999
     */
    void onSessionExpired();

    /**
     *
     * 错误码：9998
     */
    void onOtherError();
}
