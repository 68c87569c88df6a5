/*
 * Holds a flat table of string route paths, one public static final constant per destination, with
 * no logic or state. Most paths take the form "/group/Name": a group prefix ending in a slash,
 * often kept as its own constant such as DEVICE or LOCK, then a page name. A fragment-hosted page
 * usually reuses its activity path with "/fragment" appended. Each field is initialized from a
 * literal, so it is a compile-time constant that javac copies into every class that reads it, and
 * a changed value reaches callers only after they are recompiled. The message routes in the
 * lm_msg_ groups are the ones with no leading slash.
 */
package com.evririo;

import org.jetbrains.annotations.NotNull;

public final class RouterHubKt {
    /**
     * Paths in this first block start with "/app/". MAIN_ACTIVITY and PAD_MAIN_ACTIVITY differ
     * only by the Pad at the start of the last segment, so they are separate strings, and changing
     * one leaves the other untouched. Comparison of these values is case-sensitive text, so
     * "/app/mainactivity".equals(MAIN_ACTIVITY) is false.
     */
    @NotNull
    public static final String MAIN_ACTIVITY = "/app/MainActivity";
    @NotNull
    public static final String GUIDE_ACTIVITY = "/app/GuideActivity";
    @NotNull
    public static final String SPLASH_ACTIVITY = "/app/SplashActivity";
    @NotNull
    public static final String PAD_MAIN_ACTIVITY = "/app/PadMainActivity";
    /**
     * Ends in "PadRightFragment" rather than an activity path plus "/fragment", so it does not
     * follow the usual pairing, and no "/app/PadRight..." activity constant exists beside it.
     */
    @NotNull
    public static final String PAD_RIGHT_CONTAINER_FRAGMENT = "/app/PadRightFragment";
    @NotNull
    public static final String PAD_BASE_DIALOG_CONTAINER = "/app/PadBaseDialogContainer";

