/*
 * Describes a config file by its name, modify time, version, URL and MD5 checksum.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class QLinkConfigEntity (
    val fileName: String? = null,
    val modifyTime: Long = 0,
    val version: String? = null,
    val url: String? = null,
    val md5: String? =null,
)
