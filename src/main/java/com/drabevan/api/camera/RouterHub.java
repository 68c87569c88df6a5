/*
 * Holds the string route paths and bundle argument keys that screens and services are looked up
 * by, gathered in one place so callers share the same values. Most camera paths are built by
 * prefixing CAMERA, so they all begin with "/lm_camera/". Each field is a static final String set
 * from literals or from other such fields, which makes it a compile-time constant that javac
 * copies into calling classes, so changing a value only takes effect in callers once they are
 * recompiled.
 */
package com.drabevan.api.camera;

/**
 * The class is final and holds only static constants, so it is never subclassed and there is
 * nothing to instantiate.
 */
public final class RouterHub {

    /**
     * This path is written as a literal rather than built from CAMERA, so it would not follow a
     * change to that prefix.
     */
    public final static String CAMERA_MOTION_DETECTION_AREA_FRAGMENT = "/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT";

    /**
     * The preset-position keys use the same strings as the cruise-list keys ("title", "did",
     * "model"), so both screens read identical bundle entries and the two sets cannot coexist in
     * one map without overwriting each other.
     */
    public final static String ARGS_CAMERA_PRESET_POSITION_LIST_TITLE = "title";
    public final static String ARGS_CAMERA_PRESET_POSITION_LIST_DID = "did";
    public final static String ARGS_CAMERA_PRESET_POSITION_LIST_MODEL = "model";

    public final static String ARGS_CAMERA_CRUISE_LIST_TITLE = "title";
    public final static String ARGS_CAMERA_CRUISE_LIST_DID = "did";
    public final static String ARGS_CAMERA_CRUISE_LIST_MODEL = "model";

    /**
     * WEB and FRAGMENT are path pieces joined into WEB_FRAGMENT, giving
     * "/web/WebActivity/fragment".
     */
    public final static String WEB = "/web";

    /**
     * Each group prefix ends in a slash, so appending a bare name gives a complete path, for
     * example "/module_core/WebActivity".
     */
    public final static String GROUP_MODULE_CORE = "/module_core/";

    public final static String GROUP_MODULE_WEB = "/lm_module_web/";

    public final static String GROUP_MODULE_SETTING = "/module_setting/";

    public final static String FRAGMENT = "/fragment";

    /**
     * WebActivity://module_core/WebActivity
     */
    public final static String WEB_ACTIVITY = GROUP_MODULE_CORE + "WebActivity";
    /**
     * Unlike WEB_FRAGMENT_SDK, this is not derived from its activity path, so the activity
     * ("/module_core/...") and fragment ("/web/...") start with different first segments.
     */
    public final static String WEB_FRAGMENT = WEB + "/WebActivity" + FRAGMENT;

    /**
     * WebActivity://lm_module_web/webActivity
     */
    public final static String WEB_ACTIVITY_SDK = GROUP_MODULE_WEB + "webActivity";
    /**
     * Built from WEB_ACTIVITY_SDK, so it yields "/lm_module_web/webActivity/fragment" and moves
     * with any change to that activity path.
     */
    public final static String WEB_FRAGMENT_SDK = WEB_ACTIVITY_SDK + FRAGMENT;

    public final static String ADV_TO_ROUTER_PAGE = "/lm_adv/adv_to_router_page";

    /**
     * 设备详情无model页面
     */
    public final static String DEVICE_SETTING_NO_MODEL_ACTIVITY = "/device/device_setting_no_model";

    /**
     * Pad 上的 dialog 容器
     */
    public final static String PAD_BASE_DIALOG_CONTAINER = "/app/PadBaseDialogContainer";

    /**
     * These service paths are literals, so even the ones starting with "/lm_camera" do not track
     * CAMERA, and the thread and callback services use their own first segments.
     */
    public  final static String CAMERA_TMP_MODULE_SERVICE = "/lm_camera/module/cameraTmp";
    public  final static String CAMERA_MODULE_SERVICE = "/lm_camera/module/camera";
    public  final static String THREAD_MODULE_SERVICE = "/lm_camera_thread/module/thread";
    public  final static String CAMERA_MODULE_CALLBACK = "/lm_camera_callback/module/callback";

    /**
     * UBOX 播放器服务
     */
    public final static String UBOX_PLAYER_SERVICE = "/lm_camera/ubox/player";

