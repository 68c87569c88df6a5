/*
 * Stores an optional card style and background name and can be serialized. Equality compares both
 * fields, and hashing combines them with null counting as 0.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UIStyle(
    var cardStyle: String? = null,
    var background: String? = null
) : Serializable {

    companion object {
        const val DEFAULT_BACKGROUND = "wallpaper1"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UIStyle) return false

        if (cardStyle != other.cardStyle) return false
        if (background != other.background) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: both fields null gives 0; with only background set, the result is background's
        // hash.
        var result = cardStyle?.hashCode() ?: 0
        result = 31 * result + (background?.hashCode() ?: 0)
        return result
    }
}
