/*
 * Pairs an event name with an untyped, nullable payload, both optional.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RnMessageEvent(var eventName: String = "", var data: Any? = null)
