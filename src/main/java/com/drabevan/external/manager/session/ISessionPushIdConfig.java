/*
 * Provides the push client id. The default in DefaultImpls returns an empty string, so a config
 * that does not override it reports an empty id rather than null.
 */
package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;

/**
 * @Is 推送
 */
@SuppressWarnings("all")
public interface ISessionPushIdConfig {
    
    @NotNull
    default String getClientId() { return DefaultImpls.getClientId(this); }

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NotNull
        public static String getClientId(@NotNull ISessionPushIdConfig config) {
            return "";
        }
    }
}
