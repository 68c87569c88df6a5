/*
 * Keys and values for a message map. pageName holds the action and params holds the payload, which
 * carries entries under did, deviceName and model. The three action strings name specific events.
 */
package com.drabevan.arn.common.constants;

import org.jetbrains.annotations.NotNull;

public final class RNMessageConstants {

    @NotNull
    public static final RNMessageConstants INSTANCE = new RNMessageConstants();

    @NotNull
    public static final String RN_MESSAGE_KEY_ACTION = "pageName";

    @NotNull
    public static final String RN_MESSAGE_KEY_PARAMS = "params";

    @NotNull
    public static final String RN_MESSAGE_PARAMS_KEY_DEVICE_ID = "did";

    @NotNull
    public static final String RN_MESSAGE_PARAMS_KEY_DEVICE_NAME = "deviceName";

    @NotNull
    public static final String RN_MESSAGE_PARAMS_KEY_DEVICE_MODEL = "model";

    /**
     * Unlike the constants above, this one and the next two are values stored under the pageName
     * entry, not map keys.
     */
    @NotNull
    public static final String RN_MESSAGE_ACTION_CHANGED_DEVICE_NAME = "action_changed_device_name";

    @NotNull
    public static final String RN_MESSAGE_ACTION_ACCESS_SUCCESS = "action_access_success";

    @NotNull
    public static final String RN_MESSAGE_ACTION_REFRESH_CONTROL_PAGE = "action_refresh_control_page";

    private RNMessageConstants() {}
}
