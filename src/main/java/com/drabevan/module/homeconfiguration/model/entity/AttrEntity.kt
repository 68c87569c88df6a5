/*
 * Describes one device attribute: its type, id, path, value and owning device. Gson fills
 * subjectId from a key named either subjectId or did. tempValue falls back to value while it is
 * unset or blank. Equality matches on the owning device plus attr or resourceId.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class AttrEntity(
    // 属性时间戳
    var timeStamp: Long? = null,

    // 属性type
    val attr: String? = null,

    // 属性Id
    val resourceId: String? = null,

    // 属性path
    val path: String? = null,

    // 属性值
    var value: String? = null,

    /// 所属设备did
    @SerializedName(value = "subjectId", alternate = ["did"])
    var subjectId: String? = null,

    // 暂存属性数据
    var data: Any? = null,

    // 数据来源类型
    var source: String? = null,
): Serializable {

    // 暂存值，为空时回退到 value
    var tempValue: String? = null
        get() {
            // Blank counts as unset, so assigning an empty or whitespace string makes reads return
            // value again.
            return if (field.isNullOrBlank()) {
                value
            } else {
                field
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is AttrEntity) {
            // The subjectIds must match, and both being null also counts as a match. A matching
            // non-empty attr or resourceId is then enough, and value and timeStamp are ignored.
            if (other.subjectId == this.subjectId) {
                (!other.attr.isNullOrEmpty() && other.attr == this.attr) || (!other.resourceId.isNullOrEmpty() && other.resourceId == this.resourceId)
            } else {
                false
            }
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Only subjectId is shared by all equal instances, since equality may rest on attr or resourceId
        return subjectId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AttrEntity(timeStamp=$timeStamp, attr=$attr, resourceId=$resourceId, path=$path, value=$value, subjectId=$subjectId, data=$data, source=$source)"
    }

}
