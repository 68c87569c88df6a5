package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AttrEntity(
    var timeStamp: Long? = null,
    val attr: String? = null,
    val resourceId: String? = null,
    val path: String? = null,
    var value: String? = null,
    @SerializedName(value = "subjectId", alternate = ["did"])
    var subjectId: String? = null,
    var data: Any? = null,
    var source: String? = null,

) : Serializable {

    // Equal when the subjectId matches and either a non-empty attr or a non-empty resourceId matches
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is AttrEntity) {
            // Two null subjectIds count as matching.
            return if (other.subjectId == this.subjectId) {
                // A null or empty attr on another object never matches, even when this.attr is
                // also empty; resourceId is then tried under the same rule.
                if (other.attr.isNullOrEmpty() || other.attr != this.attr) {
                    if (other.resourceId.isNullOrEmpty() || other.resourceId != this.resourceId) {
                        return false
                    }
                }
                return true
            } else {
                false
            }
        } else {
            // Any other type gives false through identity comparison.
            return super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Only subjectId is shared by all equal instances, since equality may rest on attr or resourceId
        return subjectId?.hashCode() ?: 0
    }

}
