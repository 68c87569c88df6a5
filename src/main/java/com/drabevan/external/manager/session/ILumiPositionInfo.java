package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Is 用户位置信息协议
 */

@SuppressWarnings("all")
public interface ILumiPositionInfo {

    /**
     * 家庭管理
     *
     * @return 是否为家庭管理员
     */
    public boolean isHomeManager();

    /**
     * 获取当前用户的HomeId
     */
    @Nullable
    public String getHomeId();

    /**
     * 获取当前用户的HomeName
     */
    @Nullable
    public String getHomeName();

    /**
     * 获取当前用户的HomeTimeZone
     */
    @Nullable
    public String getHomeTimeZone();

    /**
     * 默认实现
     */
    final class DefaultImpls {
        /**
         * Fallbacks for implementers without home data. Every getter returns null and
         * isHomeManager returns false, so callers must null-check.
         */
        @Nullable
        public static String getHomeId(@NotNull ILumiPositionInfo info) {
            return null;
        }

        @Nullable
        public static String getHomeName(@NotNull ILumiPositionInfo info) {
            return null;
        }

        @Nullable
        public static String getHomeTimeZone(@NotNull ILumiPositionInfo info) {
            return null;
        }

        /**
         * With the default, the user has no manager rights.
         */
        public static boolean isHomeManager(@NotNull ILumiPositionInfo info) {
            return false;
        }
    }
}
