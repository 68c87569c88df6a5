/*
 * Describes the current user's home: its id, name and time zone, and whether the user manages it.
 * Each default method forwards itself to a static helper in DefaultImpls, and none of those
 * helpers read the instance. An implementer therefore overrides only what it knows, and anything
 * left alone reads as null, or as false for the manager flag.
 */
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
    default boolean isHomeManager() { return DefaultImpls.isHomeManager(this); }

    /**
     * 获取当前用户的HomeId
     */
    @Nullable
    default String getHomeId() { return DefaultImpls.getHomeId(this); }

    /**
     * 获取当前用户的HomeName
     */
    @Nullable
    default String getHomeName() { return DefaultImpls.getHomeName(this); }

    /**
     * 获取当前用户的HomeTimeZone
     */
    @Nullable
    default String getHomeTimeZone() { return DefaultImpls.getHomeTimeZone(this); }

    /**
     * 默认实现
     */
    final class DefaultImpls {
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
         * Returns false for any info, so the manager check is false unless an implementer
         * overrides it.
         */
        public static boolean isHomeManager(@NotNull ILumiPositionInfo info) {
            return false;
        }
    }
}
