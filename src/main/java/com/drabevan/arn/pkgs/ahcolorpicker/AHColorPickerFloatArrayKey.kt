/*
 * Wraps a FloatArray so it can serve as a hash key, with equality and hash taken from the array's
 * contents rather than its identity.
 */
package com.drabevan.arn.pkgs.ahcolorpicker

import androidx.annotation.Keep
import java.util.Arrays

@Keep
data class AHColorPickerFloatArrayKey(
    val values: FloatArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AHColorPickerFloatArrayKey)
            return false

        // Element-wise, so two distinct arrays holding the same floats count as equal.
        return values.contentEquals(other.values)
    }

    override fun hashCode(): Int {
        return values.contentHashCode()
    }

    override fun toString(): String {
        return "AHColorPickerFloatArrayKey(values=${Arrays.toString(values)})"
    }
}
