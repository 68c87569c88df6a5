/*
 * Holds the parts of a session: the token config, user info, push client config, app config and
 * screen view config. Each part has a nullable getter and a setter that takes a non-null value.
 * isLogin must be implemented.
 */
package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public interface ISessionDelegate {

    @Nullable
    public ISessionTokenConfig getUserToken();

    public void setUserToken(@NotNull ISessionTokenConfig tokenConfig);

    @Nullable
    public ISessionUserInfo getUser();

    public void setUser(@NotNull ISessionUserInfo userConfig);

    @Nullable
    public ISessionPushIdConfig getClientConfig();

    public void setClientConfig(@NotNull ISessionPushIdConfig clientConfig);

    @Nullable
    public ISessionAppConfig getAppConfig();

    public void setAppConfig(@NotNull ISessionAppConfig appConfig);

    @Nullable
    public ISessionScreenView getScreenViewConfig();

    public void setScreenViewConfig(@NotNull ISessionScreenView screenViewConfig);

    public boolean isLogin();

    default void clear() { DefaultImpls.clear(this); }

    /**
     * 默认实现
     */
    final class DefaultImpls {
        /**
         * Does nothing, so clear() resets no state unless an implementation overrides it.
         */
        public static void clear(@NotNull ISessionDelegate delegate) {
        }
    }
}
