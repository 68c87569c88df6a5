/*
 * Groups the string constants used as interceptor type keys and values. They are compile-time
 * constants, so code compares them by string content.
 */
package com.drabevan.external.http.interceptor;

import org.jetbrains.annotations.NotNull;

/**
 * @Is 拦截器类型
 */



@SuppressWarnings("all")
public final class InterceptorTypeKt {

    @NotNull
    public static final String SIGN_TYPE = "sign_type";

    @NotNull
    public static final String SIGN_IGNORE = "sign_ignore";

    @NotNull
    public static final String AQARA = "aqara";

    @NotNull
    public static final String UNIFIED_ACCOUNT = "unified_account";

    /**
     * Holds the same string as SIGN_IGNORE, so a check against either constant matches both.
     */
    @NotNull
    public static final String UBOX = "sign_ignore";

    @NotNull
    public static final String IS_NEED_TOKEN = "isNeedUserIdAndToken";
}