    /**
     * Group prefix shared by the largest set of paths below. Because it ends in a slash, plain
     * concatenation builds a member path: DEVICE + "diagnostic" gives "/device/diagnostic", the
     * value of DEVICE_DIAGNOSTIC_ACTIVITY.
     */
    @NotNull
    public static final String DEVICE = "/device/";
    /**
     * Prefix for the ringtone group. CUSTOM_RINGTONE + "IPosition" gives "/ringtone/IPosition",
     * which is exactly CUSTOM_RINGTONE_SERVICE, so a startsWith(CUSTOM_RINGTONE) test covers that
     * entry as well as the pages below.
     */
    @NotNull
    public static final String CUSTOM_RINGTONE = "/ringtone/";
    @NotNull
    public static final String CUSTOM_RINGTONE_SERVICE = "/ringtone/IPosition";
    /**
     * Under /ringtone/ several fragments are addressed by their own class-style name, such as
     * CustomVoiceListFragment, with no activity segment in between. CUSTOM_RING_FRAGMENT differs:
     * it is an activity path plus "/fragment".
     */
    @NotNull
    public static final String CUSTOM_VOICE_LIST_FRAGMENT = "/ringtone/CustomVoiceListFragment";
    @NotNull
    public static final String CUSTOM_RING_MANAGE_FRAGMENT = "/ringtone/CustomRingManageFragment";
    @NotNull
    public static final String CUSTOM_RING_STATUS_FRAGMENT = "/ringtone/CustomRingStatusFragment";
    @NotNull
    public static final String CUSTOM_RING_ADD_FRAGMENT = "/ringtone/CustomRingAddFragment";
    /**
     * Equals CUSTOM_RING_ACTIVITY's value with "/fragment" appended:
     * "/ringtone/CustomRingActivity" + "/fragment". Declaring the fragment first has no effect,
     * because each field is an independent literal and none reads another.
     */
    @NotNull
    public static final String CUSTOM_RING_FRAGMENT = "/ringtone/CustomRingActivity/fragment";
    @NotNull
    public static final String CUSTOM_RING_ACTIVITY = "/ringtone/CustomRingActivity";
    /**
     * Each alarm page under "/alert/" comes as an activity and fragment pair built the same way,
     * e.g. "/alert/GasAlarmActivity" and "/alert/GasAlarmActivity/fragment". Both values start
     * with ALERT.
     */
    @NotNull
    public static final String GAS_ALARM_FRAGMENT = "/alert/GasAlarmActivity/fragment";
    @NotNull
    public static final String GAS_ALARM_ACTIVITY = "/alert/GasAlarmActivity";
    /**
     * The V2 smoke alarm pair lives beside SMOKE_ALARM_FRAGMENT and SMOKE_ALARM_ACTIVITY further
     * down. "/alert/SmokeAlarmV2Activity" does not start with "/alert/SmokeAlarmActivity", so a
     * prefix test for one never matches the other.
     */
    @NotNull
    public static final String SMOKE_ALARM_V2_FRAGMENT = "/alert/SmokeAlarmV2Activity/fragment";
    @NotNull
    public static final String SMOKE_ALARM_V2_ACTIVITY = "/alert/SmokeAlarmV2Activity";
    /**
     * Sits under "/alert/" and not under AUTOMATION's "/lm_automation/", so
     * "/alert/HomeAlertAutomationSettingActivity".startsWith(AUTOMATION) is false despite the
     * name.
     */
    @NotNull
    public static final String HOME_ALERT_AUTOMATION_SETTING_FRAGMENT = "/alert/HomeAlertAutomationSettingActivity/fragment";
    @NotNull
    public static final String HOME_ALERT_AUTOMATION_SETTING_ACTIVITY = "/alert/HomeAlertAutomationSettingActivity";
    /**
     * Two more ringtone fragments named after their own class, like CUSTOM_REMOVE_RING_FRAGMENT
     * with the segment CustomRingRemoveFragment; the word order in the constant name differs from
     * the segment, and the segment is what the value holds.
     */
    @NotNull
    public static final String CUSTOM_REMOVE_RING_FRAGMENT = "/ringtone/CustomRingRemoveFragment";
    @NotNull
    public static final String CUSTOM_RING_SYNC_DEVICE_FRAGMENT = "/ringtone/CustomRingSyncDeviceFragment";
    @NotNull
    public static final String SMOKE_ALARM_FRAGMENT = "/alert/SmokeAlarmActivity/fragment";
    @NotNull
    public static final String SMOKE_ALARM_ACTIVITY = "/alert/SmokeAlarmActivity";
    /**
     * Account safety pages share the "/safety/" prefix held in ACCOUNT_SAFETY, which is declared a
     * few fields later; the token and login-device fragments use their own names as the last
     * segment.
     */
    @NotNull
    public static final String ACCOUNT_DIGITAL_TOKEN_FRAGMENT = "/safety/AccountDigitalTokenFragment";
    @NotNull
    public static final String LOGIN_DEVICE_MANAGEMENT_FRAGMENT = "/safety/LoginDeviceManagementFragment";
    /**
     * The safety main page follows the activity-plus-"/fragment" pairing:
     * "/safety/AccountSafetyMainActivity" and "/safety/AccountSafetyMainActivity/fragment".
     */
    @NotNull
    public static final String ACCOUNT_SAFETY_FRAGMENT = "/safety/AccountSafetyMainActivity/fragment";
    @NotNull
    public static final String ACCOUNT_SAFETY_ACTIVITY = "/safety/AccountSafetyMainActivity";
    @NotNull
    public static final String ACCOUNT_STEP_FRAGMENT = "/user//AccountStepFragment";
    /**
     * Prefix for the three safety paths just above. Declaration order among these constants has no
     * effect on their values.
     */
    @NotNull
    public static final String ACCOUNT_SAFETY = "/safety/";
    /**
     * These two /device/ fragments use snake_case segments, delay_photography and nas, and have
     * only a "/fragment" form: no constant holds "/device/delay_photography" or "/device/nas"
     * alone.
     */
    @NotNull
    public static final String VIEW_SETTING_DELAY_PHOTOGRAPHY_FRAGMENT = "/device/delay_photography/fragment";
    @NotNull
    public static final String VIEW_SETTING_CAMERA_NAS_SAVE_FRAGMENT = "/device/nas/fragment";
    /**
     * The constant names read STETTING while the path segment reads FirmwareUpdateSettingActivity.
     * Callers must use the names as written, and the string is what identifies the page.
     */
    @NotNull
    public static final String FIRMWARE_UPDATE_STETTING_FRAGMENT = "/device/FirmwareUpdateSettingActivity/fragment";
    @NotNull
    public static final String FIRMWARE_UPDATE_STETTING_ACTIVITY = "/device/FirmwareUpdateSettingActivity";
    /**
     * Gallery upload follows the usual pairing, with the fragment path being the activity path
     * plus "/fragment".
     */
    @NotNull
    public static final String GALLERY_PICTURE_UPLOAD_FRAGMENT = "/device/GalleryPictureUploadActivity/fragment";
    @NotNull
    public static final String GALLERY_PICTURE_UPLOAD_ACTIVITY = "/device/GalleryPictureUploadActivity";
    /**
     * Search root pair under "/search/", the prefix held in SEARCH declared just after; both
     * values start with it.
     */
    @NotNull
    public static final String COMMON_SEARCH_ROOT_FRAGMENT = "/search/CommonSearchRootActivity/fragment";
    @NotNull
    public static final String COMMON_SEARCH_ROOT_ACTIVITY = "/search/CommonSearchRootActivity";
    @NotNull
    public static final String SEARCH = "/search/";
    @NotNull
    public static final String PANEL_QIAO_VOICE_CONFIG_FRAGMENT = "/device/PanelQiaoVoiceConfigActivity/fragment";
    @NotNull
    public static final String PANEL_QIAO_VOICE_CONFIG_ACTIVITY = "/device/PanelQiaoVoiceConfigActivity";
    @NotNull
    public static final String SONOS = "/sonos/";
    @NotNull
    public static final String SONOS_MUSIC_SEARCH_LIST_FRAGMENT = "/sonos/SonosMusicSearchListActivity/fragment";
    @NotNull
    public static final String SONOS_MUSIC_SEARCH_LIST_ACTIVITY = "/sonos/SonosMusicSearchListActivity";
    /**
     * Sits under "/mine/" and has no "/fragment" companion in this class.
     */
    @NotNull
    public static final String SMART_SERVICE_DETAILS_ACTIVITY = "/mine/SmartServiceDetailsActivity";
    /**
     * Snake_case page names under /device/ follow the same pairing as the class-style names:
     * activity "/device/common_device_ctrl_webview", fragment that plus "/fragment".
     */
    @NotNull
    public static final String COMMON_DEVICE_CTRL_WEBVIEW_FRAGMENT = "/device/common_device_ctrl_webview/fragment";
    @NotNull
    public static final String COMMON_DEVICE_CTRL_WEBVIEW_ACTIVITY = "/device/common_device_ctrl_webview";
    /**
     * Same pairing for the no-titlebar page; "/device/common_no_titlebar" shares no prefix with
     * the webview page beyond "/device/common_".
     */
    @NotNull
    public static final String COMMON_NO_TITLEBAR_FRAGMENT = "/device/common_no_titlebar/fragment";
    @NotNull
    public static final String COMMON_NO_TITLEBAR_ACTIVITY = "/device/common_no_titlebar";
    /**
     * Multi-type switch setting pair; MULTI_TYPE_KEY_BIND_SETTING further down is a different page
     * with its own pair, and neither path is a prefix of the other.
     */
    @NotNull
    public static final String MULTI_TYPE_SWITCH_SETTING_FRAGMENT = "/device/MultiTypeSwitchSettingActivity/fragment";
    @NotNull
    public static final String MULTI_TYPE_SWITCH_SETTING_ACTIVITY = "/device/MultiTypeSwitchSettingActivity";
    /**
     * Prefix "/lm_automation/". The constant name drops the lm_ part, so a text search for
     * AUTOMATION finds uses of the constant while a search for "lm_automation" finds the literals.
     */
    @NotNull
    public static final String AUTOMATION = "/lm_automation/";
    /**
     * A lone /device/ path with no "/fragment" companion; CAMERA_TO_RN_PAGE further down is
     * another lone camera path.
     */
    @NotNull
    public static final String CAMERA_TO_MAIN = "/device/camera_to_main";
    /**
     * Position page pair under "/position/"; CUSTOM_RINGTONE_SERVICE ends in "IPosition" but lives
     * under "/ringtone/", so it does not start with "/position/".
     */
    @NotNull
    public static final String POSITION_FRAGMENT = "/position/PositionActivity/fragment";
    @NotNull
    public static final String POSITION_ACTIVITY = "/position/PositionActivity";
    /**
     * Its last segment starts with "I", like CUSTOM_RINGTONE_SERVICE,
     * ANALYTICS_SETTING_HELPER_SERVICE and SHARE_HELPER_SERVICE; none of these four has a
     * "/fragment" form.
     */
    @NotNull
    public static final String DEVICE_SERVICE_PAGE_REDIRECTION = "/device/IPageRedirection";
    /**
     * Camera period fragment under the segment camera_time_interval;
     * SETTING_TIME_INTERVAL_FRAGMENT further down uses "/device/time_interval/fragment", a
     * separate string.
     */
    @NotNull
    public static final String VIEW_SETTING_CAMERA_PERIOD_FRAGMENT = "/device/camera_time_interval/fragment";
    @NotNull
    public static final String OPEN_DIRECT_CHOOSE_FRAGMENT = "/device/open_direct_choose/fragment";
    @NotNull
    public static final String OPEN_DIRECT_CHOOSE_ACTIVITY = "/device/open_direct_choose";
    /**
     * Prefix for the alert group; the alarm, home-alert automation and security guide paths all
     * start with it.
     */
    @NotNull
    public static final String ALERT = "/alert/";
    /**
     * Named as a fragment, but its value "/device/camera_signal_level" carries no "/fragment"
     * suffix, and no activity constant shares the path.
     */
    @NotNull
    public static final String CAMERA_SIGNAL_LEVEL_FRAGMENT = "/device/camera_signal_level";
    /**
     * Energy saving pair; the fragment value is "/device/energy_saving" + "/fragment".
     */
    @NotNull
    public static final String ENERGY_SAVING_FRAGMENT = "/device/energy_saving/fragment";
    @NotNull
    public static final String ENERGY_SAVING_ACTIVITY = "/device/energy_saving";
    @NotNull
    public static final String ALEXA_LAUNCH_FAIL_FRAGMENT = "/mine/AlexaLaunchFailActivity/fragment";
    @NotNull
    public static final String ALEXA_LAUNCH_FAIL_ACTIVITY = "/mine/AlexaLaunchFailActivity";
    /**
     * Four related pages, ac_manual_match plus its _fail, _success and _no_temp variants, each
     * have their own pair. They are separate segments, yet startsWith("/device/ac_manual_match")
     * is true for all eight values.
     */
    @NotNull
    public static final String AC_MANUAL_MATCH_FRAGMENT = "/device/ac_manual_match/fragment";
    @NotNull
    public static final String AC_MANUAL_MATCH_ACTIVITY = "/device/ac_manual_match";
    @NotNull
    public static final String AC_MANUAL_MATCH_FAIL_FRAGMENT = "/device/ac_manual_match_fail/fragment";
    @NotNull
    public static final String AC_MANUAL_MATCH_FAIL_ACTIVITY = "/device/ac_manual_match_fail";
    @NotNull
    public static final String AC_MANUAL_MATCH_SUCCESS_FRAGMENT = "/device/ac_manual_match_success/fragment";
    @NotNull
    public static final String AC_MANUAL_MATCH_SUCCESS_ACTIVITY = "/device/ac_manual_match_success";
    /**
     * Lives under "/ifttt/", while the IFTTT_RES_INDEX_SELECT, IFTTT_DETAIL_BUILD and
     * IFTTT_ACTION_LIST entries further down sit under "/lm_automation/"; the two groups share no
     * prefix.
     */
    @NotNull
    public static final String IFTTT_TAB_CONTAINER = "/ifttt/tabContainerFragment";
    /**
     * Recommend details pair under "/ifttt/"; RECOMMEND_DETAILS_ACTIVITY is declared a few fields
     * later with the matching base path.
     */
    @NotNull
    public static final String RECOMMEND_DETAILS_FRAGMENT = "/ifttt/recommendDetailActivity/fragment";
    /**
     * Prefix for the two sub IR device list paths just below, which follow the
     * activity-plus-"/fragment" pairing.
     */
    @NotNull
    public static final String IR_LIST = "/ir_list/";
    @NotNull
    public static final String IR_LIST_ACTIVITY = "/ir_list/SubIrDeviceListActivity";
    @NotNull
    public static final String IR_LIST_FRAGMENT = "/ir_list/SubIrDeviceListActivity/fragment";
    @NotNull
    public static final String RECOMMEND_DETAILS_ACTIVITY = "/ifttt/recommendDetailActivity";
    /**
     * Despite the RECOMMEND_DETAILS name, its value sits under "/common/ui/" with the segment
     * itemSelectDialog; RECOMMEND_POSITION_SELECT_DIALOG shares that "/common/ui/" start.
     */
    @NotNull
    public static final String RECOMMEND_DETAILS_DEVICE_DIALOG = "/common/ui/itemSelectDialog";
    /**
     * AC associate pair; DEVICE_ASSOCIATE_HUMITURE_DEVICE further down is a separate page with its
     * own pair.
     */
    @NotNull
    public static final String AC_ASSOCIATE_HT_DEVICE_FRAGMENT = "/device/ac_associate_ht_device/fragment";
    @NotNull
    public static final String AC_ASSOCIATE_HT_DEVICE_ACTIVITY = "/device/ac_associate_ht_device";
    @NotNull
    public static final String RECOMMEND_LIST_FRAGMENT = "/ifttt/recommendListActivity/fragment";
    /**
     * AC partner control pair; its activity path is declared later, as
     * AC_PARTNER_CTRL_MAIN_ACTIVITY.
     */
    @NotNull
    public static final String AC_PARTNER_CTRL_MAIN_FRAGMENT = "/device/ac_partner_ctrl/fragment";
    @NotNull
    public static final String CLEAN_FILTER_ACTIVITY = "/device/clean_filter";
    @NotNull
    public static final String CLEAN_FILTER_FRAGMENT = "/device/clean_filter/fragment";
    @NotNull
    public static final String RECOMMEND_LIST_ACTIVITY = "/ifttt/recommendListActivity";
    @NotNull
    public static final String AC_MANUAL_MATCH_NO_TEMP_FRAGMENT = "/device/ac_manual_match_no_temp/fragment";
    @NotNull
    public static final String AC_PARTNER_CTRL_MAIN_ACTIVITY = "/device/ac_partner_ctrl";
    /**
     * The path segment is spelled ac_partner_dispaycher while the name reads DISPATCHER. The
     * fragment value repeats that segment, so the pair stays consistent.
     */
    @NotNull
    public static final String AC_PARTNER_DISPATCHER_ACTIVITY = "/device/ac_partner_dispaycher";
    @NotNull
    public static final String AC_PARTNER_DISPATCHER_FRAGMENT = "/device/ac_partner_dispaycher/fragment";
    /**
     * Push log pair under "/push/"; MESSAGE_PUSH_SERVICE also starts with "/push/".
     */
    @NotNull
    public static final String PUSH_LOG_WEB_FRAGMENT = "/push/PushLogWeb/fragment";
    @NotNull
    public static final String AC_MANUAL_MATCH_NO_TEMP_ACTIVITY = "/device/ac_manual_match_no_temp";
    /**
     * Action build pair under "/scene/"; PUSH_MSG_ACTION_BUILD further down is a separate pair
     * under "/lm_automation/".
     */
    @NotNull
    public static final String ACTION_BUILD_FRAGMENT = "/scene/ActionBuildActivity/fragment";
    @NotNull
    public static final String PUSH_LOG_WEB_ACTIVITY = "/push/PushLogWeb";
    @NotNull
    public static final String ACTION_BUILD_ACTIVITY = "/scene/ActionBuildActivity";
    /**
     * A scene fragment addressed by its own class-style name, with no activity segment and no
     * activity constant.
     */
    @NotNull
    public static final String COMMON_MULTI_PARAMS_FRAGMENT = "/scene/CommonMultiParamsFragment";
    @NotNull
    public static final String AC_FEATURE_SETTING_FRAGMENT = "/device/ac_feature_setting/fragment";
    /**
     * Its activity half is REPEAT_DAY_SELECT_PAGE, declared much later, whose name carries no
     * ACTIVITY suffix; the fragment value is that path plus "/fragment".
     */
    @NotNull
    public static final String REPEAT_DAY_SELECT_PAGE_FRAGMENT = "/device/repeat_day_select_page/fragment";
    @NotNull
    public static final String AC_P3_PARTNER_CTRL_LEARN_FRAGMENT = "/device/ac_p3_partner_control_learn/fragment";
    @NotNull
    public static final String AC_FEATURE_SETTING_ACTIVITY = "/device/ac_feature_setting";
    @NotNull
    public static final String AC_HT_SENSOR_TIP_FRAGMENT = "/device/ac_ht_sensor_tip/fragment";
    /**
     * Sits under "/app/"; it does not start with UPDATE's "/update/" and is unrelated to the
     * UPGRADE_* device paths.
     */
    @NotNull
    public static final String APP_UPDATE_ACTIVITY = "/app/AppUpdateActivity";
    @NotNull
    public static final String AC_MANUAL_UPLOAD_REMOTE_FRAGMENT = "/device/ac_manual_upload_remote/fragment";
    @NotNull
    public static final String AC_BRAND_LIST_FRAGMENT = "/device/ac_brand_list/fragment";
    @NotNull
    public static final String AC_BRAND_LIST_ACTIVITY = "/device/ac_brand_list";
    @NotNull
    public static final String AC_P3_PARTNER_CTRL_LEARN_ACTIVITY = "/device/ac_p3_partner_control_learn";
    /**
     * P3 learn edit pair; "/device/ac_p3_learn_edit" and "/device/ac_p3_partner_control_learn" are
     * distinct pages, and neither is a prefix of the other.
     */
    @NotNull
    public static final String AC_P3_PARTNER_LEARN_EDIT_ACTIVITY = "/device/ac_p3_learn_edit";
    @NotNull
    public static final String AC_P3_PARTNER_LEARN_EDIT_FRAGMENT = "/device/ac_p3_learn_edit/fragment";
    /**
     * Plays the activity half of a pair even though the name lacks ACTIVITY;
     * AC_PARTNER_P3_UPLOAD_IR_CODE_FRAGMENT is this value plus "/fragment".
     */
    @NotNull
    public static final String AC_PARTNER_P3_UPLOAD_IR_CODE = "/device/ac_partner_p3_upload_ir";
    @NotNull
    public static final String AC_PARTNER_P3_UPLOAD_IR_CODE_FRAGMENT = "/device/ac_partner_p3_upload_ir/fragment";
    @NotNull
    public static final String AC_PARTNER_MATCH_FRAGMENT = "/device/ac_partner_match/fragment";
    /**
     * The lm_msg_ prefixes have no leading slash: MESSAGE_SECURITY + "main" gives
     * "lm_msg_security/main", equal to MESSAGE_SECURITY_MAIN. Prepending a slash would give a
     * different string.
     */
    @NotNull
    public static final String MESSAGE_SECURITY = "lm_msg_security/";
    @NotNull
    public static final String AC_PARTNER_MATCH_ACTIVITY = "/device/ac_partner_match";
    @NotNull
    public static final String MESSAGE_SECURITY_MAIN = "lm_msg_security/main";
    /**
     * Equals ANALYTICS_SETTING_HELPER + "IAnalyticsSettingHelper"; that prefix constant is
     * declared later with the value "/analytics_setting_helper/".
     */
    @NotNull
    public static final String ANALYTICS_SETTING_HELPER_SERVICE = "/analytics_setting_helper/IAnalyticsSettingHelper";
    @NotNull
    public static final String AC_MANUAL_UPLOAD_REMOTE_ACTIVITY = "/device/ac_manual_upload_remote";
    /**
     * Prefix for the mine message group; MESSAGE_MINE + "log" gives MESSAGE_MINE_LOG.
     */
    @NotNull
    public static final String MESSAGE_MINE = "lm_msg_mine/";
    /**
     * Thermostat schedule pair; THERMOSTAT_SCHEDULE_MANAGER further down starts with
     * "/device/thermostat_schedule" too, so a prefix test on this activity path also matches the
     * manager paths.
     */
    @NotNull
    public static final String THERMOSTAT_SCHEDULE_FRAGMENT = "/device/thermostat_schedule/fragment";
    @NotNull
    public static final String AC_P3_SLEEP_MODE_FRAGMENT = "/device/ac_p3_sleep_mode/fragment";
    @NotNull
    public static final String MESSAGE_MINE_LOG = "lm_msg_mine/log";
    @NotNull
    public static final String THERMOSTAT_SCHEDULE_ACTIVITY = "/device/thermostat_schedule";
    @NotNull
    public static final String AC_P3_SLEEP_MODE_ACTIVITY = "/device/ac_p3_sleep_mode";
    /**
     * Despite the MESSAGE_ prefix in its name, the value starts with "/push/" and a leading slash,
     * unlike the lm_msg_ constants, and it does not start with MESSAGE's "/message/".
     */
    @NotNull
    public static final String MESSAGE_PUSH_SERVICE = "/push/MessagePushService";
    @NotNull
    public static final String ANALYTICS_SETTING_HELPER = "/analytics_setting_helper/";
    @NotNull
    public static final String DEVICE_DIAGNOSTIC_FRAGMENT = "/device/diagnostic/fragment";
    @NotNull
    public static final String DEVICE_DIAGNOSTIC_ACTIVITY = "/device/diagnostic";
    /**
     * The automation message prefix has two children: "desc" and "active_geofence".
     */
    @NotNull
    public static final String MESSAGE_AUTOMATION = "lm_msg_automation/";
    @NotNull
    public static final String MESSAGE_AUTOMATION_DESC = "lm_msg_automation/desc";
    @NotNull
    public static final String MESSAGE_AUTOMATION_ACTIVE_GEOFENCE = "lm_msg_automation/active_geofence";
    /**
     * Declared before its prefix MESSAGE_FAMILY. Its last segment repeats the group word, giving
     * "lm_msg_family/family".
     */
    @NotNull
    public static final String MESSAGE_FAMILY_HOME = "lm_msg_family/family";
    /**
     * Sensor guide pair, built the usual way from "/device/config_sensor_guide".
     */
    @NotNull
    public static final String CONFIG_SENSOR_GUIDE_FRAGMENT = "/device/config_sensor_guide/fragment";
    @NotNull
    public static final String CONFIG_SENSOR_GUIDE_ACTIVITY = "/device/config_sensor_guide";
    @NotNull
    public static final String MESSAGE_DEVICE = "lm_msg_device/";
    @NotNull
    public static final String MESSAGE_DEVICE_MAIN = "lm_msg_device/main";
    /**
     * The geofence map has only an activity path, while the trigger action page below has both
     * halves; all three start with GEO_FENCE.
     */
    @NotNull
    public static final String GEO_FENCE_MAP_ACTIVITY = "/lm_geo_fence/GeofenceMapActivity";
    @NotNull
    public static final String GEO_FENCE_FRAGMENT = "/lm_geo_fence/GeofenceTriggerActionActivity/fragment";
    @NotNull
    public static final String GEO_FENCE_ACTIVITY = "/lm_geo_fence/GeofenceTriggerActionActivity";
    /**
     * The name is spelled CUTAIN while the segment reads curtain_control_and_setting; both halves
     * of the pair use that segment.
     */
    @NotNull
    public static final String CUTAIN_CTRL_AND_SETTING_FRAGMENT = "/device/curtain_control_and_setting/fragment";
    @NotNull
    public static final String GEO_FENCE = "/lm_geo_fence/";
    @NotNull
    public static final String CUTAIN_CTRL_AND_SETTING_ACTIVITY = "/device/curtain_control_and_setting";
    /**
     * Two browser message groups, "lm_msg_app/" and "lm_msg_browser/", each with a "url" child;
     * the children differ only by group, e.g. "lm_msg_app/url" versus "lm_msg_browser/url".
     */
    @NotNull
    public static final String MESSAGE_BROWSER_INNER = "lm_msg_app/";
    @NotNull
    public static final String MESSAGE_DEVICE_NEW_STORAGE_DETECTED = "lm_msg_device/new_storage_detected";
    @NotNull
    public static final String MESSAGE_BROWSER_INNER_URL = "lm_msg_app/url";
    /**
     * The constant name repeats DEVICE, once for the group and once for the segment
     * device_onboarding_restricted.
     */
    @NotNull
    public static final String MESSAGE_DEVICE_DEVICE_ONBOARDING_RESTRICTED = "lm_msg_device/device_onboarding_restricted";
    @NotNull
    public static final String MESSAGE_BROWSER_OUTSIDE = "lm_msg_browser/";
    @NotNull
    public static final String MESSAGE_DEVICE_OFFLINE = "lm_msg_device/offline";
    @NotNull
    public static final String MESSAGE_BROWSER_OUTSIDE_URL = "lm_msg_browser/url";
    @NotNull
    public static final String MESSAGE_DEVICE_ALBUM = "lm_msg_device/album";
    @NotNull
    public static final String SCENE = "/scene/";
    @NotNull
    public static final String MESSAGE_DEVICE_REMOTE_CALL = "lm_msg_device/remote_call";
    @NotNull
    public static final String MESSAGE_CAMERA = "lm_msg_camera/";
    /**
     * Camera message children; MESSAGE_CAMERA_HOME holds "lm_msg_camera/house", and
     * MESSAGE_CAMERA_HOUSE_EVENT holds "house_event", which also starts with
     * "lm_msg_camera/house".
     */
    @NotNull
    public static final String MESSAGE_CAMERA_AI_VIDEO_SEARCH = "lm_msg_camera/ai_video_search";
    @NotNull
    public static final String MESSAGE_CAMERA_HOME = "lm_msg_camera/house";
    @NotNull
    public static final String MESSAGE_CAMERA_HOUSE_EVENT = "lm_msg_camera/house_event";
    /**
     * Group creation has both halves, while CONFIG_GROUP_FRAGMENT has only a fragment path with no
     * "/device/config_group" activity constant.
     */
    @NotNull
    public static final String CREATE_GROUP_FRAGMENT = "/device/create_group/fragment";
    @NotNull
    public static final String CREATE_GROUP_ACTIVITY = "/device/create_group";
    @NotNull
    public static final String CONFIG_GROUP_FRAGMENT = "/device/config_group/fragment";
    @NotNull
    public static final String MESSAGE_EXPLORE = "lm_msg_explore/";
    /**
     * Two similarly named pages live under different groups: "/device/light_profiles_manager" here
     * and "/profile/LightProfilesManagerActivity" in PROFILE_MANAGER_*. They are different strings
     * and cannot be swapped.
     */
    @NotNull
    public static final String LIGHT_PROFILES_MANAGER_FRAGMENT = "/device/light_profiles_manager/fragment";
    @NotNull
    public static final String PROFILE_MANAGER_FRAGMENT = "/profile/LightProfilesManagerActivity/fragment";
    @NotNull
    public static final String RECOMMEND_POSITION_SELECT_DIALOG = "/common/ui/positionSelectDialog";
    @NotNull
    public static final String MESSAGE_EXPLORE_LIFE_INSIGHT = "lm_msg_explore/service_life_insight";
    @NotNull
    public static final String LIGHT_PROFILES_MANAGER_ACTIVITY = "/device/light_profiles_manager";
    @NotNull
    public static final String PROFILE_MANAGER_ACTIVITY = "/profile/LightProfilesManagerActivity";
    /**
     * Prefix for the PROFILE_MANAGER pair only; the /device/ light profiles paths do not start
     * with it.
     */
    @NotNull
    public static final String PROFILE = "/profile/";
    /**
     * Linkage ring pair under "/lm_automation/"; the activity half is declared a few fields later.
     */
    @NotNull
    public static final String LINKAGE_RING_MAIN_FRAGMENT = "/lm_automation/LinkageRingMainActivity/fragment";
    @NotNull
    public static final String MESSAGE_EXPLORE_SECURITY_GUARD = "lm_msg_explore/service_security_guard";
    /**
     * The name says CURTAIN_STYLE, but the value uses the segment curtain_direct_setting;
     * CURTAIN_STYLE_SETTING_FRAGMENT right below holds "/device/curtain_style_setting/fragment", a
     * different page.
     */
    @NotNull
    public static final String CURTAIN_STYLE_FRAGMENT = "/device/curtain_direct_setting/fragment";
    @NotNull
    public static final String CURTAIN_STYLE_SETTING_FRAGMENT = "/device/curtain_style_setting/fragment";
    @NotNull
    public static final String MESSAGE_EXPLORE_ENERGY = "lm_msg_explore/service_energy";
    @NotNull
    public static final String LINKAGE_RING_MAIN_ACTIVITY = "/lm_automation/LinkageRingMainActivity";
    @NotNull
    public static final String CURTAIN_STYLE_SETTING_ACTIVITY = "/device/curtain_style_setting";
    @NotNull
    public static final String MESSAGE_EXPLORE_AI_VIDEO_ANALYSIS = "lm_msg_explore/service_ai_video_analysis";
    /**
     * Prefix for the share helper group; SHARE_HELPER + "IShareHelper" gives SHARE_HELPER_SERVICE.
     */
    @NotNull
    public static final String SHARE_HELPER = "/share_helper/";
    /**
     * Paths under MINE_SETTING nest two groups: "/mine/Setting/IftttRecommendManagerActivity"
     * starts with both MINE_SETTING and MINE, so a prefix test on either matches it.
     */
    @NotNull
    public static final String MINE_SETTING_RECOMMEND_MANAGER_FRAGMENT = "/mine/Setting/IftttRecommendManagerActivity/fragment";
    @NotNull
    public static final String MINE_SETTING_RECOMMEND_MANAGER_ACTIVITY = "/mine/Setting/IftttRecommendManagerActivity";
    @NotNull
    public static final String MESSAGE_FAMILY = "lm_msg_family/";
    @NotNull
    public static final String SHARE_HELPER_SERVICE = "/share_helper/IShareHelper";
    /**
     * MESSAGE_FAMILY + "energy_consumption" gives this value; the details and invite children
     * below are built the same way.
     */
    @NotNull
    public static final String MESSAGE_FAMILY_ENERGY_CONSUMPTION = "lm_msg_family/energy_consumption";
    @NotNull
    public static final String MINE_MATTER_GUIDE_FRAGMENT = "/mine/Setting/MatterGuideFragment";
    /**
     * User center and user safety pairs under "/user/", the USER prefix;
     * "/user/UserSafetyActivity" is separate from the "/safety/" group.
     */
    @NotNull
    public static final String USER_CENTER_FRAGMENT = "/user/UserCenterActivity/fragment";
    @NotNull
    public static final String USER_CENTER_SAFETY_FRAGMENT = "/user/UserSafetyActivity/fragment";
    @NotNull
    public static final String MESSAGE_FAMILY_DETAILS = "lm_msg_family/details";
    @NotNull
    public static final String MESSAGE_FAMILY_INVITE = "lm_msg_family/invite";
    @NotNull
    public static final String USER_CENTER_ACTIVITY = "/user/UserCenterActivity";
    @NotNull
    public static final String USER_CENTER_SAFETY_ACTIVITY = "/user/UserSafetyActivity";
    /**
     * Declared before MESSAGE_SYSTEM, whose value "lm_msg_sys/" starts this path, as it does the
     * op_auth and sgcc_agreement children.
     */
    @NotNull
    public static final String MESSAGE_SYSTEM_DAILY_LIFE = "lm_msg_sys/daily_life";
    /**
     * Sleeping page pair under "/device/", not under SLEEP's "/sleep/", so
     * "/device/SleepingActivity".startsWith(SLEEP) is false.
     */
    @NotNull
    public static final String SLEEPING_FRAGMENT = "/device/SleepingActivity/fragment";
    /**
     * The name is spelled SETING; the curtain range setting pair uses the segment
     * curtain_range_setting for both halves.
     */
    @NotNull
    public static final String CURTAIN_RANGE_SETING_FRAGMENT = "/device/curtain_range_setting/fragment";
    @NotNull
    public static final String MESSAGE_SYSTEM = "lm_msg_sys/";
    /**
     * An explore fragment under "/mine/" named by its own segment; PAD_EXPLORE_FRAGMENT at the end
     * holds "/mine/PadExploreFragment", a separate string.
     */
    @NotNull
    public static final String EXPLORE_FRAGMENT = "/mine/ExploreFragment";
    @NotNull
    public static final String SECURITY_ABNORMAL_DEVICE_FRAGMENT = "/alert/AbnormalDeviceFragment";
    /**
     * The segment reads SecurityGuildActivity while the name reads GUIDE. Both halves use that
     * segment and start with ALERT.
     */
    @NotNull
    public static final String SECURITY_GUIDE_ACTIVITY = "/alert/SecurityGuildActivity";
    @NotNull
    public static final String SECURITY_GUIDE_FRAGMENT = "/alert/SecurityGuildActivity/fragment";
    @NotNull
    public static final String MESSAGE_SYSTEM_AH_SGCC_AGREEMENT = "lm_msg_sys/sgcc_agreement";
    @NotNull
    public static final String SLEEPING_ACTIVITY = "/device/SleepingActivity";
    @NotNull
    public static final String CURTAIN_RANGE_SETING_ACTIVITY = "/device/curtain_range_setting";
    @NotNull
    public static final String MESSAGE_SYSTEM_OP_AUTH = "lm_msg_sys/op_auth";
    @NotNull
    public static final String MINE_HOME_ASSIST_MAIN_FRAGMENT = "/mine/Setting/HomeAssistMainFragment";
    /**
     * User message prefix with a single child: MESSAGE_USER + "changePwd" gives
     * "lm_msg_user/changePwd".
     */
    @NotNull
    public static final String MESSAGE_USER = "lm_msg_user/";
    @NotNull
    public static final String MINE_HOME_ASSIST_SYNC_FRAGMENT = "/mine/Setting/HomeAssistSyncFragment";
    @NotNull
    public static final String MESSAGE_USER_CHANGE_PWD = "lm_msg_user/changePwd";
    /**
     * Prefix "lm_msg_enhancement/" for five children. Their name suffixes and segments differ in
     * places: VALUE_ADDED_STORAGE holds "cloud", and VALUE_ADDED_ORDER holds "orders".
     */
    @NotNull
    public static final String VALUE_ADDED = "lm_msg_enhancement/";
    @NotNull
    public static final String VALUE_ADDED_MUSIC = "lm_msg_enhancement/music";
    @NotNull
    public static final String VALUE_ADDED_ORDER = "lm_msg_enhancement/orders";
    @NotNull
    public static final String VALUE_ADDED_STORAGE = "lm_msg_enhancement/cloud";
    @NotNull
    public static final String VALUE_ADDED_SUBSCRIPTION = "lm_msg_enhancement/subscriptions";
    @NotNull
    public static final String VALUE_ADDED_VOUCHERS = "lm_msg_enhancement/vouchers";
    @NotNull
    public static final String MINE_HOME_ASSIST_SYNC_GUIDE_FRAGMENT = "/mine/Setting/HomeAssistSyncGuideFragment";
    /**
     * Prefix "/user/"; it begins the user center and user safety paths and ACCOUNT_STEP_FRAGMENT.
     */
    @NotNull
    public static final String USER = "/user/";
    /**
     * Uses the camelCase group "/addDevice/", held in ADD_DEVICE declared later; the main fragment
     * is named by its own segment rather than by an activity path plus "/fragment".
     */
    @NotNull
    public static final String ADD_DEVICE_MAIN_FRAGMENT = "/addDevice/AddDeviceMainFragment";
    /**
     * Trigger build and timer setting pairs under "/lm_automation/", each fragment being its
     * activity path plus "/fragment".
     */
    @NotNull
    public static final String TRIGGER_BUILD_FRAGMENT = "/lm_automation/TriggerBuildActivity/fragment";
    @NotNull
    public static final String TIMER_SETTING_ROOT_FRAGMENT = "/lm_automation/TimerSettingActivity/fragment";
    @NotNull
    public static final String CURTAIN_SETTING_GUIDE_FRAGMENT = "/device/curtain_setting_guide/fragment";
    @NotNull
    public static final String MINE_HOME_ASSIST_GUIDE_FRAGMENT = "/mine/Setting/HomeAssistGuideFragment";
    @NotNull
    public static final String TRIGGER_BUILD_ACTIVITY = "/lm_automation/TriggerBuildActivity";
    @NotNull
    public static final String TIMER_SETTING_ACTIVITY = "/lm_automation/TimerSettingActivity";
    @NotNull
    public static final String CURTAIN_SETTING_GUIDE_ACTIVITY = "/device/curtain_setting_guide";
    @NotNull
    public static final String MINE_HOME_ASSIST_SYNCED_LIST_FRAGMENT = "/mine/Setting/HomeAssistSyncedListFragment";
    @NotNull
    public static final String MINE_GOOGLE_GUIDE_FRAGMENT = "/mine/Setting/GoogleGuideFragment";
    /**
     * Scene edit pair under "/scene/"; SCENE_EDIT_INFO_FRAGMENT further down is a separate
     * "/scene/SceneInfoEditFragment" path with no activity segment.
     */
    @NotNull
    public static final String SCENE_EDIT_FRAGMENT = "/scene/SceneEditActivity/fragment";
    @NotNull
    public static final String MINE_HOME_ASSIST_SIGNAL_LIST_FRAGMENT = "/mine/Setting/HomeAssistSignalListFragment";
    @NotNull
    public static final String MINE_HOME_ASSIST_SIGNAL_DETAILS_ACTIVITY = "/mine/Setting/HomeAssistSignalDetailsActivity";
    @NotNull
    public static final String MINE_HOME_ASSIST_SIGNAL_DETAILS_FRAGMENT = "/mine/Setting/HomeAssistSignalDetailsActivity/fragment";
    /**
     * Trigger list and time repeat pairs under "/lm_automation/", built the same way as the
     * trigger build pair.
     */
    @NotNull
    public static final String TRIGGER_LIST_FRAGMENT = "/lm_automation/TriggerListActivity/fragment";
    @NotNull
    public static final String MULTI_LANG_SELECT_FRAGMENT = "/device/multi_lang_select/fragment";
    @NotNull
    public static final String TIME_REPEAT_SETTING_FRAGMENT = "/lm_automation/TimeRepeatSettingActivity/fragment";
    @NotNull
    public static final String SCENE_EDIT_ACTIVITY = "/scene/SceneEditActivity";
    /**
     * Panel pages use segments unlike their names: CHANGE_DEVICE_PAGE_FRAGMENT holds panel_page,
     * and KEYS_NUM_SETTING_FRAGMENT holds panel_relay_num; neither has an activity constant.
     */
    @NotNull
    public static final String CHANGE_DEVICE_PAGE_FRAGMENT = "/device/panel_page/fragment";
    @NotNull
    public static final String TRIGGER_LIST_ACTIVITY = "/lm_automation/TriggerListActivity";
    /**
     * Scene list pair sits under "/device/", not SCENE's "/scene/".
     */
    @NotNull
    public static final String SCENE_LIST_FRAGMENT = "/device/SceneListActivity/fragment";
    @NotNull
    public static final String KEYS_NUM_SETTING_FRAGMENT = "/device/panel_relay_num/fragment";
    @NotNull
    public static final String TIME_REPEAT_SETTING_ACTIVITY = "/lm_automation/TimeRepeatSettingActivity";
    @NotNull
    public static final String SCENE_LIST_ACTIVITY = "/device/SceneListActivity";
    @NotNull
    public static final String SETTING_SWITCH_INFO_FRAGMENT = "/device/switch_setting/fragment";
    @NotNull
    public static final String MULTI_LANG_SELECT_ACTIVITY = "/device/multi_lang_select";
    /**
     * Under "/sleep/" and named as a fragment, yet its value ends in zigbee_ble_real_time_page
     * with no "/fragment" suffix; the pad full-screen path below uses the _land_activity segment.
     */
    @NotNull
    public static final String SLEEP_REAL_TIME_FRAGMENT = "/sleep/zigbee_ble_real_time_page";
    @NotNull
    public static final String MULTI_SELECT_FRAGMENT = "/device/multichoose/fragment";
    @NotNull
    public static final String SCENE_EDIT_INFO_FRAGMENT = "/scene/SceneInfoEditFragment";
    /**
     * Automation edit, Automation2 guide, vassistant and weather pages follow the usual pairing
     * under "/lm_automation/".
     */
    @NotNull
    public static final String AUTOMATION_EDIT_FRAGMENT = "/lm_automation/AutomationEditActivity/fragment";
    /**
     * The feed plan edit pair uses a segment that itself ends in _activity, so the fragment value
     * is "/device/feed_plan_edit_page_activity/fragment".
     */
    @NotNull
    public static final String DEVICE_FEED_PLAN_EDIT_FRAGMENT = "/device/feed_plan_edit_page_activity/fragment";
    @NotNull
    public static final String AUTOMATION_EDIT_ACTIVITY = "/lm_automation/AutomationEditActivity";
    @NotNull
    public static final String AUTOMATION2_GUIDE_ACTIVITY = "/lm_automation/Automation2GuideActivity";
    @NotNull
    public static final String AUTOMATION2_GUIDE_FRAGMENT = "/lm_automation/Automation2GuideActivity/fragment";
    @NotNull
    public static final String AUTOMATION_VASSISTANT_ACTIVITY = "/lm_automation/AutomationVassistantActivity";
    @NotNull
    public static final String AUTOMATION_VASSISTANT_FRAGMENT = "/lm_automation/AutomationVassistantActivity/fragment";
    @NotNull
    public static final String AUTOMATION_WEATHER_ACTIVITY = "/lm_automation/AutomationWeatherActivity";
    @NotNull
    public static final String AUTOMATION_WEATHER_FRAGMENT = "/lm_automation/AutomationWeatherActivity/fragment";
    @NotNull
    public static final String DEVICE_FEED_PLAN_EDIT_ACTIVITY = "/device/feed_plan_edit_page_activity";
    @NotNull
    public static final String MULTI_TYPE_KEY_BIND_SETTING_FRAGMENT = "/device/MultiTypeKeyBindSettingActivity/fragment";
    @NotNull
    public static final String SLEEP_REAL_TIME_PAD_FULL_SCREEN_ACTIVITY = "/sleep/zigbee_ble_real_time_land_activity";
    @NotNull
    public static final String MULTI_TYPE_KEY_BIND_SETTING_ACTIVITY = "/device/MultiTypeKeyBindSettingActivity";
    /**
     * Three sleep history fragments share a stem: "/sleep/sleep_history_data_page", plus the same
     * with _day and with _week_month. startsWith on the first value matches all three.
     */
    @NotNull
    public static final String SLEEP_RECORD_FRAGMENT = "/sleep/sleep_history_data_page";
    @NotNull
    public static final String SCENE_TYPE_SWITCH_SETTING_FRAGMENT = "/device/SceneTypeSwitchSettingActivity/fragment";
    /**
     * TV parent manager pair, built the usual way.
     */
    @NotNull
    public static final String TV_PARENT_MANAGER_ACTIVITY = "/device/tv_parent_manager";
    @NotNull
    public static final String TV_PARENT_MANAGER_FRAGMENT = "/device/tv_parent_manager/fragment";
    /**
     * The name is spelled STANDY, as is the segment standy_time; only a fragment path exists for
     * it.
     */
    @NotNull
    public static final String STANDY_TIME_FRAGMENT = "/device/standy_time/fragment";
    @NotNull
    public static final String SCENE_TYPE_SWITCH_SETTING_ACTIVITY = "/device/SceneTypeSwitchSettingActivity";
    @NotNull
    public static final String SLEEP = "/sleep/";
    @NotNull
    public static final String SLEEP_RECORD_DAY_FRAGMENT = "/sleep/sleep_history_data_page_day";
    @NotNull
    public static final String SLEEP_HEALTH_SHARE_FRAGMENT = "/device/sleep_health_share/fragment";
    /**
     * Sub device list pair with the camelCase segment deviceList.
     */
    @NotNull
    public static final String SUB_DEVICE_LIST_ACTIVITY = "/device/deviceList";
    @NotNull
    public static final String SLEEP_HEALTH_SHARE_ACTIVITY = "/device/sleep_health_share";
    @NotNull
    public static final String SLEEP_RECORD_WEEK_MONTH_FRAGMENT = "/sleep/sleep_history_data_page_week_month";
    @NotNull
    public static final String SETTING_TIME_INTERVAL_FRAGMENT = "/device/time_interval/fragment";
    @NotNull
    public static final String PREVENT_MISTAKEN_DELETE_FRAGMENT = "/device/PreventMistakenDeleteActivity/fragment";
    @NotNull
    public static final String SUB_DEVICE_LIST_FRAGMENT = "/device/deviceList/fragment";
    /**
     * The sleep latest pair follows the "/fragment" pairing, unlike the sleep history fragments
     * above it.
     */
    @NotNull
    public static final String SLEEP_LATEST_ACTIVITY = "/sleep/sleep_latest_page";
    @NotNull
    public static final String PREVENT_MISTAKEN_DELETE_ACTIVITY = "/device/PreventMistakenDeleteActivity";
    @NotNull
    public static final String REPLACE_DEVICE_PROGRESS_FRAGMENT = "/device/replace_device_progress/fragment";
    @NotNull
    public static final String STATE_LIST_FRAGMENT = "/device/states_list/fragment";
    @NotNull
    public static final String SLEEP_LATEST_FRAGMENT = "/sleep/sleep_latest_page/fragment";
    /**
     * The value uses the segment pwd_set even though the name reads SECURITY_SETTING; no activity
     * constant holds "/device/pwd_set".
     */
    @NotNull
    public static final String SECURITY_SETTING_FRAGMENT = "/device/pwd_set/fragment";
    @NotNull
    public static final String REPLACE_DEVICE_PROGRESS_ACTIVITY = "/device/replace_device_progress";
    @NotNull
    public static final String STATE_LIST_ACTIVITY = "/device/states_list";
    @NotNull
    public static final String SLEEP_TIME_SET_FRAGMENT = "/sleep/sleep_time_set_page/fragment";
    @NotNull
    public static final String DEVICE_HOMEPAGE_SETTING_FRAGMENT = "/device/homepage/fragment";
    /**
     * Sits under "/widget/", the WIDEGT prefix; the names are spelled WIDEGT and FRAGMRENT, and
     * the segment is edit_widget_scene_fragment.
     */
    @NotNull
    public static final String WIDEGT_SCENE_EDIT_FRAGMRENT = "/widget/edit_widget_scene_fragment";
    @NotNull
    public static final String DEVICE_HOMEPAGE_SETTING_ACTIVITY = "/device/homepage";
    @NotNull
    public static final String SLEEP_TIME_SET_ACTIVITY = "/sleep/sleep_time_set_page";
    @NotNull
    public static final String SIGN_SENSOR_SETTING_FRAGMENT = "/device/sign_sensor_gesture_setting/fragment";
    @NotNull
    public static final String DEVICE_DETAIL_NATIVE_FRAGMENT = "/device/device_setting_native/fragment";
    /**
     * Uses the segment quick_cool_activity2, so it is a different page from AC_QUICK_COOL_*, which
     * holds "/device/ac_quick_cool".
     */
    @NotNull
    public static final String PUSH_AC_P3_COOL_TIME_FRAGMENT = "/device/quick_cool_activity2/fragment";
    @NotNull
    public static final String DEVICE_DETAIL_NATIVE_ACTIVITY = "/device/device_setting_native";
    @NotNull
    public static final String PUSH_AC_P3_COOL_TIME_ACTIVITY = "/device/quick_cool_activity2";
    @NotNull
    public static final String WIDEGT = "/widget/";
    @NotNull
    public static final String AC_QUICK_COOL_FRAGMENT = "/device/ac_quick_cool/fragment";
    @NotNull
    public static final String DEVICE_CTRL_RELAY_LOCK_SETTING_FRAGMENT = "/device/CtrlRelayLockSettingActivity/fragment";
    @NotNull
    public static final String AC_QUICK_COOL_ACTIVITY = "/device/ac_quick_cool";
    @NotNull
    public static final String DEVICE_CTRL_RELAY_LOCK_SETTING_ACTIVITY = "/device/CtrlRelayLockSettingActivity";
    /**
     * Prefix "/addDevice/" for the add-device main, success and card edit paths.
     */
    @NotNull
    public static final String ADD_DEVICE = "/addDevice/";
    /**
     * Qiao command pair under "/lm_automation/"; PANEL_QIAO_VOICE_CONFIG is a separate pair under
     * "/device/".
     */
    @NotNull
    public static final String QIAO_COMMAND_FRAGMENT = "/lm_automation/QiaoCommandActivity/fragment";
    @NotNull
    public static final String NEXT_WIDGET_PAGE_FRAGMENT = "/device/next_widget_page/fragment";
    @NotNull
    public static final String DEVICE_ASSOCIATION_FRAGMENT = "/device/association/fragment";
    @NotNull
    public static final String QIAO_COMMAND_ACTIVITY = "/lm_automation/QiaoCommandActivity";
    @NotNull
    public static final String HVAC_CONTROL_FRAGMENT = "/device/hvac_ctrl/fragment";
    @NotNull
    public static final String DEVICE_ASSOCIATION_ACTIVITY = "/device/association";
    @NotNull
    public static final String ADD_DEVICE_MAIN_ACTIVITY = "/addDevice/AddDeviceMainActivity";
    @NotNull
    public static final String HVAC_CONTROL_ACTIVITY = "/device/hvac_ctrl";
    @NotNull
    public static final String RADAR_RANGE_FRAGMENT = "/lm_automation/RadarRangeActivity/fragment";
    /**
     * The segment is spelled AddDeviceSucccessFragment with three c's; code that compares against
     * this value must use that exact spelling.
     */
    @NotNull
    public static final String ADD_DEVICE_SUCCESS_FRAGMENT = "/addDevice/AddDeviceSucccessFragment";
    @NotNull
    public static final String CHANGE_ICON_FRAGMENT = "/scene/ChangeIconActivity/fragment";
    @NotNull
    public static final String DEVICE_REPLACE_FRAGMENT = "/device/replace_offline/fragment";
    @NotNull
    public static final String RADAR_RANGE_ACTIVITY = "/lm_automation/RadarRangeActivity";
    @NotNull
    public static final String ADD_DEVICE_CARD_EDIT_FRAGMENT = "/addDevice/AddDeviceCardEditFragment";
    @NotNull
    public static final String CHANGE_ICON_ACTIVITY = "/scene/ChangeIconActivity";
    @NotNull
    public static final String DEVICE_REPLACE_ACTIVITY = "/device/replace_offline";
    @NotNull
    public static final String GESTURES_FRAGMENT = "/lm_automation/GesturesFragment";
    @NotNull
    public static final String AQARA_COPILOT_SETTING_ACTIVITY = "/mine/Setting/AqaraCopilotSettingActivity";
    @NotNull
    public static final String AQARA_COPILOT_SETTING_FRAGMENT = "/mine/Setting/AqaraCopilotSettingActivity/fragment";
    @NotNull
    public static final String DEVICE_MAIN_FRAGMENT = "/device/DeviceMainActivity/fragment";
    @NotNull
    public static final String DEVICE_MAIN_ACTIVITY = "/device/DeviceMainActivity";
    @NotNull
    public static final String PUSH_MSG_ACTION_BUILD_FRAGMENT = "/lm_automation/PushMsgActionBuildActivity/fragment";
    /**
     * Prefix "/lm_community/" for the community web pair just below.
     */
    @NotNull
    public static final String COMMUNITY = "/lm_community/";
    @NotNull
    public static final String VIEW_SETTING_CAMERA_PRIVACY_MASKED_AREA_FRAGMENT = "/device/privacy_masked_area/fragment";
    @NotNull
    public static final String PUSH_MSG_ACTION_BUILD_ACTIVITY = "/lm_automation/PushMsgActionBuildActivity";
    @NotNull
    public static final String CAMERA_TO_RN_PAGE = "/device/camera_to_rn_page";
    @NotNull
    public static final String COMMUNITY_WEB_FRAGMENT = "/lm_community/CommunityMainActivity/fragment";
    @NotNull
    public static final String IFTTT_RES_INDEX_SELECT_FRAGMENT = "/lm_automation/IFTTTResIndexSelectActivity/fragment";
    @NotNull
    public static final String DEVICE_DESCRIPTION_PAGE_FRAGMENT = "/device/device_description_page/fragment";
    @NotNull
    public static final String COMMUNITY_WEB_ACTIVITY = "/lm_community/CommunityMainActivity";
    @NotNull
    public static final String IFTTT_RES_INDEX_SELECT_ACTIVITY = "/lm_automation/IFTTTResIndexSelectActivity";
    @NotNull
    public static final String PRIVACY_PROTOCOL_NO_MODEL_FRAGMENT = "/device/privacy_protocol_no_model/fragment";
    @NotNull
    public static final String DEVICE_DESCRIPTION_PAGE_ACTIVITY = "/device/device_description_page";
    @NotNull
    public static final String MORE_SETTING_FRAGMENT = "/device/more_setting/fragment";
    @NotNull
    public static final String IFTTT_DETAIL_BUILD_FRAGMENT = "/lm_automation/IFTTTDetailBuildActivity/fragment";
    /**
     * Its value has an extra segment after "/fragment", giving
     * "/device/device_setting_no_model/fragment/internal", and no
     * "/device/device_setting_no_model" activity constant exists.
     */
    @NotNull
    public static final String DEVICE_SETTING_NO_MODEL_FRAGMENT = "/device/device_setting_no_model/fragment/internal";
    @NotNull
    public static final String MORE_SETTING_ACTIVITY = "/device/more_setting";
    @NotNull
    public static final String NETWORK_MSG_ACTIVITY = "/device/network_msg";
    @NotNull
    public static final String NETWORK_MSG_FRAGMENT = "/device/network_msg/fragment";
    /**
     * Prefix "/update/"; the firmware upgrade paths below sit under "/device/" instead and do not
     * start with it.
     */
    @NotNull
    public static final String UPDATE = "/update/";
    /**
     * Two firmware upgrade pairs, upgrade_firmware and upgrade_firmware2.
     * "/device/upgrade_firmware2".startsWith(UPGRADE_ACTIVITY) is true, so a prefix test on the
     * first activity also matches the second pair.
     */
    @NotNull
    public static final String UPGRADE_2_ACTIVITY = "/device/upgrade_firmware2";
    @NotNull
    public static final String UPGRADE_2_FRAGMENT = "/device/upgrade_firmware2/fragment";
    @NotNull
    public static final String UPGRADE_ACTIVITY = "/device/upgrade_firmware";
    @NotNull
    public static final String UPGRADE_FRAGMENT = "/device/upgrade_firmware/fragment";
    @NotNull
    public static final String DEVICE_MATERIAL_PAGE_ACTIVITY = "/device/device_material_page";
    @NotNull
    public static final String IFTTT_DETAIL_BUILD_ACTIVITY = "/lm_automation/IFTTTDetailBuildActivity";
    @NotNull
    public static final String PRIVACY_PROTOCOL_NO_MODEL_ACTIVITY = "/device/privacy_protocol_no_model";
    /**
     * CURRENT_MODE_FRAGMENT and PAGE_SETTING_INFO_LIST_ITEM_FRAGMENT hold the same literal. Java
     * interns equal literals, so the two fields refer to one String object, and no comparison can
     * tell which name produced it.
     */
    @NotNull
    public static final String CURRENT_MODE_FRAGMENT = "/device/single_choose/fragment";
    @NotNull
    public static final String PAGE_SETTING_INFO_LIST_ITEM_FRAGMENT = "/device/single_choose/fragment";
    /**
     * Uses single_choose_pro, a separate page from single_choose, though
     * startsWith("/device/single_choose") matches both.
     */
    @NotNull
    public static final String PAGE_SINGLE_SELECT_FRAGMENT = "/device/single_choose_pro/fragment";
    @NotNull
    public static final String DEVICE_CHART_ACTIVITY = "/device/chart";
    @NotNull
    public static final String IFTTT_ACTION_LIST_FRAGMENT = "/lm_automation/IFTTTActionListActivity/fragment";
    @NotNull
    public static final String PRIVACY_PROTOCOL_FRAGMENT = "/device/privacy_protocol/fragment";
    @NotNull
    public static final String DEVICE_CHART_FRAGMENT = "/device/chart/fragment";
    @NotNull
    public static final String SWITCH_CONTROL_MODE_FRAGMENT = "/device/switch_control_mode_setting/fragment";
    @NotNull
    public static final String IFTTT_ACTION_LIST_ACTIVITY = "/lm_automation/IFTTTActionListActivity";
    @NotNull
    public static final String PRIVACY_PROTOCOL_ACTIVITY = "/device/privacy_protocol";
    /**
     * Thermostat schedule manager pair; "/device/thermostat_schedule_manager" also starts with
     * THERMOSTAT_SCHEDULE_ACTIVITY's value.
     */
    @NotNull
    public static final String THERMOSTAT_SCHEDULE_MANAGER_FRAGMENT = "/device/thermostat_schedule_manager/fragment";
    /**
     * Lock pages under "/lm_lock/" come as pairs whose activity segment begins with BleLock, the
     * fragment being that path plus "/fragment".
     */
    @NotNull
    public static final String LOCK_ERROR_LIST_FRAGMENT = "/lm_lock/BleLockErrorListActivity/fragment";
    /**
     * The fragment name says MANAGE and the activity name says MANAGER; both values use
     * PermissionManagerActivity and start with MINE_SETTING.
     */
    @NotNull
    public static final String MINE_SETTING_PERMISSION_MANAGE_FRAGMENT = "/mine/Setting/PermissionManagerActivity/fragment";
    @NotNull
    public static final String SWITCH_CONTROL_MODE_ACTIVITY = "/device/switch_control_mode_setting";
    @NotNull
    public static final String DEVICE_MATERIAL_PAGE_FRAGMENT = "/device/device_material_page/fragment";
    @NotNull
    public static final String LOCK_TEMP_PASSWORD_FRAGMENT = "/lm_lock/BleLockTempPasswordActivity/fragment";
    @NotNull
    public static final String THERMOSTAT_SCHEDULE_MANAGER_ACTIVITY = "/device/thermostat_schedule_manager";
    @NotNull
    public static final String LOCK_ERROR_LIST_ACTIVITY = "/lm_lock/BleLockErrorListActivity";
    @NotNull
    public static final String MINE_SETTING_PERMISSION_MANAGER_ACTIVITY = "/mine/Setting/PermissionManagerActivity";
    @NotNull
    public static final String LOCK_QUICK_GUIDE_FRAGMENT = "/lm_lock/BleLockQuickGuideActivity/fragment";
    @NotNull
    public static final String LOCK_QUICK_GUIDE_ACTIVITY = "/lm_lock/BleLockQuickGuideActivity";
    @NotNull
    public static final String LOCK_DEVICE_INFO_FRAGMENT = "/lm_lock/BleLockDeviceInfoActivity/fragment";
    @NotNull
    public static final String LOCK_DEVICE_INFO_ACTIVITY = "/lm_lock/BleLockDeviceInfoActivity";
    @NotNull
    public static final String TEMP_BRIGHTNESS_SETTING_FRAGMENT = "/device/temp_brightness_setting/fragment";
    @NotNull
    public static final String TEMP_BRIGHTNESS_SETTING_ACTIVITY = "/device/temp_brightness_setting";
    @NotNull
    public static final String LOCK_LOG_FRAGMENT = "/lm_lock/BleLockLogActivity/fragment";
    @NotNull
    public static final String LOCK_LOG_ACTIVITY = "/lm_lock/BleLockLogActivity";
    @NotNull
    public static final String LOCK_SELECT_WIFI_FRAGMENT = "/lm_lock/BleLockSelectWifiActivity/fragment";
    @NotNull
    public static final String LOCK_SELECT_WIFI_ACTIVITY = "/lm_lock/BleLockSelectWifiActivity";
    /**
     * DEVICE_ACTIVITY pairs with DEVICE_FRAGMENT further down; DEVICE_MAIN_* uses the
     * DeviceMainActivity segment and is a separate pair.
     */
    @NotNull
    public static final String DEVICE_ACTIVITY = "/device/DeviceActivity";
    @NotNull
    public static final String LOCK_SELECT_WIFI_WAIT_FRAGMENT = "/lm_lock/BleLockSelectWifiWaitActivity/fragment";
    /**
     * MINE_SETTING starts with MINE, so the settings pages nest inside both prefixes, e.g.
     * "/mine/Setting/MineSettingActivity" matches startsWith(MINE) and startsWith(MINE_SETTING).
     */
    @NotNull
    public static final String MINE_SETTING_FRAGMENT = "/mine/Setting/MineSettingActivity/fragment";
    @NotNull
    public static final String MINE_SETTING = "/mine/Setting/";
    @NotNull
    public static final String MINE_SETTING_ACTIVITY = "/mine/Setting/MineSettingActivity";
    @NotNull
    public static final String MINE = "/mine/";
    @NotNull
    public static final String LOCK_PERMISSION_CHOOSE_FRAGMENT = "/lm_lock/BleLockPermissionChooseActivity/fragment";
    /**
     * The mine fragment sits directly under "/mine/" with its own segment; PAD_MINE_FRAGMENT at
     * the end holds "/mine/PadMineFragment".
     */
    @NotNull
    public static final String MINE_FRAGMENT = "/mine/MineFragment";
    @NotNull
    public static final String LOCK_TEMP_PASSWORD_ACTIVITY = "/lm_lock/BleLockTempPasswordActivity";
    @NotNull
    public static final String MINE_SETTING_AI_LABORATORY_FRAGMENT = "/mine/Setting//AiLaboratoryFragment";
    @NotNull
    public static final String MINE_SETTING_PRIVACY_FRAGMENT = "/mine/Setting/PrivacyActivity/fragment";
    @NotNull
    public static final String MINE_SETTING_PRIVACY_ACTIVITY = "/mine/Setting/PrivacyActivity";
    @NotNull
    public static final String MINE_SETTING_UNIT_FRAGMENT = "/mine/Setting/TemperatureActivity/fragment";
    @NotNull
    public static final String MINE_SETTING_UNIT_ACTIVITY = "/mine/Setting/TemperatureActivity";
    @NotNull
    public static final String LOCK_SELECT_WIFI_WAIT_ACTIVITY = "/lm_lock/BleLockSelectWifiWaitActivity";
    /**
     * Bell and vibrate fragments sit one level under the push settings activity path, so each
     * value starts with MINE_SETTING_PUSH_ACTIVITY, e.g. "/mine/Setting/PushActivity" +
     * "/BellVibrateSettingFragment".
     */
    @NotNull
    public static final String MINE_BELL_VIBRATE_SETTING_MAIN_FRAGMENT = "/mine/Setting/PushActivity/BellVibrateSettingFragment";
    @NotNull
    public static final String MINE_BELL_VIBRATE_SETTING_DETAIL_FRAGMENT = "/mine/Setting/PushActivity/BellVibrateSettingDetailFragment";
    @NotNull
    public static final String LOCK_PERIODIC_CONFIG_FRAGMENT = "/lm_lock/BleLockPeriodicConfigActivity/fragment";
    @NotNull
    public static final String REPEAT_DAY_SELECT_PAGE = "/device/repeat_day_select_page";
    @NotNull
    public static final String LOCK_SETTING_PAGE_FRAGMENT = "/lm_lock/BleLockSettingPageActivity/fragment";
    @NotNull
    public static final String LOCK_BELONG_GATEWAY_FRAGMENT = "/lm_lock/BleLockBelongGatewayActivity/fragment";
    @NotNull
    public static final String VIEW_SETTING_CAMERA_GESTURE_AREA_FRAGMENT = "/device/gesture_area_setting/fragment";
    @NotNull
    public static final String LOCK_SURE_BIND_GATEWAY_FRAGMENT = "/lm_lock/BleLockSureBindGatewayActivity/fragment";
    @NotNull
    public static final String DEVICE_COUNT_DOWN_FRAGMENT = "/device/device_count_down/fragment";
    @NotNull
    public static final String LOCK_PRIVACY_WARNING_FRAGMENT = "/lm_lock/BleLockPrivacyWarningActivity/fragment";
    @NotNull
    public static final String DEVICE_COUNT_DOWN_ACTIVITY = "/device/device_count_down";
    @NotNull
    public static final String LOCK_INTRODUCTION_FRAGMENT = "/lm_lock/BleLockIntroductionActivity/fragment";
    /**
     * Automation list and list edit pairs; "/lm_automation/AutomationListEditActivity" also starts
     * with "/lm_automation/AutomationList", the stem of the list activity.
     */
    @NotNull
    public static final String AUTOMATION_LIST_FRAGMENT = "/lm_automation/AutomationListActivity/fragment";
    @NotNull
    public static final String LOCK_PERIODIC_CONFIG_ACTIVITY = "/lm_lock/BleLockPeriodicConfigActivity";
    @NotNull
    public static final String AUTOMATION_LIST_ACTIVITY = "/lm_automation/AutomationListActivity";
    @NotNull
    public static final String AUTOMATION_LIST_EDIT_ACTIVITY = "/lm_automation/AutomationListEditActivity";
    @NotNull
    public static final String AUTOMATION_LIST_EDIT_FRAGMENT = "/lm_automation/AutomationListEditActivity/fragment";
    /**
     * Its segment is the upper-case text AUTOMATION_SCENE_LIST_ACTIVITY. String comparison is
     * case-sensitive, so a lower-case or camelCase spelling of that segment is a different path.
     */
    @NotNull
    public static final String AUTOMATION_SCENE_LIST_ACTIVITY = "/lm_automation/AUTOMATION_SCENE_LIST_ACTIVITY";
    @NotNull
    public static final String AUTOMATION_SCENE_LIST_FRAGMENT = "/lm_automation/AUTOMATION_SCENE_LIST_ACTIVITY/fragment";
    /**
     * The old more-settings pair uses the segment LockMoreSettingActivity, while
     * LOCK_MORE_SETTING_* uses BleLockMoreSettingActivity. Neither value starts with the other, so
     * the two pairs never overlap.
     */
    @NotNull
    public static final String LOCK_OLD_MORE_SETTING_FRAGMENT = "/lm_lock/LockMoreSettingActivity/fragment";
    @NotNull
    public static final String LOCK_SETTING_PAGE_ACTIVITY = "/lm_lock/BleLockSettingPageActivity";
    @NotNull
    public static final String DEVICE_FRAGMENT = "/device/DeviceActivity/fragment";
    /**
     * Its fragment constant follows a few fields later; the name carries no ACTIVITY suffix, as
     * with REPEAT_DAY_SELECT_PAGE.
     */
    @NotNull
    public static final String AC_SLEEP_MODE_SELECT_PAGE = "/device/ac_sleep_mode_select_page";
    @NotNull
    public static final String LOCK_INTRODUCTION_ACTIVITY = "/lm_lock/BleLockIntroductionActivity";
    @NotNull
    public static final String LOCK_PRIVACY_WARNING_ACTIVITY = "/lm_lock/BleLockPrivacyWarningActivity";
    @NotNull
    public static final String AC_SLEEP_MODE_SELECT_PAGE_FRAGMENT = "/device/ac_sleep_mode_select_page/fragment";
    @NotNull
    public static final String LOCK_OLD_MORE_SETTING_ACTIVITY = "/lm_lock/LockMoreSettingActivity";
    @NotNull
    public static final String LOCK_MORE_SETTING_ACTIVITY = "/lm_lock/BleLockMoreSettingActivity";
    @NotNull
    public static final String LOCK_MORE_SETTING_FRAGMENT = "/lm_lock/BleLockMoreSettingActivity/fragment";
    @NotNull
    public static final String LOCK_EFFECTIVE_TIME_ACTIVITY = "/lm_lock/BleLockEffectiveTimeActivity";
    @NotNull
    public static final String LOCK_EFFECTIVE_TIME_FRAGMENT = "/lm_lock/BleLockEffectiveTimeActivity/fragment";
    @NotNull
    public static final String LOCK_NFC_MANAGE_ACTIVITY = "/lm_lock/BleLockNFCManageActivity";
    @NotNull
    public static final String LOCK_NFC_MANAGE_FRAGMENT = "/lm_lock/BleLockNFCManageActivity/fragment";
    @NotNull
    public static final String LOCK_WIFI_INFO_ACTIVITY = "/lm_lock/BleLockWifiInfoActivity";
    @NotNull
    public static final String LOCK_WIFI_INFO_FRAGMENT = "/lm_lock/BleLockWifiInfoActivity/fragment";
    /**
     * Prefix "/lm_lock/" for every lock path in this class, including the DQ1 control page and the
     * old more-settings page, whose segments do not begin with BleLock.
     */
    @NotNull
    public static final String LOCK = "/lm_lock/";
    @NotNull
    public static final String LOCK_ADD_DEVICE_MAIN_FRAGMENT = "/lm_lock/BleLockAddDeviceMainActivity/fragment";
    @NotNull
    public static final String LOCK_UPGRADE_FIRMWARE_FRAGMENT = "/lm_lock/BleLockUpgradeFirmwareActivity/fragment";
    @NotNull
    public static final String LOCK_UPGRADE_FIRMWARE_ACTIVITY = "/lm_lock/BleLockUpgradeFirmwareActivity";
    /**
     * Associate humiture pair; its segment ends in _activity, so the fragment holds
     * "/device/associate_humiture_device_activity/fragment".
     */
    @NotNull
    public static final String DEVICE_ASSOCIATE_HUMITURE_DEVICE_FRAGMENT = "/device/associate_humiture_device_activity/fragment";
    @NotNull
    public static final String LOCK_ERROR_DETAIL_FRAGMENT = "/lm_lock/BleLockErrorDetailActivity/fragment";
    @NotNull
    public static final String LOCK_ERROR_DETAIL_ACTIVITY = "/lm_lock/BleLockErrorDetailActivity";
    @NotNull
    public static final String LOCK_DQ1_CONTROL_PAGE_FRAGMENT = "/lm_lock/DQ1ControlPageActivity/fragment";
    @NotNull
    public static final String LOCK_DQ1_CONTROL_PAGE_ACTIVITY = "/lm_lock/DQ1ControlPageActivity";
    @NotNull
    public static final String DEVICE_ASSOCIATE_HUMITURE_DEVICE_ACTIVITY = "/device/associate_humiture_device_activity";
    @NotNull
    public static final String LOCK_ADD_DEVICE_MAIN_ACTIVITY = "/lm_lock/BleLockAddDeviceMainActivity";
    /**
     * Message center pair under "/message/", the MESSAGE prefix; that group is separate from the
     * lm_msg_ message routes, which start with neither a slash nor "message".
     */
    @NotNull
    public static final String MESSAGE_CENTER_FRAGMENT = "/message/MessageCenterActivity/fragment";
    @NotNull
    public static final String LOCK_AUTO_OTA_FRAGMENT = "/lm_lock/BleLockAutoOtaActivity/fragment";
    @NotNull
    public static final String LOCK_AUTO_OTA_ACTIVITY = "/lm_lock/BleLockAutoOtaActivity";
    @NotNull
    public static final String CAMERA_MORE_SETTING_FRAGMENT = "/device/camera_more_setting/fragment";
    @NotNull
    public static final String CAMERA_MORE_SETTING_ACTIVITY = "/device/camera_more_setting";
    @NotNull
    public static final String MESSAGE_CENTER_ACTIVITY = "/message/MessageCenterActivity";
    @NotNull
    public static final String MESSAGE = "/message/";
    @NotNull
    public static final String LOCK_BELONG_GATEWAY_ACTIVITY = "/lm_lock/BleLockBelongGatewayActivity";
    /**
     * Push settings fragments nest under the push activity path, like the bell and vibrate ones:
     * notification, settings and daily life each add their own class-style segment.
     */
    @NotNull
    public static final String MINE_SETTING_PUSH_NOTIFICATION_FRAGMENT = "/mine/Setting/PushActivity/PushNotificationSettingFragment";
    @NotNull
    public static final String MINE_SETTING_PUSH_ACTIVITY = "/mine/Setting/PushActivity";
    @NotNull
    public static final String MINE_SETTING_PUSH_FRAGMENT = "/mine/Setting/PushActivity/PushSettingFragment";
    @NotNull
    public static final String MINE_SETTING_PUSH_DAILY_LIFE_FRAGMENT = "/mine/Setting/PushActivity/PushDailyLifeFragment";
    @NotNull
    public static final String LOCK_SURE_BIND_GATEWAY_ACTIVITY = "/lm_lock/BleLockSureBindGatewayActivity";
    @NotNull
    public static final String LOCK_PERMISSION_CHOOSE_ACTIVITY = "/lm_lock/BleLockPermissionChooseActivity";
    @NotNull
    public static final String LOCK_USER_MANAGE_FRAGMENT = "/lm_lock/BleLockUserManageActivity/fragment";
    @NotNull
    public static final String LOCK_USER_MANAGE_ACTIVITY = "/lm_lock/BleLockUserManageActivity";
    /**
     * Lock user add, NFC, finger and password pages each follow the BleLock pairing under
     * "/lm_lock/".
     */
    @NotNull
    public static final String LOCK_USER_ADD_ACTIVITY = "/lm_lock/BleLockUserAddActivity";
    @NotNull
    public static final String LOCK_USER_ADD_FRAGMENT = "/lm_lock/BleLockUserAddActivity/fragment";
    @NotNull
    public static final String LOCK_ADD_NFC_FRAGMENT = "/lm_lock/BleLockAddNFCActivity/fragment";
    @NotNull
    public static final String LOCK_ADD_NFC_ACTIVITY = "/lm_lock/BleLockAddNFCActivity";
    @NotNull
    public static final String LOCK_ADD_FINGER_ACTIVITY = "/lm_lock/BleLockAddFingerActivity";
    @NotNull
    public static final String LOCK_ADD_FINGER_FRAGMENT = "/lm_lock/BleLockAddFingerActivity/fragment";
    @NotNull
    public static final String LOCK_ADD_PASSWORD_ACTIVITY = "/lm_lock/BleLockAddPasswordActivity";
    @NotNull
    public static final String LOCK_ADD_PASSWORD_FRAGMENT = "/lm_lock/BleLockAddPasswordActivity/fragment";
    /**
     * The space service pair breaks the usual suffix: its fragment value ends in
     * "/SpaceServiceFragment" rather than "/fragment". The scene snapshot fragment below also
     * nests under the same activity path.
     */
    @NotNull
    public static final String AUTOMATION_SPACE_SERVICE_ACTIVITY = "/lm_automation/SpaceServiceActivity";

