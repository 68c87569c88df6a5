/*
 * Base class for subject entities keyed by subjectKey. A negative loadState means the subject was
 * deleted or has no permission. clearData does nothing here and may be overridden.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import java.io.Serializable
import java.util.Objects

@Keep
open class BaseSubjectEntity : Serializable {
    val subjectKey: String = ""

    var loadState: Int = 0

    /**
     * 判断是否删除或者无权限
     */
    fun isDeleteOrNoPermission(): Boolean {
        return loadState < 0
    }

    open fun clearData() {
    }

    override fun equals(other: Any?): Boolean {
        return if (other is BaseSubjectEntity) {
            // Equality also compares loadState, while hashCode uses only subjectKey.
            other.subjectKey == subjectKey && other.loadState == loadState
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(subjectKey)
    }
}
