/*
 * Carries one reported value, possibly null, tagged with did, sdid, src, path and time.
 */
package com.drabevan.module.lanlink.beans

import androidx.annotation.Keep

@Keep
data class LANReport constructor(
    val did: String = "",
    val sdid: String = "",
    val src: String = "",
    val path: String = "",
    val time: Long = 0,
    val value: Any? = null,
)
