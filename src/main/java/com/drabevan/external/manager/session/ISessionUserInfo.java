/*
 * Supplies the user id, user type, project token and account name, each through a default method
 * that forwards to DefaultImpls. The string defaults are empty strings, never null.
 */
package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public interface ISessionUserInfo {

    @NotNull
    default String getUserId() { return DefaultImpls.getUserId(this); }

    @Nullable
    default Integer getUserType() { return DefaultImpls.getUserType(this); }

    /*
    * 项目token
    * */
    @NotNull
    default String getProjectToken() { return DefaultImpls.getProjectToken(this); }
    
    @NotNull
    default String getUserAccount() { return DefaultImpls.getUserAccount(this); }

    /**
     * 默认实现
     */
    final class DefaultImpls {
        @NotNull
        public static String getProjectToken(@NotNull ISessionUserInfo info) {
            return "";
        }

        @NotNull
        public static String getUserAccount(@NotNull ISessionUserInfo info) {
            return "";
        }

        @NotNull
        public static String getUserId(@NotNull ISessionUserInfo info) {
            return "";
        }

        /**
         * The method is declared nullable, yet the default returns a boxed 0. Callers without an
         * override get 0, not null.
         */
        @Nullable
        public static Integer getUserType(@NotNull ISessionUserInfo info) {
            return 0;
        }
    }
}
