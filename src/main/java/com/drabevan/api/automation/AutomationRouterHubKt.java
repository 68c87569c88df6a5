/*
 * Holds the string routes for automation screens, dialogs, a callback and a service, so callers
 * share one spelling of each path instead of writing literals. The class has no methods and only
 * groups constants. All routes except FRAGMENT and AUTOMATION_CALL_BACK begin with the
 * "/automation/" prefix that AUTOMATION also holds.
 */
package com.drabevan.api.automation;

import org.jetbrains.annotations.NotNull;

/**
 * 智能联动路由声明
 */
public final class AutomationRouterHubKt {
    /**
     * FRAGMENT is a bare suffix, not a full route; AUTOMATION_HOME_FRAGMENT is
     * AUTOMATION_HOME_ACTIVITY followed by this value.
     */
    @NotNull
    public static final String FRAGMENT = "/fragment";


    /**
     * 1.智能联动相关界面
     */
    @NotNull
    public static final String AUTOMATION = "/automation/";
    /**
     * The routes below write the "/automation/" prefix out in full instead of building it from
     * AUTOMATION, so editing AUTOMATION leaves them unchanged.
     */
    @NotNull
    public static final String AUTOMATION_HOME_ACTIVITY = "/automation/AutomationActivity";
    /**
     * The value is "/automation/AutomationActivity" plus "/fragment", typed out rather than
     * concatenated, so it must be kept in step with both constants by hand.
     */
    @NotNull
    public static final String AUTOMATION_HOME_FRAGMENT = "/automation/AutomationActivity/fragment";
    @NotNull
    public static final String AUTOMATION_LIST_FRAGMENT = "/automation/AutomationListFragment";
    @NotNull
    public static final String AUTOMATION_TIME_SETTING_FRAGMENT = "/automation/AutomationTimeFragment";
    @NotNull
    public static final String AUTOMATION_TIME_REPEAT_SETTING_FRAGMENT = "/automation/TimeRepeatSettingFragment";
    @NotNull
    public static final String AUTOMATION_EDIT_ACTIVITY = "/automation/AutomationEditActivity";
    @NotNull
    public static final String AUTOMATION_DESC_FRAGMENT = "/automation/AutomationDescFragment";
    @NotNull
    public static final String SCENE_DESC_FRAGMENT = "/automation/SceneDescFragment";
    @NotNull
    public static final String SCENE_LIST_FRAGMENT = "/automation/SceneListFragment";
    @NotNull
    public static final String AUTOMATION_ENUMS_FRAGMENT = "/automation/AutomationEnumsFragment";
    @NotNull
    public static final String AUTOMATION_LOCATION_DIALOG_FRAGMENT = "/automation/RequireLocationAuthorizationDialog";
    @NotNull
    public static final String AUTOMATION_GEOFENCE_CHOOSE_LOCATION_V2_FRAGMENT = "/automation/AutomationGeoChooseLocationFragmentV2";
    @NotNull
    public static final String AUTOMATION_GEOFENCE_BUILD_TRIGGER_FRAGMENT = "/automation/AutomationGeoBuildTriggerFragment";
    @NotNull
    public static final String AUTOMATION_PUSH_ALARM_MSG_FRAGMENT = "/automation/AutomationPushAlarmMsgFragment";
    @NotNull
    public static final String AUTOMATION_PUSH_MSG_FRAGMENT = "/automation/AutomationPushMsgFragment";
    /**
     * Unlike its neighbours, this route sits under "/app/" instead of the automation prefix.
     */
    @NotNull
    public static final String AUTOMATION_CALL_BACK = "/app/IAutomationCallback";
    @NotNull
    public static final String AUTOMATION_SERVICE = "/automation/IAutomation";
    @NotNull
    public static final String AUTOMATION_IFTTT_BUILD_FRAGMENT = "/automation/AutomationIftttBuildFragment";
    @NotNull
    public static final String AUTOMATION_VOICE_FRAGMENT = "/automation/AutomationVoiceFragment";
}
