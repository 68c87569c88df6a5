package com.evririo.aqara.application.repository.aiot;

/**
 * The app's web pages: the page kinds the settings web page opens (carried as the "aiotType" extra)
 * and the FAQ configuration identifiers.
 */
public class BaseWebApi {

    /** FAQ configuration of the region setting page. */
    public static final String accountRegionSettingAction = "account_region_setting";

    public enum AIOT_URLType {
        AQARA_HOME,
        ADD_REMOTE_KEY_DESCRIPTION,
        SCENE_PANEL_HELP_GUIDE,
        CURTAIN_RANGE_SETTING,
        NAS_HELP_PAGE,
        PRIVACY_POLICY,
        DEVICE_FAQ,
        TERMS_OF_USAGE,
        ALEXA_BIND,
        Device_Wat,
        Device_History,
        Device_Power,
        AUTOMATION_DEFAULT_GUIDE,
        SCENE_DEFAULT_GUIDE,
        FAMILY_INVITE_SHARE
    }
}
