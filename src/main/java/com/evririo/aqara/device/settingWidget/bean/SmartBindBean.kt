/*
 * Holds did, pid and a list of rids, each nullable but defaulting to empty.
 */
package com.evririo.aqara.device.settingWidget.bean

import androidx.annotation.Keep

@Keep
data class SmartBindBean(
        var did: String? = "",

        var pid: String? = "",
        var rids: ArrayList<String>? = ArrayList()

)
