/*
 * Describes one enum option of a trait: key falls back to value and desc to key, and equality and
 * hash use value alone.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

import java.io.Serializable

/**
 * 模式枚举
 */
@Keep
data class TraitEnum(val value: String? = null) : Serializable {

    var key: String? = null
        get() {
            return field.let { if (it.isNullOrBlank() || it.isBlank()) value else it }
        }
        private set

    var desc: String? = null
        get() {
            return field.let { if (it.isNullOrBlank() || it.isBlank()) key else it }
        }

    @Transient
    var isSelect: Boolean = false

    /**
     * Two entries with equal values match even when keys or descriptions differ, which sync relies
     * on.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TraitEnum) {
            this.value == other.value
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TraitEnum(value=$value, key=$key, desc=$desc)"
    }
}
