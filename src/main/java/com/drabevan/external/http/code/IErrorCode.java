package com.drabevan.external.http.code;

import org.jetbrains.annotations.NotNull;

/**
 * 功能简介 : 对外提供的自定义code码处理回调
 */

@SuppressWarnings("all")
public interface IErrorCode {
    /*
     * 格式化对外暴露的code数据
     * */
    @NotNull
    public String formatCode(@NotNull String inputString);
}
