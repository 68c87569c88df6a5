package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kept so Gson field names survive shrinking; subjectId is also read from a "did" key.
 */
@Keep
data class AttrEntity(
    var timeStamp: Long? = null,
    val attr: String? = null,
    val resourceId: String? = null,
    val path: String? = null,
    // 标准属性 值
    var value: String? = null,
    @SerializedName(value = "subjectId", alternate = ["did"])
    var subjectId: String? = null,
    @Transient var data: Any? = null,
    var source: String? = null
) : Serializable {

    // Falls back to value when no temporary value is set
    @Transient
    var tempValue: String? = null
        get() = if (field.isNullOrBlank()) value else field
        set(value) {
            field = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is AttrEntity -> {
                // Equal when subjectId matches and either a non-empty attr or a non-empty
                // resourceId matches; value, path and timeStamp are ignored.
                other.subjectId == subjectId
                        && ((!other.attr.isNullOrEmpty() && other.attr == attr) || (!other.resourceId.isNullOrEmpty() && other.resourceId == resourceId))
            }

            else -> super.equals(other)
        }
    }

    // Only subjectId is shared by all equal instances, since equality may rest on attr or resourceId
    override fun hashCode(): Int = subjectId?.hashCode() ?: 0
}
