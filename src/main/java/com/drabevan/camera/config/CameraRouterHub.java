/*
 * Declares string constants for navigation: page paths grouped by a leading module segment such as
 * /lm_camera/ or /app/, service paths, module prefixes and two other names. Every value is a
 * compile-time constant, so Java copies it into each class that uses it, and changing a value
 * takes effect there only after that class is recompiled.
 */
package com.drabevan.camera.config;

import org.jetbrains.annotations.NotNull;

public final class CameraRouterHub {

    /**
     * URL ends with a slash and WEB does not; keep that in mind when joining either with another
     * segment.
     */
    @NotNull
    public static final String URL = "/url/";
    @NotNull
    public static final String WEB = "/web";

    /**********************************************************************************************/
    @NotNull
    public static final String MYGUARD_SERVICE = "/myguard/IMyGuard";
    /**
     * Service paths follow a module segment with an interface-style name; MYGUARD_SERVICE and
     * DEVICE_SERVICE begin with the MYGUARD and DEVICE prefixes declared below.
     */
    @NotNull
    public static final String DEVICE_SERVICE = "/device/IDevice";

    /**********************************************************************************************/
    @NotNull
    public static final String PATH_KEY = "router_fragment_target_path";
    /**
     * Unlike the paths, this value and PATH_KEY have no leading slash and no module segment.
     */
    @NotNull
    public static final String ROUTER_PAD_CONTAINER_PATH = "router_pad_container_path";

    /***********************************************************************************************/

    @NotNull
    public static final String CAMERA_DEVICE_ACTIVITY = "/lm_camera/CameraDeviceActivity";

    /**
     * The Aqara camera pages share the /lm_camera/ segment and differ only in the final name.
     */
    @NotNull
    public static final String CAMERA_DEVICE_AQARA_CAMERA_MORE_SETTING_FRAGMENT = "/lm_camera/AqaraCameraMoreSettingFragment";

    @NotNull
    public static final String CAMERA_DEVICE_AQARA_CAMERA_MORE_SETTING_ACTIVITY = "/lm_camera/AqaraCameraMoreSettingActivity";

    @NotNull
    public static final String CAMERA_DEVICE_AQARA_CAMERA_ROTATE_SETTING_FRAGMENT = "/lm_camera/AqaraCameraRotateSettingFragment";

    @NotNull
    public static final String CAMERA_DEVICE_AQARA_CAMERA_ALBUM_FILTER = "/lm_camera/AqaraCameraAlbumFilter";

    @NotNull
    public static final String CAMERA_DEVICE_AQARA_CAMERA_GALLERY_MANAGE = "/lm_camera/AqaraCameraGalleryManage";

    /**
     * These two service paths sit under /device/ and /app/ rather than /lm_camera/, though
     * declared among the camera pages.
     */
    @NotNull
    public static final String DEVICE_ICON_SERVICE = "/device/IDeviceIcon";

    @NotNull
    public static final String DEVICE_SETTINGS_SERVICE = "/app/IDeviceSettings";

    @NotNull
    public static final String CAMERA_COMMON_SINGLE_ITEM_CHECK_FRAGMENT = "/lm_camera/CommonSingleItemCheckFragment";

    /**
     * This and the next two values use an upper-case final segment, unlike the camel-case names
     * around them, so they must be written exactly as given.
     */
    @NotNull
    public static final String CAMERA_AQARA_LOCAL_CAMERA_ACTIVITY = "/lm_camera/AQARA_LOCAL_CAMERA_ACTIVITY";

    @NotNull
    public static final String CAMERA_AQARA_CAMERA_HALF_SCREEN_FRAGMENT = "/lm_camera/AQARA_CAMERA_HALF_SCREEN_FRAGMENT";

    @NotNull
    public static final String CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT = "/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT";

    @NotNull
    public static final String CAMERA_CAR_MANAGER_GUIDE_PAGE_FRAGMENT = "/lm_camera/CarManagerGuideFragment";

    @NotNull
    public static final String CAMERA_ASSOCIATE_EVENT_GUIDE_PAGE_FRAGMENT = "/lm_camera/AssociateEventGuideFragment";

    /**********************************************************************************************/

    @NotNull
    public static final String CAMERA_LOCK_CAMERA_ACTIVITY = "/lm_camera/LOCK_CAMERA_ACTIVITY";

    /**
     * Each fragment path here is the matching activity path followed by /fragment, so it begins
     * with that activity value.
     */
    @NotNull
    public static final String CAMERA_LOCK_CAMERA_FRAGMENT = "/lm_camera/LOCK_CAMERA_ACTIVITY/fragment";

    @NotNull
    public static final String CAMERA_LOCK_ALBUM_ACTIVITY = "/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY";

