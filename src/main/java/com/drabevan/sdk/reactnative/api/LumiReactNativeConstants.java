/*
 * Holds string keys shared between native code and React Native bundles: page names, bundle
 * identifiers, keys of the entry parameter map, keys of the device object inside it, and keys that
 * describe the entrance and access context. Every member is a compile-time constant, so nothing
 * here changes at runtime. The private constructor and the INSTANCE field only give the class a
 * single object handle to reference.
 */
package com.drabevan.sdk.reactnative.api;

import org.jetbrains.annotations.NotNull;

public final class LumiReactNativeConstants {

    private LumiReactNativeConstants() {
    }

    @NotNull
    public static final LumiReactNativeConstants INSTANCE = new LumiReactNativeConstants();

    @NotNull
    public static final String PAGE_NAME_LOCK_LOG = "LogListPage";

    @NotNull
    public static final String PAGE_NAME_LIVE_STREAMING = "CameraPage";

    @NotNull
    public static final String PAGE_NAME_DEVICE_LOG = "DeviceLogPage";

    @NotNull
    public static final String PAGE_NAME_MORE_SETTINGS = "MoreSettings";

    @NotNull
    public static final String PAGE_NAME_HOME = "HomePage";

    @NotNull
    public static final String BUNDLE_ANDROID_BASE = "android_base";

    @NotNull
    public static final String BUNDLE_ID_ACCESS = "lumi.lock.netAccess";

    @NotNull
    public static final String BUNDLE_ID_BASE = "aqara.rn.base";

    @NotNull
    public static final String BUNDLE_ID_DEVICE_LOG = "aqara.module.log";

    /**
     * RN 入口参数
     */

    @NotNull
    public static final String RN_PARAM_BUNDLE_INFO = "react_params";

    /**
     * Key for the nested extra-parameters entry, distinct from RN_PARAM_BUNDLE_INFO, which names
     * the entry map itself.
     */
    @NotNull
    public static final String RN_PARAM_EXTRA = "params";

    @NotNull
    public static final String RN_PARAM_DEVICE_IS_SHARING = "isSharingDevice";

    /**
     * RN 设备对象的参数
     */

    @NotNull
    public static final String RN_PARAM_DEVICE_NAME = "name";

    /**
     * The values are the literal keys written into the device object, so renaming a constant
     * leaves the data unchanged, while editing a value changes the key that is produced.
     */
    @NotNull
    public static final String RN_PARAM_DEVICE_ID = "did";

    @NotNull
    public static final String RN_PARAM_DEVICE_MODEL = "model";

    /**
     * RN bundle 对象的参数
     */

    @NotNull
    public static final String RN_PARAM_BUNDLE_ID = "bundle_id";

    /**
     * 入口信息
     */

    @NotNull
    public static final String RN_PARAM_ENTRANCE = "entrance";

    @NotNull
    public static final String RN_PARAM_ACCESS_SDK_VERSION = "access_sdk_version";

    @NotNull
    public static final String RN_PARAM_ACCESS_DEVICE_MODEL = "access_device_model";

    @NotNull
    public static final String RN_PARAM_ACCESS_POSITION_ID = "access_position_id";

}
