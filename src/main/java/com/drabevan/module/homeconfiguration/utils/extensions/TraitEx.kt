/*
 * Formats a Trait's temporary value for display: convertValue passes tempValue and unit through
 * FunctionUnit.convertValueUnit, keeps the number and writes the converted unit into tempUnit as a
 * side effect. getValueInfo optionally rounds to a precision and strips trailing zeros,
 * getValueAndUnit appends tempUnit, and getTraitInfo prefixes traitName.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.utils.unit.FunctionUnit
import com.drabevan.module.homeconfiguration.utils.unit.stripTrailingZeros
import com.drabevan.module.homeconfiguration.utils.unit.toPrecision

private fun Trait.convertValue(): Number? {
    return this.tempValue?.let {
        if (it.isNotBlank()) {
            val pair = FunctionUnit.convertValueUnit(it, this.unit ?: "")
            // The stored unit is what getValueAndUnit appends, so it is only current once
            // getValueInfo has run the conversion first.
            tempUnit = pair.second
            pair.first
        } else {
            null
        }
    }
}

fun Trait.getTraitInfo(): String {
    return (traitName ?: "") + (getValueAndUnit() ?: "")
}

fun Trait.getValueAndUnit(precision: Float = 0f): String? {
    return getValueInfo(precision)?.let {
        if (it.isNotBlank()) {
            it + (tempUnit ?: "")
        } else {
            it
        }
    }
}

fun Trait.getValueInfo(precision: Float = 0f): String? {
    var info = this.convertValue()
    if (precision != 0f) {
        info = this.convertValue()?.toPrecision(precision)
    }
    return info?.toString()?.stripTrailingZeros()
}
