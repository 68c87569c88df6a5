/*
 * Holds the string identifiers that push events are told apart by, as compile-time constants. They
 * form groups: device bind, unbind, online and offline events split into gateway and subdevice
 * pairs; overload and over-temperature alerts each with a recover counterpart; subscription keys
 * ending in "_subscribe"; and automation, linkage and scene change events. Code that matches
 * incoming events should compare against these values. The constant names do not always mirror the
 * values.
 */
package com.drabevan.module.homeconfiguration.model.push;

import org.jetbrains.annotations.NotNull;

public final class PushEventKt {
    /**
     * The bind and unbind constants carry values starting with "user_", not "dev_", so matching
     * must use the value, not the constant name.
     */
    @NotNull
    public static final String DEV_BIND_GATEWAY = "user_bind_gateway";
    @NotNull
    public static final String DEV_BIND_SUBDEVICE = "user_bind_subdevice";
    @NotNull
    public static final String DEV_OFFLINE_GATEWAY = "dev_offline_gateway";
    @NotNull
    public static final String DEV_OFFLINE_MSG_GATEWAY = "dev_offline_msg_gateway";
    @NotNull
    public static final String DEV_OFFLINE_SUBDEVICE = "dev_offline_subdevice";
    @NotNull
    public static final String DEV_ONLINE_GATEWAY = "dev_online_gateway";
    @NotNull
    public static final String DEV_ONLINE_MSG_GATEWAY = "dev_online_msg_gateway";
    @NotNull
    public static final String DEV_ONLINE_SUBDEVICE = "dev_online_subdevice";
    /**
     * Each alert has a paired "_recover" value, so a handler treating one should handle both.
     */
    @NotNull
    public static final String DEV_OVER_LOAD = "dev_over_load";
    @NotNull
    public static final String DEV_OVER_LOAD_RECOVER = "dev_over_load_recover";
    @NotNull
    public static final String DEV_OVER_TEMPERATURE = "dev_over_temperature";
    @NotNull
    public static final String DEV_OVER_TEMPERATURE_RECOVER = "dev_over_temperature_recover";
    @NotNull
    public static final String DEV_UNBIND_GATEWAY = "user_unbind_gateway";
    @NotNull
    public static final String DEV_UNBIND_SUBDEVICE = "user_unbind_subdevice";
    /**
     * Four values end in "_subscribe" and are separate from the trait change and report values
     * below.
     */
    @NotNull
    public static final String PUSH_KEY_QLINK = "qlink_trait_subscribe";
    @NotNull
    public static final String PUSH_MESSAGE = "push_message";
    @NotNull
    public static final String PUSH_RES = "res_subscribe";
    @NotNull
    public static final String PUSH_SERVICE = "service_subscribe";
    @NotNull
    public static final String PUSH_TRAITS_CHANGED = "push_traits_changed";
    @NotNull
    public static final String PUSH_TRAITS_REPORT = "push_traits_report";
    @NotNull
    public static final String PUSH_TYPE_IFTTT_APP_CHANGE = "ifttt_app_change";
    @NotNull
    public static final String PUSH_TYPE_IFTTT_POSITION_ALARMING = "ifttt_position_alarming";
    @NotNull
    public static final String PUSH_TYPE_IFTTT_POSITION_DELAY_ALARMING = "ifttt_position_delay_alarming";
    /**
     * The value is "scene_execute_result_ultimately", which the constant name does not show.
     */
    @NotNull
    public static final String PUSH_TYPE_RESULT = "scene_execute_result_ultimately";
    @NotNull
    public static final String PUSH_TYPE_USER_CREATE_LINKAGE = "user_create_linkage";
    @NotNull
    public static final String PUSH_TYPE_USER_DELETE_LINKAGE = "user_delete_linkage";
    @NotNull
    public static final String PUSH_TYPE_USER_UPDATE_LINKAGE = "user_update_linkage";
    @NotNull
    public static final String PUSH_TYPE_USER_UPDATE_SCENE = "user_update_scene";
    @NotNull
    public static final String PUSH_VIEW = "view_subscribe";
    /**
     * Unlike the other scene values, this one lacks the PUSH_TYPE_ prefix but sits in the same
     * group.
     */
    @NotNull
    public static final String USER_DELETE_SCENE = "user_delete_scene";
}