    @NotNull
    public static final String AUTOMATION_SPACE_SERVICE_FRAGMENT = "/lm_automation/SpaceServiceActivity/SpaceServiceFragment";

    @NotNull
    public static final String AUTOMATION_SCENE_SNAPSHOT_FRAGMENT = "/lm_automation/SpaceServiceActivity/SceneSnapshotFragment";
    /**
     * Prefix "/project/" for one path; PROJECT_PROJECT_TRANSFER_FRAGMENT holds the segment
     * ISPEvaluationFragment, which differs from its name.
     */
    @NotNull
    public static final String PROJECT = "/project/";
    @NotNull
    public static final String PROJECT_PROJECT_TRANSFER_FRAGMENT = "/project/ISPEvaluationFragment";
    /**
     * The Pad fragments sit in three different groups, "/mine/", "/lm_automation/" and "/device/";
     * they share only the Pad start of the last segment, so no single prefix covers them.
     */
    @NotNull
    public static final String PAD_MINE_FRAGMENT = "/mine/PadMineFragment";
    @NotNull
    public static final String PAD_AUTOMATION_LIST_FRAGMENT = "/lm_automation/PadAutomationListFragment";
    @NotNull
    public static final String PAD_DEVICE_LIST_FRAGMENT = "/device/PadDeviceListPageFragment";
    @NotNull
    public static final String PAD_EXPLORE_FRAGMENT = "/mine/PadExploreFragment";
}