    /**
     * 一些加解密服务
     */
    public final static String CAMERA_ENCRYPTION_SERVICE = "/lm_camera/encryption/service";

    /**
     * 相机模块路由前缀
     */
    public final static String CAMERA = "/lm_camera";

    /**
     * Each path is CAMERA plus a suffix; for example, CAMERA_DETECTION_SETTING_FRAGMENT becomes
     * "/lm_camera/DETECTION_SETTING_FRAGMENT". Suffixes do not always repeat the constant name, so
     * callers should use the constant rather than retyping the string.
     */
    public final static String CAMERA_AQARA_ALBUM_FRAGMENT = CAMERA + "/AQARA_ALBUM_FRAGMENT";
    public final static String CAMERA_AQARA_ALBUM_VIDEO_LOG_FRAGMENT = CAMERA + "/CAMERA_AQARA_ALBUM_VIDEO_LOG_FRAGMENT";
    public final static String CAMERA_AQARA_CAMERA_ALBUM_ACTIVITY = CAMERA + "/AQARA_CAMERA_ALBUM_ACTIVITY";
    public final static String CAMERA_AQARA_CAMERA_LIST_ACTIVITY = CAMERA + "/AQARA_CAMERA_LIST_ACTIVITY";
    public final static String CAMERA_AQARA_CAMERA_LIST_FRAGMENT = CAMERA + "/AQARA_CAMERA_LIST_FRAGMENT";
    public final static String CAMERA_AQARA_CAMERA_ACTIVITY = CAMERA + "/AQARA_CAMERA_ACTIVITY";
    public final static String CAMERA_AQARA_CAMERA_FRAGMENT = CAMERA + "/AQARA_CAMERA_FRAGMENT";
    public final static String CAMERA_AQARA_CAMERA_CONTAINER_FRAGMENT = CAMERA + "/AQARA_CAMERA_CONTAINER_FRAGMENT";
    public final static String CAMERA_AQARA_CAMERA_LANDSCAPE_ACTIVITY = CAMERA + "/CAMERA_AQARA_CAMERA_LANDSCAPE_ACTIVITY";
    /**
     * Each guide step has its own distinct path, and the step number exists only inside the
     * string.
     */
    public final static String CAMERA_AQARA_CAMERA_GUIDE_INSTALL1 = CAMERA + "/CAMERA_AQARA_CAMERA_GUIDE_INSTALL1";
    public final static String CAMERA_AQARA_CAMERA_GUIDE_INSTALL2 = CAMERA + "/CAMERA_AQARA_CAMERA_GUIDE_INSTALL2";
    public final static String CAMERA_AQARA_CAMERA_GUIDE_INSTALL3 = CAMERA + "/CAMERA_AQARA_CAMERA_GUIDE_INSTALL3";
    public final static String CAMERA_AQARA_CAMERA_GUIDE_INSTALL4 = CAMERA + "/CAMERA_AQARA_CAMERA_GUIDE_INSTALL4";
    public final static String CAMERA_AQARA_CAMERA_GUIDE_SETTING1 = CAMERA + "/CAMERA_AQARA_CAMERA_GUIDE_SETTING1";
    public final static String CAMERA_AQARA_CAMERA_GUIDE_SETTING2 = CAMERA + "/CAMERA_AQARA_CAMERA_GUIDE_SETTING2";
    public final static String CAMERA_AQARA_CAMERA_GUIDE_FINISH = CAMERA + "/CAMERA_AQARA_CAMERA_GUIDE_FINISH";

    public final static String CAMERA_AQARA_EFFECT_SETTINGS_ACTIVITY = CAMERA + "/CAMERA_AQARA_EFFECT_SETTINGS_ACTIVITY";
    public final static String CAMERA_AQARA_EFFECT_SETTINGS_FRAGMENT = CAMERA + "/CAMERA_AQARA_EFFECT_SETTINGS_FRAGMENT";

    public final static String CAMERA_AQARA_FENCE_ACTIVITY = CAMERA + "/CAMERA_AQARA_FENCE_ACTIVITY";
    public final static String CAMERA_AQARA_FENCE_CONTAINER_FRAGMENT = CAMERA + "/CAMERA_AQARA_FENCE_CONTAINER_FRAGMENT";
    public final static String CAMERA_AQARA_FENCE_PORT_ACTIVITY = CAMERA + "/CAMERA_AQARA_FENCE_PORT_ACTIVITY";

