/*
 * Keys for the argument map handed to a React page. They cover bundle info and id, an extra params
 * entry, device id, model, name and sharing flag, access model, position and SDK version, and
 * entrance.
 */
package com.drabevan.arn.common.constants;

import org.jetbrains.annotations.NotNull;

public final class RNPageParams {

    /**
     * bundleInfo
     */
    @NotNull
    public static final String RN_PAGE_PARAM_BUNDLE_INFO = "react_params";

    /**
     * bundleId
     */
    @NotNull
    public static final String RN_PAGE_PARAM_BUNDLE_ID = "bundle_id";

    /**
     * 页面其他参数
     */
    @NotNull
    public static final String RN_PAGE_PARAM_EXTRA = "params";

    /**
     * The did and model strings are the same as the device keys in RNMessageConstants, so a value
     * can be read with either constant.
     */
    @NotNull
    public static final String RN_PAGE_PARAM_DEVICE_ID = "did";

    @NotNull
    public static final String RN_PAGE_PARAM_DEVICE_MODEL = "model";

    @NotNull
    public static final String RN_PAGE_PARAM_ACCESS_DEVICE_MODEL = "access_device_model";

    @NotNull
    public static final String RN_PAGE_PARAM_ACCESS_POSITION_ID = "access_position_id";

    @NotNull
    public static final String RN_PAGE_PARAM_ACCESS_SDK_VERSION = "access_sdk_version";

    @NotNull
    public static final String RN_PAGE_PARAM_ENTRANCE = "entrance";

    /**
     * This key is name, not deviceName as in message params.
     */
    @NotNull
    public static final String RN_PAGE_PARAM_DEVICE_NAME = "name";

    @NotNull
    public static final String RN_PAGE_PARAM_DEVICE_IS_SHARING = "isSharingDevice";

    @NotNull
    public final static RNPageParams INSTANCE = new RNPageParams();

    private RNPageParams() {}
}
