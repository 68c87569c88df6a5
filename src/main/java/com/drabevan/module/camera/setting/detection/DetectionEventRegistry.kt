/*
 * Declares each detection event and the two global rows as fixed DetectionEventDefinition values.
 * get maps an id string back to its value and returns null for any unknown id, so each id field
 * must match its key in get. Attribute names do not follow the ids. Several events leave push and
 * record null, so readers of these fields must handle null.
 */
package com.drabevan.module.camera.setting.detection

import com.drabevan.module.camera.R

/**
 * 检测事件注册表：每个事件的静态元数据定义。
 */
object DetectionEventRegistry {

    // ── 事件行声明 ──

    val DOORBELL = DetectionEventDefinition(
        id = "doorbell",
        titleResId = R.string.lumi_camera_sensitivity_doorbell,
        enableAttr = "",
        pushAttr = "doorbell_push_enable",
        recordAttr = "doorbell_record_enable",
        guideKey = null,
    )

    /**
     * The attributes use a "pir" prefix rather than the "linger" id.
     */
    val LINGER = DetectionEventDefinition(
        id = "linger",
        titleResId = R.string.lumi_camera_sensitivity_linger,
        enableAttr = "pir_enable",
        pushAttr = "pir_push_enable",
        recordAttr = "pir_record_enable",
        guideKey = null,
    )

    /**
     * The enable attribute uses "human_detect", while push and record use a "body" prefix.
     */
    val HUMAN_DETECT = DetectionEventDefinition(
        id = "human_detect",
        titleResId = R.string.lumi_camera_sensitivity_human_detect,
        enableAttr = "human_detect_enable",
        pushAttr = "body_push_enable",
        recordAttr = "body_record_enable",
        guideKey = "human",
    )

    /**
     * Enable uses "mdtrigger" while push and record use "md", so none of them can be derived from
     * the id.
     */
    val MOTION_DETECT = DetectionEventDefinition(
        id = "motion_detect",
        titleResId = R.string.lumi_camera_sensitivity_motion,
        enableAttr = "mdtrigger_enable",
        pushAttr = "md_push_enable",
        recordAttr = "md_record_enable",
        guideKey = "motion",
    )

    /**
     * Enable reuses the id "damage_alarm", while push and record sit under "dismantle".
     */
    val DAMAGE_ALARM = DetectionEventDefinition(
        id = "damage_alarm",
        titleResId = R.string.lumi_camera_sensitivity_damage_siren_title,
        enableAttr = "damage_alarm",
        pushAttr = "dismantle_push_enable",
        recordAttr = "dismantle_record_enable",
        guideKey = "KEY_DAMAGE_ALARM",
    )

    /**
     * guideKey uses the uppercase KEY_ form, like DAMAGE_ALARM. HUMAN_DETECT and MOTION_DETECT use
     * short lowercase keys instead.
     */
    val FACE_DETECT = DetectionEventDefinition(
        id = "face_detect",
        titleResId = R.string.lumi_camera_sensitivity_face,
        enableAttr = "face_detect_enable",
        pushAttr = "face_push_enable",
        recordAttr = "face_record_enable",
        guideKey = "KEY_FACE",
    )

    /**
     * No push or record attribute is given, so both are null.
     */
    val AI_SOUND = DetectionEventDefinition(
        id = "ai_sound",
        titleResId = R.string.lumi_camera_sensitivity_ai_sound_title,
        enableAttr = "ai_sound_enable",
        guideKey = "ai_sound",
    )

    /**
     * All three attributes share the "mouth_detection" prefix, which differs from the
     * "mouth_detect" id.
     */
    val MOUTH_DETECT = DetectionEventDefinition(
        id = "mouth_detect",
        titleResId = R.string.lumi_camera_sensitivity_mouth_detect_title,
        enableAttr = "mouth_detection_enable",
        pushAttr = "mouth_detection_push_enable",
        recordAttr = "mouth_detection_record_enable",
        guideKey = "mouth",
    )

    /**
     * Only enable is set; push, record and guideKey are null.
     */
    val PET_DETECT = DetectionEventDefinition(
        id = "pet_detect",
        titleResId = R.string.lumi_camera_sensitivity_pets,
        enableAttr = "pets_detect_enable",
        guideKey = null,
    )

    /**
     * Same shape as PET_DETECT: enable attribute only, with no guide key.
     */
    val PACKAGE_DETECT = DetectionEventDefinition(
        id = "package_detect",
        titleResId = R.string.lumi_camera_sensitivity_parcel,
        enableAttr = "package_detect_enable",
        guideKey = null,
    )

    /**
     * Same shape as PET_DETECT: enable attribute only, with no guide key.
     */
    val VEHICLE_DETECT = DetectionEventDefinition(
        id = "vehicle_detect",
        titleResId = R.string.lumi_camera_sensitivity_vehicle,
        enableAttr = "vehicle_detect_enable",
        guideKey = null,
    )

    // ── 全局行声明 ──

    val CLOUD_RECORD = DetectionEventDefinition(
        id = "cloud_record",
        titleResId = R.string.lumi_camera_setting_cloud_record_title,
        enableAttr = "KEY_RECORD",
        guideKey = "KEY_RECORD",
    )

    /**
     * enableAttr and guideKey hold the same key. BaseStrategy.build places this row and
     * CLOUD_RECORD each as a single toggle in its own group.
     */
    val PUSH = DetectionEventDefinition(
        id = "push",
        titleResId = R.string.lumi_camera_setting_notification_title,
        enableAttr = "KEY_PUSH",
        guideKey = "KEY_PUSH",
    )

    // ── 查找 ──

    fun get(eventId: String): DetectionEventDefinition? = when (eventId) {
        "doorbell"      -> DOORBELL
        "linger"        -> LINGER
        "human_detect"  -> HUMAN_DETECT
        "motion_detect" -> MOTION_DETECT
        "damage_alarm"  -> DAMAGE_ALARM
        "face_detect"   -> FACE_DETECT
        "ai_sound"      -> AI_SOUND
        "mouth_detect"  -> MOUTH_DETECT
        "pet_detect"    -> PET_DETECT
        "package_detect"-> PACKAGE_DETECT
        "vehicle_detect"-> VEHICLE_DETECT
        "cloud_record"  -> CLOUD_RECORD
        "push"          -> PUSH
        else -> null
    }
}
