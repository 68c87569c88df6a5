/*
 * Holds the camera module's string constants in nested classes. Each value lives in a companion
 * object, so callers write CameraConstants.CameraKey.KEY_ENTITY and never create an instance. The
 * groups are keys and values, route paths, device attribute and setting identifiers, and
 * sensitivity and interval choices. No code runs here and no state is shared. Each constant is
 * only a string that other code compares or sends exactly, so changing a value changes what every
 * user of that constant sees.
 */
package com.drabevan.camera.config

class CameraConstants {

    /**
     * Some values equal their constant's name, such as KEY_SUCCESS, while others are short
     * lowercase words, such as KEY_ENTITY holding camera_entity, so callers must use the constant
     * rather than typing its name as text.
     */
    class CameraKey {

        companion object {
            const val KEY_ENTITY = "camera_entity"
            const val KEY_SUCCESS = "KEY_SUCCESS"
            const val KEY_FAIL = "KEY_FAIL"
            const val KEY_TYPE = "type"
            const val KEY_MODEL = "model"
            const val KEY_DID = "did"
            const val KEY_EXTRA_MAP = "KEY_EXTRA_MAP"
            const val KEY_EXTRA_TYPE = "KEY_EXTRA_TYPE"
            const val KEY_HUMAN_DETECT = "human"
            const val KEY_MOTION_DETECT = "motion"
            const val KEY_MOUTH_DETECT = "mouth"
            const val KEY_CONFIG = "config"
            const val KEY_FACE = "KEY_FACE"
            const val KEY_PUSH = "KEY_PUSH"
            const val KEY_RECORD = "KEY_RECORD"
            const val KEY_DAMAGE_ALARM = "KEY_DAMAGE_ALARM"
            /**
             * KEY_COMBINED_DATA holds data_key, a value that shares no words with its name, so
             * search for the constant, not the text, when finding its uses.
             */
            const val KEY_COMBINED_DATA = "data_key"
           const val KEY_AI_SOUND_DETECT = "ai_sound"
            const val KEY_SETTING_CONFIG_JSON = "KEY_SETTING_CONFIG_JSON"
            const val KEY_HUMAN_SENCE = "KEY_HUMAN_SENCE"
            const val KEY_MOBILE_SENCE = "KEY_MOBILE_SENCE"
            const val KEY_NEXT_PAGE = "KEY_NEXT_PAGE"
        }
    }

    /**
     * Each value here equals its constant's name.
     */
    class CameraValue {
        companion object {
            const val VALUE_TYPE_DETECTION_SETTING = "VALUE_TYPE_DETECTION_SETTING"
            const val VALUE_HUMAN_SENCE = "VALUE_HUMAN_SENCE"
            const val VALUE_MOBILE_SENCE = "VALUE_MOBILE_SENCE"
        }
    }

    /**
     * Both routes are slash-separated path strings with different first segments, module_setting
     * and device.
     */
    class CameraRouTerKey {
        companion object {
            const val CAMERA_SENCE_AREA_SETTING_FRAGMENT = "/module_setting/sence_area_setting/fragment"
            const val VIEW_SETTING_CAMERA_PERIOD_FRAGMENT = "/device/camera_time_interval/fragment"
        }
    }

