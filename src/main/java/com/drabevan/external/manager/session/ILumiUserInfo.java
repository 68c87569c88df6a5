/*
 * Describes the signed-in user for other code. Every implementer must supply the token and the
 * user id, while the locale values, the time format and the coap server have defaults. The
 * defaults are static methods in DefaultImpls, which each default method calls with itself. None
 * of them reads the instance, so values that are not overridden are fixed: CN for country and
 * area, zh for language, CHN for device area, false for the 12-hour flag, and an empty server.
 */
package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Is 用户信息协议 
 */
@SuppressWarnings("all")
public interface ILumiUserInfo {
    /**
     * 获取当前用户的Token
     */
    @Nullable
    public String getUserToken();


    /**
     * 获取当前用户的国家码
     */
    @NotNull
    default String getCountry() { return DefaultImpls.getCountry(this); }


    /**
     * 获取当前用户的语言
     */
    @NotNull
    default String getLanguage() { return DefaultImpls.getLanguage(this); }


    /**
     * 获取当前用户的区域
     */
    @NotNull
    default String getArea() { return DefaultImpls.getArea(this); }


    /**
     * 获取当前用户的区域
     *
     * @return 'CHN'
     */
    @NotNull
    default String getSupportDeviceArea() { return DefaultImpls.getSupportDeviceArea(this); }
    
    /**
     * 获取当前用户的用户id
     */
    @Nullable
    public String getUserId();

    /**
     * 获取当前的时间展示规则
     *
     * @return false 24小时 true 12小时
     */
    default boolean is12HourFormat() { return DefaultImpls.is12HourFormat(this); }

    /**
     * 获取coapServer
     */
    @NotNull
    default String getCoapServer() { return DefaultImpls.getCoapServer(this); }

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NotNull
        public static String getArea(@NotNull ILumiUserInfo info) {
            return "CN";
        }

        @NotNull
        public static String getCoapServer(@NotNull ILumiUserInfo info) {
            // Returns an empty string rather than null, which keeps the NotNull contract, so
            // callers see an empty value when no server is set.
            return "";
        }

        @NotNull
        public static String getCountry(@NotNull ILumiUserInfo info) {
            return "CN";
        }

        @NotNull
        public static String getLanguage(@NotNull ILumiUserInfo info) {
            return "zh";
        }

        @NotNull
        public static String getSupportDeviceArea(@NotNull ILumiUserInfo info) {
            return "CHN";
        }

        public static boolean is12HourFormat(@NotNull ILumiUserInfo info) {
            return false;
        }
    }
}
