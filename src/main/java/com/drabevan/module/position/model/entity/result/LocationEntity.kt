/*
 * Holds one node of a location tree: its level, its time-zone and summer-time strings, and its
 * child nodes, so a whole tree serializes together. Fields marked @Transient carry list-display
 * state, which Java serialization and Gson (by default) both skip.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.drabevan.external.core.gson.BooleanTypeAdapter
import com.drabevan.module.position.model.entity.SearchableInfo
import java.io.Serializable

@Keep
data class LocationEntity(
        /**
         * 地区区域代码 如果存在
         */
        var code: String? = "",

        var level: Int = 0,
        var locationId: String = "",
        var name: String = "",
        var nowTimeZone: String = "",
        var path: String = "",
        /**
         * 夏令时偏移时间
         */
        var summerDriftTimeZone: String = "",
        var summerTimeEnd: String = "",
        var summerTimeStart: String = "",
        var timeZone: String = "",
        var summerTimeZone: String = "",
        var timeZoneCity: String = "",
        @JsonAdapter(BooleanTypeAdapter::class)
        var bottom: Boolean = false,
        var timeZoneCode: String? = "",
        var summerTimeZoneCode: String = "",
        var child: MutableList<LocationEntity> = mutableListOf(),
        @Transient var isTitle: Boolean = false,
        @Transient var isShowDivider: Boolean = true,
        @Transient var firstChar: String = "",
        @Transient var isChecked: Boolean = false
): SearchableInfo, Serializable {
        /**
         * Search matching uses the plain name.
         */
        override fun getRealName(): String? = name
}
