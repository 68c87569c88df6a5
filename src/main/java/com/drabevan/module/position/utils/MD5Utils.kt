package com.drabevan.module.position.utils

import com.drabevan.external.utils.MD5Utils as ExternalMD5Utils

/** MD5 digests for upload file names. */
object MD5Utils {
    /** The middle 16 hex digits of the text's MD5 (its 8th to 24th digits). */
    @JvmStatic
    fun getMd5Half(text: String): String = ExternalMD5Utils.getMD5(text).substring(8, 24)
}
