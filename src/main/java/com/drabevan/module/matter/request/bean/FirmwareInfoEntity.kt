/*
 * Holds firmware metadata: version number and text, download URL, file size and name, description,
 * force-update flag, MD5 and SHA-256 values, vendor and product IDs.
 */
package com.drabevan.module.matter.request.bean

/**
 * Every field is nullable and defaults to null, so any subset can be set.
 */
data class FirmwareInfoEntity(
    val version: Long? = null,
    val versionString: String? = null,
    val downloadUrl: String? = null,
    val fileSize: Long? = null,
    val fileName: String? = null,
    val description: String? = null,
    val forceUpdate: Boolean? = null,
    val md5: String? = null,
    val sha256:String? = null,
    val vendorId:Int? =null,
    val productId:Int? =null
)
