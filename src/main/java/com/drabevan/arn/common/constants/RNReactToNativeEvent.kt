/*
 * Immutable data class wrapping one string message, with generated equality and copy.
 */
package com.drabevan.arn.common.constants

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its field.
 */
@Keep
data class RNReactToNativeEvent(
    val msg: String
)