    @NotNull
    public static final String CAMERA_LOCK_ALBUM_FRAGMENT = "/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY/fragment";

    @NotNull
    public static final String CAMERA_PACKET_GUIDE_PAGE_FRAGMENT = "/lm_camera/PackageGuideFragment";

    @NotNull
    public static final String CAMERA_PACKET_GUIDE_INSTRUCTION_FRAGMENT = "/lm_camera/InstructionMouthFragment";

    @NotNull
    public static final String CAMERA_MOUTH_INSTALL_SUGGESTION_FRAGMENT = "/lm_camera/MouthInstallSuggestionFragment";

    @NotNull
    public static final String CAMERA_PACKET_FENCE_AREA_FRAGMENT = "/lm_camera/FenceAreaFragment";

    @NotNull
    public static final String CAMERA_U_PLUS_BOX_ACTIVITY = "/lm_camera/UPlusActivity";

    @NotNull
    public static final String CAMERA_U_PLUS_BOX_PLAYER_FRAGMENT = "/lm_camera/UBoxPlayerFragment";


    /**
     * These LG_ values have two consecutive slashes after /app, and both slashes are part of each
     * value.
     */
    @NotNull
    public static final String LG_DEVICE_CAMERA_MORE_SETTING_FRAGMENT = "/app//CameraMoreSettingFragment";

    @NotNull
    public static final String LG_DEVICE_CAMERA_MORE_SETTING_ACTIVITY = "/app//CameraMoreSettingActivity";

    @NotNull
    public static final String LG_DEVICE_CAMERA_ROTATE_SETTING_FRAGMENT = "/app//CameraRotateSettingFragment";

    @NotNull
    public static final String LG_DEVICE_HUB_ALERT_SETTING_FRAGMENT = "/app//HubAlertSettingFragment";

    @NotNull
    public static final String LG_DEVICE_HUB_MUSIC_CHOOSE_FRAGMENT = "/app//DeviceHubMusicChooseFragment";

    @NotNull
    public static final String CAMERA_LG_CAMERA_FRAGMENT = "/lm_camera/LG_CAMERA_FRAGMENT";

    /**
     * The CAMERA_DEVICE_LG_ pages mirror the LG_ names above but sit under /lm_camera/ with an LG
     * prefix on the final segment.
     */
    @NotNull
    public static final String CAMERA_DEVICE_LG_CAMERA_MORE_SETTING_FRAGMENT = "/lm_camera/LGCameraMoreSettingFragment";

    @NotNull
    public static final String CAMERA_DEVICE_LG_CAMERA_MORE_SETTING_ACTIVITY = "/lm_camera/LGCameraMoreSettingActivity";

    @NotNull
    public static final String CAMERA_DEVICE_LG_CAMERA_ROTATE_SETTING_FRAGMENT = "/lm_camera/LGCameraRotateSettingFragment";

    @NotNull
    public static final String CAMERA_DEVICE_LG_HUB_ALERT_SETTING_FRAGMENT = "/lm_camera/LGHubAlertSettingFragment";

    @NotNull
    public static final String CAMERA_DEVICE_LG_HUB_MUSIC_CHOOSE_FRAGMENT = "/lm_camera/LGDeviceHubMusicChooseFragment";

    /**********************************************************************************************/
    @NotNull
    public static final String LOGIN = "/login/";

    /**
     * Module prefixes from LOGIN to REGION begin and end with a slash, so a name can be appended
     * directly; CHART has no trailing slash.
     */
    @NotNull
    public static final String USER_CENTER = "/user_center/";

    @NotNull
    public static final String ACCOUNT = "/account/";

    @NotNull
    public static final String MYGUARD = "/myguard/";

    @NotNull
    public static final String SPLASH = "/splash/";

    @NotNull
    public static final String DEVICE = "/device/";

    @NotNull
    public static final String SHARE = "/share/";

    @NotNull
    public static final String PUSH = "/push/";

    @NotNull
    public static final String APP = "/app/";

    @NotNull
    public static final String LOG = "/log/";

    /**
     * The value keeps a capital Z, so an all lower-case path will not equal it.
     */
    @NotNull
    public static final String TIMEZONE = "/timeZone/";

    @NotNull
    public static final String STATISTICS = "/statistics/";

    @NotNull
    public static final String DEVICE_JOIN = "/device_join/";

    @NotNull
    public static final String REGION = "/region/";

    @NotNull
    public static final String CHART = "/chart";

    /**
     * USER_CENTER_SERVICE begins with the USER_CENTER prefix and TERMS_SERVICE with LOGIN, in the
     * same module-then-interface form as the other service paths.
     */
    @NotNull
    public static final String USER_CENTER_SERVICE = "/user_center/IUserCenter";

    @NotNull
    public static final String TERMS_SERVICE  = "/login/ITerms";
}
