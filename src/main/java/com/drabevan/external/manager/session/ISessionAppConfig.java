/*
 * Supplies the app's registered area and its app id. Both defaults in DefaultImpls return an empty
 * string, never null, so an empty value means the implementer did not override that method.
 */
package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public interface ISessionAppConfig {


    /**
     * 获取应用的注册的地区
     */
    @NotNull
    default String getArea() { return DefaultImpls.getArea(this); }

    /**
     * 获取应用的appId
     */
    @NotNull
    default String getAppId() { return DefaultImpls.getAppId(this); }

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NotNull
        public static String getAppId(@NotNull ISessionAppConfig config) {
            return "";
        }

        @NotNull
        public static String getArea(@NotNull ISessionAppConfig config) {
            return "";
        }
    }
}
