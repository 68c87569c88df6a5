package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public interface ISessionUserInfo {

    @NotNull
    public String getUserId();

    @Nullable
    public Integer getUserType();

    /*
    * 项目token
    * */
    @NotNull
    public String getProjectToken();
    
    @NotNull
    public String getUserAccount();

    /**
     * 默认实现
     */
    final class DefaultImpls {
        /**
         * The string defaults are empty, not null, so check for empty.
         */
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
         * Nullable by signature, but this default returns 0, not null.
         */
        @Nullable
        public static Integer getUserType(@NotNull ISessionUserInfo info) {
            return 0;
        }
    }
}
