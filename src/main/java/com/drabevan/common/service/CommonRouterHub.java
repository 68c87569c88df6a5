/*
 * Collects the string paths by which modules register and look up ARouter routes and providers.
 * Most groups come as a prefix ending in a slash, like LOG "/log/", plus full paths that begin
 * with it, like LOG_SERVICE "/log/ILog". Some full paths are written out as literals and others
 * are built by concatenating a prefix, so editing a prefix changes only the derived paths. All
 * fields are compile-time constants, so callers inline their values.
 */
package com.drabevan.common.service;

import org.jetbrains.annotations.NotNull;

public final class CommonRouterHub {
    @NotNull
    public static final String LOG = "/log/";
    @NotNull
    public static final String LOG_SERVICE = "/log/ILog";
    @NotNull
    public static final String TIMEZONE = "/timeZone/";
    @NotNull
    public static final String TIMEZONE_SERVICE = "/timeZone/TimeZoneService";
    @NotNull
    public static final String SPLASH = "/splash/";
    @NotNull
    public static final String SPLASH_SERVICE = "/splash/ISplash";
    @NotNull
    public static final String DEVICE = "/device/";
    @NotNull
    public static final String DEVICE_SERVICE = "/device/IDevice";
    @NotNull
    public static final String DEVICE_ICON_SERVICE = "/device/IDeviceIcon";
    @NotNull
    public static final String LOGIN = "/login/";
    @NotNull
    public static final String LOGIN_SERVICE = "/login/ILogin";
    @NotNull
    public static final String TERMS_SERVICE = "/login/ITerms";
    @NotNull
    public static final String ACCOUNT = "/account/";
    @NotNull
    public static final String USER_CENTER = "/user_center/";
    @NotNull
    public static final String USER_CENTER_SERVICE = "/user_center/IUserCenter";
    /**
     * Unlike most prefixes here, this one has no trailing slash.
     */
    @NotNull
    public static final String FRAGMENT = "/fragment";
    @NotNull
    public static final String APP = "/app/";
    @NotNull
    public static final String REGION = "/region/";
    @NotNull
    public static final String REGION_SERVICE = "/region/RegionService";
    @NotNull
    public static final String REGION_FRAGMENT = "/region/RegionListActivity/fragment";
    /**
     * Written out in full rather than built from APP, so it keeps its value if APP changes.
     */
    @NotNull
    public static final String PROJECT_SERVICE = "/app/IProject";
    @NotNull
    public static final String HOME_ROOT_SERVICE = "/app/IHomeRoot";
    @NotNull
    public static final String MYGUARD_SERVICE = "/myguard/IMyGuard";
    @NotNull
    public static final String MYGUARD = "/myguard/";
    @NotNull
    public static final String APP_SERVICE = "/app/IApp";
    @NotNull
    public static final String ACCOUNT_TYPE_SERVICE = "/app/IAccountType";
    @NotNull
    public static final String KEEP_ALIVE_SERVICE = "/app/IKeepAlive";
    @NotNull
    public static final String VOICE_CALL_BACK = "/app/IVoiceCallback";
    @NotNull
    public static final String DEVICE_JOIN_SERVICE = "/device_join/IDeviceJoin";
    @NotNull
    public static final String DEVICE_JOIN = "/device_join/";
    @NotNull
    public static final String DEVICE_SETTINGS_SERVICE = "/app/IDeviceSettings";
    @NotNull
    public static final String SHARE = "/share/";
    @NotNull
    public static final String SHARE_SERVICE = "/share/IShare";
    @NotNull
    public static final String CHART = "/lm_msg_chart";
    /**
     * CHART lacks a trailing slash, so the literal supplies it, giving "/lm_msg_chart/IChart".
     */
    @NotNull
    public static final String CHART_SERVICE = CHART + "/IChart";
    @NotNull
    public static final String AUTH = "/auth";
    @NotNull
    public static final String ACCOUNT_DEVICE_MANAGER = "/account_device_manager/";
    /**
     * ACCOUNT_DEVICE_MANAGER already ends in a slash, so this resolves to
     * "/account_device_manager/result".
     */
    @NotNull
    public static final String ACCOUNT_DEVICE_MANAGER_RESULT = ACCOUNT_DEVICE_MANAGER + "result";
    @NotNull
    public static final String URL = "/url/";
    @NotNull
    public static final String URL_SERVICE = "/url/IUrl";
    @NotNull
    public static final String PUSH = "/push/";
    @NotNull
    public static final String PUSH_SERVICE = "/push/PushService";
    @NotNull
    public static final String CHART_AUTH = "/auth/IChartAuth";
    @NotNull
    public static final String CAMERA = "/camera";
    @NotNull
    public static final String WEB = "/web";
    @NotNull
    public static final String WEB_COMMON = "/webCommon";
    /**
     * Resolves to "/account/IAccount" through the trailing slash of ACCOUNT.
     */
    @NotNull
    public static final String ACCOUNT_DATA_SERVICE = ACCOUNT + "IAccount";
    /**
     * Resolves to "/app/SplashActivity".
     */
    @NotNull
    public static final String SPLASH_ACTIVITY = APP + "SplashActivity";
    /**
     * Resolves to "/webCommon/ICommonWeb".
     */
    @NotNull
    public static final String WEB_COMMON_SERVICE = WEB_COMMON + "/ICommonWeb";
    @NotNull
    public static final String WEB_SERVICE = WEB + "/IWeb";
    @NotNull
    public static final String UPDATE_SERVICE = "/update/UpdateService";
    @NotNull
    public static final String UPDATE = "/update/";
    /**
     * Three segments deep and begins with the CAMERA value.
     */
    @NotNull
    public static final String UBOX_PLAYER_SERVICE = "/camera/ubox/player";
    @NotNull
    public static final String STATISTICS = "/statistics/";
    /**
     * Resolves to "/statistics/IStatistics".
     */
    @NotNull
    public static final String STATISTICS_SERVICE = STATISTICS + "IStatistics";
    /**
     * Resolves to "/region/RegionListActivity", the same path that REGION_FRAGMENT extends with
     * "/fragment".
     */
    @NotNull
    public static final String REGION_ACTIVITY = REGION + "RegionListActivity";
}
