/*
 * Holds shared keys and flags for device screens. Two flags are read from the "share_data" store
 * through SPUtils, and one of them is kept per user.
 */
package com.evririo.aqara.device

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.SPUtils

class DeviceConfigManager {

    companion object {
        const val AH_ME_RECOMMEND = "AH_Me_Recommend"
        const val AH_HOME_COPILOT = "AH_Me_AqaraCopilot"

        /**
         * Built on every read, so the key follows the current user id.
         */
        val KEY_AUTOMATION2_ENABLE: String
            get() = "key_automation2_enable_" + LumiConfigWrapper.getUserId()

        /**
         * Reads false when nothing is stored; the cast expects a Boolean to have been saved.
         */
        var supportRecommend: Boolean
            get() = SPUtils.get(AH_ME_RECOMMEND, false, "share_data") as Boolean
            set(value) {
                SPUtils.put(AH_ME_RECOMMEND, value, "share_data")
            }

        /**
         * Reads true when nothing is stored; this class offers no setter for it.
         */
        val isAutomation2: Boolean
            get() = SPUtils.get(KEY_AUTOMATION2_ENABLE, true, "share_data") as Boolean

        const val KEY_VIEW_BEAN = "view_bean"
        const val SCENE_DEFAULT = 0

        const val DATETYPE_DAY = 1
        const val DATETYPE_MONTH = 2

        const val PROP_WRITE_INFO = "write_info"
        const val PROP_READ_INFO = "read_info"
        const val PROP_UPLOAD_INFO = "want_read"
        const val PROP_SENSITY_LEVEL = "density_level"
        const val CONTINUE_ALEXA_URI = "continue_alexa_uri"
    }
}
