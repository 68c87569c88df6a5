package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * Every field has a default. When upgradeType is not set, it is the quiet type 0x02.
 */
@Keep
class RNBundlePluginUpdateEntity() {

    /**
     * 新版插件版本
     */
    var pluginVersion: String = ""

    /**
     * 0x01=>'弱提示',0x02=>'静默',0x03=>'强升'
     */
    var upgradeType: Int = TYPE_UPGRADE_QUIET

    /**
     * 升级文案
     */
    var description: String = ""

    /**
     * 包下载地址
     */
    var url: String = ""


    /**
     * upgradeType values: tips is 0x01, quiet is 0x02 and the default, force is 0x03.
     */
    companion object {
        const val TYPE_UPGRADE_TIPS = 0x01
        const val TYPE_UPGRADE_QUIET = 0x02
        const val TYPE_UPGRADE_FORCE = 0x03
    }

    override fun toString(): String {
        return "RNBundlePluginUpdateEntity(pluginVersion='$pluginVersion', upgradeType=$upgradeType, description='$description', url='$url')"
    }


}
