/*
 * Supplies three non-null tokens: user, access and refresh. Each default method forwards to a
 * static in DefaultImpls that returns an empty string. An implementer can therefore override only
 * the tokens it has, and the rest read as empty.
 */
package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;

/**
 * @Is
 * 模块调用token级别
 */
@SuppressWarnings("all")
public interface ISessionTokenConfig {


    /**
     * 获取用户的TokenInfo
     */
    @NotNull
    default String getUserToken() { return DefaultImpls.getUserToken(this); }

    @NotNull
    default String getAccessToken() { return DefaultImpls.getAccessToken(this); }
    
    @NotNull
    default String getRefreshToken() { return DefaultImpls.getRefreshToken(this); }

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NotNull
        public static String getAccessToken(@NotNull ISessionTokenConfig config) {
            return "";
        }

        @NotNull
        public static String getRefreshToken(@NotNull ISessionTokenConfig config) {
            return "";
        }

        @NotNull
        public static String getUserToken(@NotNull ISessionTokenConfig config) {
            return "";
        }
    }
}
