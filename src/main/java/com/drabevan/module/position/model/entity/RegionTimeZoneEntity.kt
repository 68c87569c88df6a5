/*
 * A time zone entry parsed with Gson, with en_region mapped to enRegion. As SearchableInfo it
 * supplies a display name chosen by locale.
 */
package com.drabevan.module.position.model.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
data class RegionTimeZoneEntity(
    var id: String = "",//Time zone id
    var region: String = "",//中文
    @SerializedName("en_region")
    var enRegion: String = "",//英文
    var timeZone: String = "",//日期时区
    var isClickAble: Boolean = true//当前item是否可以点击
) : SearchableInfo {
    /**
     * Chinese locales get region, or enRegion when region is empty. Every other language gets
     * enRegion, even when it is empty.
     */
    override fun getRealName(): String? =
        if (Locale.getDefault().language == "zh") {
            if (TextUtils.isEmpty(region)) enRegion else region
        } else {
            enRegion
        }
}
