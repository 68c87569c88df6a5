/*
 * Carries one message: sequence number (default -1), type, command and untyped payload.
 */
package com.drabevan.module.lanlink.beans

import androidx.annotation.Keep

@Keep
data class LANEntity constructor(
    val seq: Int = -1,
    val type: String? = "",
    val cmd: String? = "",
    val data: Any? = ""
)
