/*
 * Keeps camera guide state in a process-wide singleton. Two ordered maps, filled elsewhere, are
 * converted by setGuideParam into a flat map of attribute names to values. Per-device boolean
 * flags are stored through SharedPrefUtils under a fixed key prefix followed by the device did.
 * The getters return false when context is null, and the setters that return Boolean skip the
 * write and return false when context or did is null. Many getters and setters turn a null did
 * into an empty suffix, so those calls share one key across devices.
 */
package com.drabevan.common.service.manager

import android.content.Context
import com.drabevan.api.camera.CameraConfig
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.utils.SharedPrefUtils

object GuideManager {
    /**
     * Only the "KEY_PUSH" and "KEY_RECORD" entries are read here; each value is copied to every
     * event type that setGuideParam enables.
     */
    val mainMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Whether a key is present decides which push and record attributes setGuideParam writes for
     * that feature, whatever its value.
     */
    val secondeMap: MutableMap<String, String> = LinkedHashMap()

    const val KEY_CONFIG = "config"

    /**
     * isLanguageCN compares this value with "zh", ignoring case, so "ZH" matches but "zh-CN" does
     * not.
     */
    var language: String? = "en"

    var isFamilyAdmin = true

    interface IRequestCallBack {
        fun requestSuccess(result: Any)
    }

    const val LIVE_KEY_FENCE_BACK = "LIVE_KEY_FENCE_BACK"

    /**
     * 系统返回
     */
    const val LIVE_KEY_SYSTEM_BACK = "LIVE_KEY_SYSTEM_BACK"

    /**
     * 根据两个配置map组装要设置的属性
     */
    fun setGuideParam(): HashMap<String, String> {
        AppLog.d(
            GuideManager::class.java,
            "GROUP_CAMERA",
            "setGuideParam()   mainMap=${mainMap} " + " secondeMap=${secondeMap}"
        )
        val attrs = HashMap<String, String>()
        // If the key is present with a null value, "0" is written. The motion, human, ai_sound and
        // mouth entries below use ?.let instead, so a null value writes nothing.
        if (secondeMap.containsKey("KEY_FACE")) {
            attrs["face_detect_enable"] = secondeMap["KEY_FACE"] ?: "0"
        }
        if (secondeMap.containsKey("KEY_DAMAGE_ALARM")) {
            attrs["damage_alarm"] = secondeMap["KEY_DAMAGE_ALARM"] ?: "0"
        }
        secondeMap["motion"]?.let {
            attrs["mdtrigger_enable"] = it
        }
        secondeMap["human"]?.let {
            attrs["human_detect_enable"] = it
        }
        secondeMap["ai_sound"]?.let {
            attrs["ai_sound_enable"] = it
        }

        secondeMap["mouth"]?.let {
            attrs["mouth_detection_enable"] = it
        }

        // Example: mainMap {KEY_PUSH=1} and secondeMap {motion=1} give mdtrigger_enable=1 plus
        // pir_push_enable, doorbell_push_enable and "4.51.85", each set to 1. No face or dismantle
        // keys are written, because their secondeMap keys are absent.
        if (mainMap.containsKey("KEY_PUSH")) {
            val pushValue = mainMap["KEY_PUSH"] ?: "0"
            if (secondeMap.containsKey("KEY_FACE")) {
                attrs["face_push_enable"] = pushValue
            }
            if (secondeMap.containsKey("KEY_DAMAGE_ALARM")) {
                attrs["dismantle_push_enable"] = pushValue
            }
            // The pir and doorbell push entries are written whenever KEY_PUSH is present, whatever
            // secondeMap holds.
            attrs["pir_push_enable"] = pushValue
            attrs["doorbell_push_enable"] = pushValue
            if (secondeMap.containsKey("human")) {
                attrs["4.57.85"] = pushValue
            }
            if (secondeMap.containsKey("motion")) {
                attrs["4.51.85"] = pushValue
            }
        }
        // This mirrors the push block using KEY_RECORD and the record attribute names, with the
        // same containsKey gating.
        if (mainMap.containsKey("KEY_RECORD")) {
            val recordValue = mainMap["KEY_RECORD"] ?: "0"
            if (secondeMap.containsKey("KEY_FACE")) {
                attrs["face_record_enable"] = recordValue
            }
            if (secondeMap.containsKey("KEY_DAMAGE_ALARM")) {
                attrs["dismantle_record_enable"] = recordValue
            }
            attrs["pir_record_enable"] = recordValue
            attrs["doorbell_record_enable"] = recordValue
            if (secondeMap.containsKey("human")) {
                attrs["4.56.85"] = recordValue
            }
            if (secondeMap.containsKey("motion")) {
                attrs["4.50.85"] = recordValue
            }
        }
        AppLog.d(
            GuideManager::class.java,
            "GROUP_CAMERA",
            "setGuideParam()   attrsMap=$attrs"
        )
        return attrs
    }

