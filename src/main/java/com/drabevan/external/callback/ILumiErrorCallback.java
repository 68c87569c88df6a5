package com.drabevan.external.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 请求失败回调
 */
public interface ILumiErrorCallback {
    /**
     * 请求失败,带错误代码以及对应的错误描述
     *
     * @param code    错误代码
     * @param message 错误描述
     */
    void onError(int code, @NotNull String message);
}
