/*
 * Holds a region's local and English names with its time zone, and picks the name that search uses
 * from the device locale.
 */
package com.drabevan.module.position.model.entity.result

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.module.position.model.entity.SearchableInfo
import java.util.Locale

@Keep
data class RegionTimeZoneEntity(var id: String = "", var region: String = "", @SerializedName("en_region")
var enRegion: String = "", var timeZone: String = "", var isClickAble: Boolean = true) :
    SearchableInfo {
    override fun getRealName(): String? {
        // When the language is "zh", region is used but falls back to enRegion if empty; every
        // other language uses enRegion.
        return if (Locale.getDefault().getLanguage().equals("zh")) {
            if (TextUtils.isEmpty(region)) enRegion else region
        } else {
            enRegion
        }

    }
}