    fun ignoreDoorBell() {
    }

    fun firstClickFenceOpen(context: Context?, did: String?): Boolean {
        return if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_SWITCH_FENCE_FIRST_CLICK_${did ?: ""}")
        } else false
    }

    /**
     * Unlike firstClickFenceOpen, which falls back to an empty did suffix, this setter refuses a
     * null did and returns false without writing.
     */
    fun setFirstClickFenceOpen(context: Context?, did: String?, mOpenFence: Boolean): Boolean {
        if (context == null || did == null)
            return false

        SharedPrefUtils.putBooleanPref(
            context,
            "KEY_SWITCH_FENCE_FIRST_CLICK_$did",
            mOpenFence
        )

        return true
    }

    fun isFirstOpenMouth(context: Context?, did: String?): Boolean {
        return if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_FIRST_OPEN_MOUTH_${did ?: ""}")
        } else false
    }

    fun setFirstOpenMouth(context: Context?, did: String?, mouthStatus: Boolean): Boolean {
        if (context == null || did == null)
            return false
        SharedPrefUtils.putBooleanPref(
            context,
            "KEY_FIRST_OPEN_MOUTH_$did",
            mouthStatus
        )
        return true
    }

    fun isLanguageCN(): Boolean {
        return "zh".equals(language, ignoreCase = true)
    }

    /**
     * 记录设备已显示过引导
     * @param did 设备did
     */
    fun setDeviceHadShowGuide(context: Context?, did: String?) {
        // This marks the guide as shown and clears the new-access flag, so isNeedShowGuide returns
        // false for this did afterwards on both counts.
        SharedPrefUtils.putBooleanPref(context, "KEY_GUIDE_SHOW_${did ?: ""}", true)
        SharedPrefUtils.putBooleanPref(context, "KEY_NEW_ACCESS_${did ?: ""}", false)
    }

    /**
     * 是否能显示出引导
     * @param did 设备
     */
    fun isNeedShowGuide(
        modelInfo: String?,
        context: Context?,
        did: String?,
        fromNetworkAccess: Boolean = false
    ): Boolean {
        val isHadShowGuide: Boolean = if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_GUIDE_SHOW_${did ?: ""}")
        } else false
        val isNewAccess: Boolean = if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_NEW_ACCESS_${did ?: ""}")
        } else false
        // The result is true only when all of these hold: the model is one of the five listed
        // configs, the guide has not been shown, the fromNetworkAccess parameter is false, and the
        // device is marked as a new access. The parameter shadows the object field of the same
        // name.
        return (modelInfo == CameraConfig.LHCameraG410Pro_FOREIGN
                || modelInfo == CameraConfig.LHCameraG410Pro
                || modelInfo == CameraConfig.LHCameraE1
                || modelInfo == CameraConfig.LHCameraE1_FOREIGN
                || modelInfo == CameraConfig.LHCameraG400) && !isHadShowGuide
                && !fromNetworkAccess && isNewAccess
    }

    /**
     * Both fields are kept in memory only. Per-device network access is persisted separately
     * through setNetworkAccess.
     */
    var fromNetworkAccess = false

    var sendDetectLater = false

    fun setNetworkAccess(context: Context?, did: String?, fromNetworkAccess: Boolean) {
        SharedPrefUtils.putBooleanPref(
            context,
            "KEY_NETWORK_ACCESS_INTO_${did ?: ""}",
            fromNetworkAccess
        )
    }


    fun isShowReceiverBinding(context: Context?, did: String?, model: String?): Boolean {
        // This local value, read from preferences, shadows the in-memory field. The method returns
        // true only for the single model string compared below (case-insensitive), when the device
        // came in through network access and the binding guide has not yet been recorded as shown.
        val fromNetworkAccess: Boolean = if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_NETWORK_ACCESS_INTO_${did ?: ""}")
        } else false
        val isReceiverShowed: Boolean = if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_RECEIVER_BINDING_SHOWED_${did ?: ""}")
        } else false
        val isAgl013 = "lumi.camera.agl013".equals(model, ignoreCase = true)
        return fromNetworkAccess && !isReceiverShowed && isAgl013
    }


    /**
     * 标记当前设备为新接入
     */
    fun setNewNetAccess(context: Context?, did: String?) {
        // Delegates to the three-argument overload with true.
        setNewNetAccess(context, did, true)
    }

    /**
     * 返回当前设备是新接入的还是老设备
     */
    fun isNewNetAccess(context: Context?, did: String?): Boolean {
        return if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_NEW_ACCESS_${did ?: ""}")
        } else false
    }

    fun setNewNetAccess(context: Context?, did: String?, newFetch: Boolean) {
        // With a null context nothing is written; a null did still writes under the shared
        // empty-suffix key.
        if (context == null)
            return
        SharedPrefUtils.putBooleanPref(context, "KEY_NEW_ACCESS_${did ?: ""}", newFetch)
    }

    /**
     * 是否展示出引导图的判断
     * @param did 设备did
     */
    fun hadFenceGuide(context: Context?, did: String?): Boolean {
        return if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_GUIDE_FENCE_HAD_OPEN_${did ?: ""}")
        } else false
    }

    /**
     * 是否已打开过
     * @param did 设备did
     */
    fun hadFenceOpen(context: Context?, did: String?): Boolean {
        return if (context != null) {
            SharedPrefUtils.getBooleanPref(context, "KEY_GUIDE_FENCE_HAD_OPEN_${did ?: ""}")
        } else false
    }

    fun setFenceHadOpen(context: Context?, did: String?, hadOpen: Boolean): Boolean {
        // Returns true only when the write was attempted, meaning both context and did were
        // non-null.
        return if (context != null && did != null) {
            SharedPrefUtils.putBooleanPref(context, "KEY_GUIDE_FENCE_HAD_OPEN_$did", hadOpen)
            true
        } else false
    }

    fun setFenceGuide(context: Context?, did: String?, isNeedShowGuide: Boolean): Boolean {
        return if (context != null && did != null) {
            SharedPrefUtils.putBooleanPref(
                context,
                "KEY_GUIDE_FENCE_HAD_OPEN_$did",
                isNeedShowGuide
            )
            true
        } else false
    }


    fun getDirectionRight(context: Context?, did: String?): Boolean {
        return if (context != null) {
            // This reads the per-device flag stored by setDirectionRight; a null did reads the
            // shared empty-suffix key, which setDirectionRight never writes.
            SharedPrefUtils.getBooleanPref(context, "KEY_GUIDE_DIRECTION_RIGHT_${did ?: ""}")
        } else false
    }

    fun setDirectionRight(context: Context?, did: String?, directionRight: Boolean): Boolean {
        return if (context != null && did != null) {
            SharedPrefUtils.putBooleanPref(
                context,
                "KEY_GUIDE_DIRECTION_RIGHT_$did",
                directionRight
            )
            true
        } else false
    }

    /**
     * 记录接收器绑定引导是否已显示
     * @param did 设备did
     */
    fun setReceiverBinding(context: Context?, did: String?, showBindingGuide: Boolean) {
        // This writes the flag that isShowReceiverBinding checks, so storing true stops that
        // method from returning true for this did.
        SharedPrefUtils.putBooleanPref(
            context,
            "KEY_RECEIVER_BINDING_SHOWED_${did ?: ""}",
            showBindingGuide
        )
    }
}
