package com.evririo.aqara.application.repository.aiot;

import com.evririo.aqara.R;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.repository.BaseAPIManager;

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

    /**
     * The address of a page kind's web page on the current server's web-page host, ready for its query
     * parameters. The tree names the page of one kind only: the family invitation's (the
     * family_invite_share_path setting).
     */
    public static String buildAiotUrl(AIOT_URLType type) {
        if (type != AIOT_URLType.FAMILY_INVITE_SHARE) {
            throw new IllegalArgumentException("no web page is named for " + type);
        }
        return BaseAPIManager.getBaseH5Url() + AppContext.getContext().getString(R.string.family_invite_share_path);
    }
}
