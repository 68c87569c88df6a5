/*
 * Forms a read request for one subject, with the keys to read grouped in DataInfoBean entries that
 * Gson serializes.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadPointValueRequestEntity(
        @SerializedName("dataInfoBeans") var dataInfoBeans: List<DataInfoBean>? = listOf(),
        @SerializedName("subjectId") var subjectId: String? = ""
) {
    /**
     * One group of keys to read. processMethod is sent as presentValueMethod unless the caller
     * changes it.
     */
    @Keep
    data class DataInfoBean(
            @SerializedName("readKeys") var readKeys: List<String>? = listOf(),
            @SerializedName("processMethod") var processMethod: String? = "presentValueMethod"
    )
}
