/*
 * Provides a screen view string. Unless overridden, the default in DefaultImpls returns an empty
 * string, never null.
 */
package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;

/**
 * @Is 屏幕尺寸
 */
@SuppressWarnings("all")
public interface ISessionScreenView {
    
    @NotNull
    default String getScreenView() { return DefaultImpls.getScreenView(this); }

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NotNull
        public static String getScreenView(@NotNull ISessionScreenView view) {
            return "";
        }
    }
}
