/*
 * Registers the lm_camera routing group with ARouter. Each call to loadInto writes one RouteMeta
 * per path into the route table the router passes in. Each RouteMeta names the activity, fragment
 * or provider class to build, its lower-cased path, the group name, a map of the extras it expects
 * with their type codes, and the priority and extra-flag values. Every entry uses -1 and
 * Integer.MIN_VALUE for those last two. The class keeps no state, so repeated calls just write the
 * same entries again over any existing ones under the same keys. Every key starts with
 * "/lm_camera/", matching the group name given in each entry.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.camera.AqaraCameraContainerFragment
import com.drabevan.module.camera.AqaraCameraListContainerFragment
import com.drabevan.module.camera.CameraActivity
import com.drabevan.module.camera.CameraLandscapeActivity
import com.drabevan.module.camera.CameraListActivity
import com.drabevan.module.camera.LocalCameraActivity
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.aqara.album.AlbumActivity
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.aqara.album.AlbumGalleryPlay2Fragment
import com.drabevan.module.camera.aqara.album.LocalVideoDownloadFragment
import com.drabevan.module.camera.aqara.album.LocalVideoHourlyManageFragment
import com.drabevan.module.camera.aqara.album.LocalVideoManageFragment
import com.drabevan.module.camera.aqara.album.LocalVideosManageContainerFragment
import com.drabevan.module.camera.aqara.settingpage.CameraSettingFragment
import com.drabevan.module.camera.component.cruise.view.CruiseDispatchActivity
import com.drabevan.module.camera.component.cruise.view.CruiseDispatchFragment
import com.drabevan.module.camera.component.presetposition.PresetPositionListActivity
import com.drabevan.module.camera.encryption.CameraEncryptionServiceImpl
import com.drabevan.module.camera.lg.PtzAlbumTipsActivity
import com.drabevan.module.camera.lg.uplusbox.CameraDeviceService
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryPlayerFragment
import com.drabevan.module.camera.lg.uplusbox.ui.UPlusBoxActivity
import com.drabevan.module.camera.lock.LockAlbumActivity
import com.drabevan.module.camera.lock.LockAlbumFragment
import com.drabevan.module.camera.lock.LockCameraActivity
import com.drabevan.module.camera.lock.LockCameraFragmentV2
import com.drabevan.module.camera.setting.CameraHomingPointSettingFragment
import com.drabevan.module.camera.setting.CameraIrWarmLightSettingFragment
import com.drabevan.module.camera.setting.CameraRtspSettingFragment
import com.drabevan.module.camera.setting.CameraSecurityGuardSettingFragment
import com.drabevan.module.camera.setting.CameraVideoOffPointSettingFragment
import com.drabevan.module.camera.setting.DetectionAreaFragment
import com.drabevan.module.camera.setting.FlipCameraFragment
import com.drabevan.module.camera.setting.MotionDetectionAreaFragment
import com.drabevan.module.camera.setting.SettingPageContainerFragment
import com.drabevan.module.camera.setting.SettingPageLocalActivity
import com.drabevan.module.camera.setting.detection.DetectionSettingFragment
import com.drabevan.module.camera.setting.fence.AqaraFenceContainerFragment
import com.drabevan.module.camera.setting.fence.CameraEffectSettingsActivity
import com.drabevan.module.camera.setting.fence.CameraFenceActivity
import com.drabevan.module.camera.setting.fence.CameraFencePortActivity
import com.drabevan.module.camera.setting.fence.FenceAreaFragment
import com.drabevan.module.camera.setting.fence.MouthInstallSuggestionFragment
import com.drabevan.module.camera.setting.fence.MouthInstructionFragment
import com.drabevan.module.camera.setting.guide.AssociateEventGuideFragment
import com.drabevan.module.carmanager.ui.fragment.CarManagerGuideFragment
import com.drabevan.module.camera.widget.guide.GuideFinishFragment
import com.drabevan.module.camera.widget.guide.GuideInstall1Fragment
import com.drabevan.module.camera.widget.guide.GuideInstall2Fragment
import com.drabevan.module.camera.widget.guide.GuideInstall3Fragment
import com.drabevan.module.camera.widget.guide.GuideInstall4Fragment
import com.drabevan.module.camera.widget.guide.GuideSetting2Fragment

// ARouter loads this group class by its exact name.
class `ARouter$$Group$$lm_camera` : IRouteGroup {
    /**
     * Load router map.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The map key keeps its original case while the path stored inside the RouteMeta is
        // lower-cased. For example, the key "/lm_camera/AQARA_ALBUM_FRAGMENT" holds the path
        // "/lm_camera/aqara_album_fragment". Because the table is a plain String-keyed map, a
        // lookup with the lower-case form does not find this entry. A null params map means the
        // route declares no typed extras.
        atlas["/lm_camera/AQARA_ALBUM_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, AlbumFragment::class.java, "/lm_camera/aqara_album_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        // The anonymous HashMap subclass fills itself in its init block, mapping each extra name
        // to a type code. Here "router_fragment_target_path" gets code 8, the same code that
        // "model" and "did" carry in other routes. Each call to loadInto creates a fresh map
        // instance.
        atlas["/lm_camera/AQARA_CAMERA_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, CameraActivity::class.java, "/lm_camera/aqara_camera_activity", "lm_camera", object : HashMap<String, Int>() { init { put("router_fragment_target_path", 8) } }, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_ALBUM_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, AlbumActivity::class.java, "/lm_camera/aqara_camera_album_activity", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_DETECT_AREA_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, DetectionAreaFragment::class.java, "/lm_camera/aqara_camera_detect_area_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_FLIP_CAMERA_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, FlipCameraFragment::class.java, "/lm_camera/aqara_camera_flip_camera_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, AqaraCameraContainerFragment::class.java, "/lm_camera/aqara_camera_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_HOME_POINT_SETTING_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, CameraHomingPointSettingFragment::class.java, "/lm_camera/aqara_camera_home_point_setting_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, CameraIrWarmLightSettingFragment::class.java, "/lm_camera/aqara_camera_ir_warm_light_setting_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        // The list activity declares the same single extra and code as the camera activity above
        // it. Callers that pass a target path work the same way for both routes.
        atlas["/lm_camera/AQARA_CAMERA_LIST_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, CameraListActivity::class.java, "/lm_camera/aqara_camera_list_activity", "lm_camera", object : HashMap<String, Int>() { init { put("router_fragment_target_path", 8) } }, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_LIST_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, AqaraCameraListContainerFragment::class.java, "/lm_camera/aqara_camera_list_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_RTSP_SETTING_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, CameraRtspSettingFragment::class.java, "/lm_camera/aqara_camera_rtsp_setting_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, CameraSecurityGuardSettingFragment::class.java, "/lm_camera/aqara_camera_security_guard_setting_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_CAMERA_VIDEO_OFF_POINT_SETTING_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, CameraVideoOffPointSettingFragment::class.java, "/lm_camera/aqara_camera_video_off_point_setting_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        // This is the only route here that declares three extras with three different codes: 9, 10
        // and 8. Each put inside the init block adds one extra, so new extras for this route go in
        // this block.
        atlas["/lm_camera/AQARA_LOCAL_CAMERA_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, LocalCameraActivity::class.java, "/lm_camera/aqara_local_camera_activity", "lm_camera", object : HashMap<String, Int>() { init { put("rtsp-url-map", 9)
                put("config", 10)
                put("lan-ip", 8) } }, -1, Integer.MIN_VALUE)
        // "key_camera_entity" has code 10 in all four local-video fragment routes, from this one
        // through the hourly route. Changing how that extra is passed means updating all four
        // entries so they stay in agreement.
        atlas["/lm_camera/AQARA_LOCAL_VIDEOS_CONTAINER_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, LocalVideosManageContainerFragment::class.java, "/lm_camera/aqara_local_videos_container_fragment", "lm_camera", object : HashMap<String, Int>() { init { put("key_camera_entity", 10) } }, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, LocalVideoDownloadFragment::class.java, "/lm_camera/aqara_local_videos_download_fragment", "lm_camera", object : HashMap<String, Int>() { init { put("key_camera_entity", 10) } }, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/AQARA_LOCAL_VIDEOS_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, LocalVideoManageFragment::class.java, "/lm_camera/aqara_local_videos_fragment", "lm_camera", object : HashMap<String, Int>() { init { put("key_camera_entity", 10) } }, -1, Integer.MIN_VALUE)
        // The hourly route declares "key_camera_entity" with code 10 plus "key_hourly_timestamp"
        // with code 4. It is the only entry here that uses code 4.
        atlas["/lm_camera/AQARA_LOCAL_VIDEOS_HOURLY_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, LocalVideoHourlyManageFragment::class.java, "/lm_camera/aqara_local_videos_hourly_fragment", "lm_camera", object : HashMap<String, Int>() { init { put("key_camera_entity", 10)
                put("key_hourly_timestamp", 4) } }, -1, Integer.MIN_VALUE)
        // This key ends in "Activity", but the entry has type FRAGMENT and points at
        // CameraSettingFragment. Navigating to it therefore yields a fragment instance, not a
        // started activity. It declares a single "extra_path" extra with code 8.
        atlas["/lm_camera/AqaraCameraMoreSettingActivity"] = RouteMeta.build(RouteType.FRAGMENT, CameraSettingFragment::class.java, "/lm_camera/aqaracameramoresettingactivity", "lm_camera", object : HashMap<String, Int>() { init { put("extra_path", 8) } }, -1, Integer.MIN_VALUE)
        // AssociateEventGuideFragment is also registered under "/lm_camera/PackageGuideFragment"
        // further down. Both keys build the same class with no declared extras.
        atlas["/lm_camera/AssociateEventGuideFragment"] = RouteMeta.build(RouteType.FRAGMENT, AssociateEventGuideFragment::class.java, "/lm_camera/associateeventguidefragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_ALBUM_VIDEO_LOG_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, AlbumGalleryPlay2Fragment::class.java, "/lm_camera/camera_aqara_album_video_log_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_FINISH"] = RouteMeta.build(RouteType.FRAGMENT, GuideFinishFragment::class.java, "/lm_camera/camera_aqara_camera_guide_finish", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_INSTALL1"] = RouteMeta.build(RouteType.FRAGMENT, GuideInstall1Fragment::class.java, "/lm_camera/camera_aqara_camera_guide_install1", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_INSTALL2"] = RouteMeta.build(RouteType.FRAGMENT, GuideInstall2Fragment::class.java, "/lm_camera/camera_aqara_camera_guide_install2", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_INSTALL3"] = RouteMeta.build(RouteType.FRAGMENT, GuideInstall3Fragment::class.java, "/lm_camera/camera_aqara_camera_guide_install3", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_INSTALL4"] = RouteMeta.build(RouteType.FRAGMENT, GuideInstall4Fragment::class.java, "/lm_camera/camera_aqara_camera_guide_install4", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_SETTING2"] = RouteMeta.build(RouteType.FRAGMENT, GuideSetting2Fragment::class.java, "/lm_camera/camera_aqara_camera_guide_setting2", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_CAMERA_LANDSCAPE_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, CameraLandscapeActivity::class.java, "/lm_camera/camera_aqara_camera_landscape_activity", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, ConnectEventRecordFragment::class.java, "/lm_camera/camera_aqara_connect_event_record_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_EFFECT_SETTINGS_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, CameraEffectSettingsActivity::class.java, "/lm_camera/camera_aqara_effect_settings_activity", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_FENCE_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, CameraFenceActivity::class.java, "/lm_camera/camera_aqara_fence_activity", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_FENCE_CONTAINER_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, AqaraFenceContainerFragment::class.java, "/lm_camera/camera_aqara_fence_container_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_AQARA_FENCE_PORT_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, CameraFencePortActivity::class.java, "/lm_camera/camera_aqara_fence_port_activity", "lm_camera", null, -1, Integer.MIN_VALUE)
        // This activity and the "/fragment" entry below it form a pair: the activity path and the
        // same path plus "/fragment" map to an activity and a fragment. The same pattern appears
        // for the cruise list and the lock camera routes.
        atlas["/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, LockAlbumActivity::class.java, "/lm_camera/camera_lock_album_activity", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY/fragment"] = RouteMeta.build(RouteType.FRAGMENT, LockAlbumFragment::class.java, "/lm_camera/camera_lock_album_activity/fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, MotionDetectionAreaFragment::class.java, "/lm_camera/camera_motion_detection_area_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        // The cruise list activity and its "/fragment" sibling both declare no extras, so neither
        // route records typed arguments.
        atlas["/lm_camera/CameraCruiseList"] = RouteMeta.build(RouteType.ACTIVITY, CruiseDispatchActivity::class.java, "/lm_camera/cameracruiselist", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CameraCruiseList/fragment"] = RouteMeta.build(RouteType.FRAGMENT, CruiseDispatchFragment::class.java, "/lm_camera/cameracruiselist/fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/CameraPresetPositionList"] = RouteMeta.build(RouteType.ACTIVITY, PresetPositionListActivity::class.java, "/lm_camera/camerapresetpositionlist", "lm_camera", null, -1, Integer.MIN_VALUE)
        // This fragment's class comes from the carmanager package, but it is registered under the
        // lm_camera group. It is therefore loaded with the camera routes, not with the lm_car
        // group.
        atlas["/lm_camera/CarManagerGuideFragment"] = RouteMeta.build(RouteType.FRAGMENT, CarManagerGuideFragment::class.java, "/lm_camera/carmanagerguidefragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        // "model" and "did" are both recorded with code 8, as in the UPlusActivity route below.
        atlas["/lm_camera/DETECTION_SETTING_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, DetectionSettingFragment::class.java, "/lm_camera/detection_setting_fragment", "lm_camera", object : HashMap<String, Int>() { init { put("model", 8)
                put("did", 8) } }, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/FenceAreaFragment"] = RouteMeta.build(RouteType.FRAGMENT, FenceAreaFragment::class.java, "/lm_camera/fenceareafragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/InstructionMouthFragment"] = RouteMeta.build(RouteType.FRAGMENT, MouthInstructionFragment::class.java, "/lm_camera/instructionmouthfragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/LOCAL_SETTING_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, SettingPageLocalActivity::class.java, "/lm_camera/local_setting_activity", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/LOCAL_SETTING_FRAGMENT"] = RouteMeta.build(RouteType.FRAGMENT, SettingPageContainerFragment::class.java, "/lm_camera/local_setting_fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        // Only the lock camera activity declares "lock_camera_entity" with code 10. Its
        // "/fragment" sibling on the next entry declares no extras.
        atlas["/lm_camera/LOCK_CAMERA_ACTIVITY"] = RouteMeta.build(RouteType.ACTIVITY, LockCameraActivity::class.java, "/lm_camera/lock_camera_activity", "lm_camera", object : HashMap<String, Int>() { init { put("lock_camera_entity", 10) } }, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/LOCK_CAMERA_ACTIVITY/fragment"] = RouteMeta.build(RouteType.FRAGMENT, LockCameraFragmentV2::class.java, "/lm_camera/lock_camera_activity/fragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/MouthInstallSuggestionFragment"] = RouteMeta.build(RouteType.FRAGMENT, MouthInstallSuggestionFragment::class.java, "/lm_camera/mouthinstallsuggestionfragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        // This is a second key for the same class as "/lm_camera/AssociateEventGuideFragment".
        // Each lower-cased path is different, so the two entries never overwrite each other.
        atlas["/lm_camera/PackageGuideFragment"] = RouteMeta.build(RouteType.FRAGMENT, AssociateEventGuideFragment::class.java, "/lm_camera/packageguidefragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/PtzAlbumTipsActivity"] = RouteMeta.build(RouteType.ACTIVITY, PtzAlbumTipsActivity::class.java, "/lm_camera/ptzalbumtipsactivity", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/UBoxPlayerFragment"] = RouteMeta.build(RouteType.FRAGMENT, GalleryPlayerFragment::class.java, "/lm_camera/uboxplayerfragment", "lm_camera", null, -1, Integer.MIN_VALUE)
        // The U+ box activity declares four extras, "model", "video", "did" and "uboxAuth", all
        // with code 8.
        atlas["/lm_camera/UPlusActivity"] = RouteMeta.build(RouteType.ACTIVITY, UPlusBoxActivity::class.java, "/lm_camera/uplusactivity", "lm_camera", object : HashMap<String, Int>() { init { put("model", 8)
                put("video", 8)
                put("did", 8)
                put("uboxAuth", 8) } }, -1, Integer.MIN_VALUE)
        // PROVIDER routes register service classes rather than screens. Navigating to this path
        // yields an object of the registered class, not a started activity or a fragment.
        atlas["/lm_camera/encryption/service"] = RouteMeta.build(RouteType.PROVIDER, CameraEncryptionServiceImpl::class.java, "/lm_camera/encryption/service", "lm_camera", null, -1, Integer.MIN_VALUE)
        atlas["/lm_camera/module/camera"] = RouteMeta.build(RouteType.PROVIDER, CameraDeviceService::class.java, "/lm_camera/module/camera", "lm_camera", null, -1, Integer.MIN_VALUE)
    }
}