    /**
     * Two naming schemes sit side by side: snake_case names such as human_detect_enable, and
     * dotted identifiers in three numeric parts such as 14.70.85. Most SETTING_KEY constants use
     * the dotted form, and several features have one of each, for example SETTING_KEY_MD_SENSIVITY
     * and SETTING_NAME_MD_SENSIVITY.
     */
    class CameraAttr {
        companion object {
            const val HUMAN_DETECT_ATTR = "human_detect_enable"  //人体侦测
            /**
             * MD_TRIGGER_DETECT_ATTR holds the same text as SETTING_NAME_MDTRIGGER_ENABLE, so both
             * constants match one attribute, but editing one leaves the other unchanged.
             */
            const val MD_TRIGGER_DETECT_ATTR = "mdtrigger_enable"  //移动侦测
            const val PET_DETECT_ATTR = "pets_detect_enable"  //宠物侦测
            const val SOUND_TRIGGER_ATTR = "soundtrigger_enable"  //声音侦测
            const val AI_SOUND_DETECT_ATTR = "ai_sound_enable"  //AI声音侦测
            const val CAR_DETECT_ENABLE_ATTR = "vehicle_detect_enable"  //车辆检测
            const val PACKET_DETECT_ENABLE_ATTR = "package_detect_enable"  //包裹侦测
            const val TIME_LAPSE_SWITCH_ATTR = "camera_timelapse_switch" //延时摄影
            const val FACE_DETECT_ENABLE_ATTR = "face_detect_enable"  //人脸侦测
            const val GESTURE_DETECT_ENABLE_ATTR = "gesture_detect_enable"  //手势侦测
            const val HUMAN_TRACKING_ATTR = "humans_track_enable"  //人形追踪
            const val PET_TRACKING_ATTR = "pets_track_enable"  //宠物追踪
            const val HUMAN_STAY_DETECT_ATTR = "pir_enable"  // 人体停留侦测
            const val LEN_HIDE_ENABLE_ATTR = "lens_hide_enable"  //防护
            const val DAMAGE_ALARM_ENABLE_ATTR = "damage_alarm"  //设备拆除报警


            const val WHITE_LIGHT_ATTR = "white_light_enable"  //白光灯
            const val WHITE_LIGHT_LEVEL_ATTR = "white_light_level"  // 白光灯强度
            const val PIR_STAY_TIME_VALUE = "pir_stay_time"  //人体移动停留时间

            const val  PTZ_CALIBRATION_ATTR = "ptz_calibration"

            const val ATTR_NAME_WORK_MODE = "work_mode"


            const val SOMEONE_BELL_RECORD = "doorbell_record_enable"  //门铃--录像开关
            const val SOMEONE_BELL_PUSH = "doorbell_push_enable" //门铃  推送开关
            const val SOMEONE_PIR_PUSH = "pir_push_enable"  //有人走过
            const val SOMEONE_PIR_RECORD = "pir_record_enable"  //有人走过--录像开关
            const val DAMAGE_ALARM_PUSH = "dismantle_push_enable"  //拆除报警
            const val DAMAGE_ALARM_RECORD = "dismantle_record_enable"  //拆除报警录像开关
            const val FACE_DETECT_PUSH = "face_push_enable" // 人脸推送开关
            const val FACE_DETECT_RECORD = "face_record_enable" // 人脸录像开关
            const val MD_TRIGGER_DETECT_RECORD_NAME = "md_record_enable"  /*移动侦测*/
            const val MD_TRIGGER_DETECT_PUSH_NAME = "md_push_enable" /*移动侦测*/
            const val HUMAN_DETECT_RECORE_NAME = "body_record_enable"
            const val HUMAN_DETECT_PUSH_NAME = "body_push_enable"


            /**
             * Most dotted identifiers below end in 85, but SETTING_KEY_FENCE_AREA and
             * SETTING_KEY_BODY_REGION_SET end in 701, so the final part is not the same across
             * this block.
             */
            const val SETTING_KEY_MOTION_DETECTION_ENABLE = "14.70.85"
            const val SETTING_KEY_MOTION_DETECTION_CLOUD_ENABLE = "4.50.85"
            const val SETTING_KEY_MOTION_DETECTION_PUSH_ENABLE = "4.51.85"
            const val SETTING_KEY_HUMANOID_RECOGNITION_ENABLE = "14.77.85"
            const val SETTING_KEY_HUMANOID_RECOGNITION_CLOUD_ENABLE = "4.56.85"
            const val SETTING_KEY_HUMANOID_RECOGNITION_PUSH_ENABLE = "4.57.85"
            const val SETTING_KEY_PETS_DETECT_ENABLE   = "14.78.85"
            const val SETTING_KEY_PACKAGE_DETECT_ENABLE = "4.94.85"
            const val SETTING_KEY_FACE_DETECT_ENABLE   = "14.75.85"
            /**
             * This holds the same text as FACE_DETECT_ENABLE_ATTR above, so the two stay equal
             * only if both are edited together.
             */
            const val SETTING_NAME_FACE_DETECT_ENABLE   = "face_detect_enable"
            const val SETTING_KEY_FLAME_DETECT_ENABLE = "4.193.85"

            const val SETTING_KEY_FLAME_PUSH_ENABLE = "4.194.85"

            const val SETTING_KEY_FLAME_RECORD_ENABLE = "4.195.85"

            const val SETTING_NAME_FLAME_DETECT_ENABLE = "flame_detect_enable"
            const val SETTING_NAME_FLAME_PUSH_ENABLE = "flame_push_enable"
            const val SETTING_NAME_FLAME_RECORD_ENABLE = "flame_record_enable"

            //安全监控
            val SETTING_KEY_PRIVACY_MASKED_AREA = "14.127.85"
            /**
             * This name and SETTING_KEY_VIDEO_LIGHT_SUPPORT_NAME are plain val rather than const
             * val, so they are not compile-time constants. They cannot be annotation arguments,
             * and Java callers read them through a getter on Companion instead of a static field.
             */
            val SETTING_KEY_VIDEO_LIGHT_NAME = "video_brightness_range"
            const val SETTING_KEY_VIDEO_LIGHT = "14.192.85"
            val SETTING_KEY_VIDEO_LIGHT_SUPPORT_NAME ="support_auto_video_brightness"
            const val SETTING_KEY_VIDEO_LIGHT_SUPPORT = "3.14.85"
            const val SETTING_KEY_WATERMARK_ENABLE = "4.60.85"
            //进阶设置
            const val SETTING_ZOOM_FOCAL_LENGTH = "1.4.85"
            const val SETTING_NAME_MD_SENSIVITY = "md_sensivity"
            const val SETTING_KEY_MD_SENSIVITY = "14.104.85"
            const val SETTING_NAME_MD_INTERVAL = "md_interval"
            const val SETTING_KEY_MD_INTERVAL = "14.105.85"
            const val SETTING_NAME_MD_REGION = "md_region"
            const val SETTING_KEY_MD_REGION = "14.106.85"
            const val SETTING_NAME_MD_DURATION = "md_duration"
            const val SETTING_KEY_MD_DURATION = "14.107.85"

            const val SETTING_NAME_PTZ_POSITION = "ptz_position"
            const val SETTING_KEY_PTZ_POSITION = "14.88.85"
            const  val SETTING_NAME_MOUTH_DETECTION_ENABLE = "mouth_detection_enable"
            const val SETTING_NAME_MOUTH_DETECTION_PUSH = "mouth_detection_push_enable"
            const val SETTING_NAME_MOUTH_DETECTION_RECORD ="mouth_detection_record_enable"
            const val SETTING_KEY_FACEDETECT_SENSIVITY = "14.141.85"
            const val SETTING_NAME_FACEDETECT_SENSIVITY = "facedetect_sensivity"
            const val SETTING_KEY_BODY_SENSIVITY = "14.136.85"
            const val SETTING_NAME_BODY_SENSIVITY = "body_sensivity"
            const val SETTING_KEY_BODY_INTERVAL = "14.114.85"
            const val SETTING_NAME_BODY_INTERVAL = "body_interval"
            const val SETTING_KEY_BODY_DURATION = "14.115.85"
            const val SETTING_NAME_BODY_DURATION = "body_duration"
            const val SETTING_KEY_FACE_DURATION = "14.111.85"
            const val SETTING_NAME_FACE_DURATION = "face_duration"
            /**
             * The fence entry and exit keys use the 85 ending, while the fence area key uses 701.
             */
            const val SETTING_KEY_FENCE_ENTRY = "4.34.85" // 进入围栏
            const val SETTING_KEY_FENCE_EXIT = "4.38.85" // 离开围栏
            const val SETTING_KEY_FENCE_AREA = "4.29.701" // 围栏区域
            const val SETTING_KEY_BODY_REGION_SET = "14.77.701"
            /**
             * Unlike the dotted keys around it, this value is the constant's own name.
             */
            const val SETTING_KEY_COMBINE_G100_REGION_SET = "SETTING_KEY_COMBINE_G100_REGION_SET"

            /**
             * These three names pair with the dotted keys above, such as body_region_set with
             * SETTING_KEY_BODY_REGION_SET. SETTING_NAME_MDTRIGGER_ENABLE repeats
             * MD_TRIGGER_DETECT_ATTR's text.
             */
            const val SETTING_NAME_BODY_REGION_SET = "body_region_set"
            const val SETTING_NAME_MDTRIGGER_ENABLE = "mdtrigger_enable"
            const val SETTING_NAME_FENCE_DETECTION_ENABLE = "fence_detection_enable"

        }
    }


    class SettingKey {

        companion object {
            // 灵敏度
            const val KEY_SENSITIVITY_LOW = "0"
            /**
             * The levels are the strings 0, 1 and 2 from low to high. KEY_SENSITIVITY_DEFAULT is
             * -1, which lies outside that range and so never equals a real level.
             */
            const val KEY_SENSITIVITY_MEDIUM = "1"
            const val KEY_SENSITIVITY_HIGH = "2"

            const val KEY_SENSITIVITY_DEFAULT = "-1"

            // 时间间隔 秒
            val INTERVAL_TIME_15 = "15"
            /**
             * Like INTERVAL_TIME_15 above, these are plain val, not const val like the sensitivity
             * levels. The text counts seconds, so 180 is 3 minutes, 300 is 5 and 600 is 10.
             * Callers must parse the text to a number before doing any arithmetic with it.
             */
            val INTERVAL_TIME_30 = "30"
            val INTERVAL_TIME_60 = "60"
            val INTERVAL_TIME_180 = "180"
            val INTERVAL_TIME_300 = "300"
            val INTERVAL_TIME_600 = "600"
        }
    }
}
