/*
 * Carries an error code, message and optional exception, with code defaulting to -1.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RnErrorEvent(var code: Int = -1, var message: String = "", var e: Exception? = null)