    public final static String CAMERA_AQARA_IR_WARM_LIGHT_SETTING_FRAGMENT = CAMERA + "/AQARA_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT";
    public final static String CAMERA_AQARA_DETECT_AREA_FRAGMENT = CAMERA + "/AQARA_CAMERA_DETECT_AREA_FRAGMENT";

    public final static String CAMERA_AQARA_FLIP_CAMERA_FRAGMENT = CAMERA + "/AQARA_CAMERA_FLIP_CAMERA_FRAGMENT";
    public final static String CAMERA_AQARA_RTSP_SETTING_FRAGMENT = CAMERA + "/AQARA_CAMERA_RTSP_SETTING_FRAGMENT";
    /**
     * The path segment reads HOME_POINT while the constant says HOMING, so a lookup by typed
     * string must match the path value, not the field name.
     */
    public final static String CAMERA_AQARA_HOMING_POINT_SETTING_FRAGMENT = CAMERA + "/AQARA_CAMERA_HOME_POINT_SETTING_FRAGMENT";
    public final static String CAMERA_AQARA_VIDEO_OFF_POINT_SETTING_FRAGMENT = CAMERA + "/AQARA_CAMERA_VIDEO_OFF_POINT_SETTING_FRAGMENT";
    public final static String CAMERA_AQARA_LOCAL_VIDEOS_FRAGMENT = CAMERA + "/AQARA_LOCAL_VIDEOS_FRAGMENT";
    public final static String CAMERA_AQARA_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT = CAMERA + "/AQARA_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT";
    public final static String CAMERA_AQARA_LOCAL_VIDEOS_HOURLY_FRAGMENT = CAMERA + "/AQARA_LOCAL_VIDEOS_HOURLY_FRAGMENT";
    public final static String CAMERA_AQARA_LOCAL_VIDEOS_CONTAINER_FRAGMENT = CAMERA + "/AQARA_LOCAL_VIDEOS_CONTAINER_FRAGMENT";
    public final static String CAMERA_AQARA_SECURITY_GUARD_SETTING_FRAGMENT = CAMERA + "/AQARA_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT";
    public final static String CAMERA_DETECTION_SETTING_FRAGMENT = CAMERA + "/DETECTION_SETTING_FRAGMENT";
    public final static String CAMERA_AQARA_LOCAL_SETTING_ACTIVITY = CAMERA + "/LOCAL_SETTING_ACTIVITY";
    public final static String CAMERA_AQARA_LOCAL_SETTING_FRAGMENT = CAMERA + "/LOCAL_SETTING_FRAGMENT";
    public final static String CAMERA_AQARA_FRAGMENT_SPANORAMA = CAMERA + "/CAMERA_AQARA_FRAGMENT_SPANORAMA";
    public final static String CAMERA_AQARA_SETTING_NETWORK_INFO = CAMERA + "/CAMERA_AQARA_SETTING_NETWORK_INFO";
    public final static String CAMERA_AQARA_SETTING_SIMPLE_CONTROLL = CAMERA + "/CAMERA_AQARA_SETTING_SIMPLE_CONTROLL";

    public final static String CAMERA_CRUISE_DISPATCH_ACTIVITY = CAMERA + "/CameraCruiseList";
    /**
     * Appends a literal "/fragment" (the same text as FRAGMENT) to the activity path, giving
     * "/lm_camera/CameraCruiseList/fragment", so renaming the activity path moves the fragment
     * path too.
     */
    public final static String CAMERA_CRUISE_DISPATCH_FRAGMENT = CAMERA_CRUISE_DISPATCH_ACTIVITY+"/fragment";

    public final static String CAMERA_PRESET_POSITION_LIST = CAMERA + "/CameraPresetPositionList";
    public final static String CAMERA_PTZ_ALBUM_TIPS = CAMERA + "/PtzAlbumTipsActivity";

    /**
     * These storage paths use lowercase nested segments, yielding
     * "/lm_camera/camera_storage/fragment" and "/lm_camera/nas/fragmentV2", unlike the single
     * upper-case suffix used above.
     */
    public final static String VIEW_SETTING_CAMERA_STORAGE_FRAGMENT = CAMERA + "/camera_storage/fragment";
    public final static String VIEW_SETTING_CAMERA_NAS_SAVE_FRAGMENT_V2 = CAMERA + "/nas/fragmentV2";

}
