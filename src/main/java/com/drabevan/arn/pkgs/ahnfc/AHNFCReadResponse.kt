/*
 * Holds one tag read result: its maximum size, parsed records, type and id.
 */
package com.drabevan.arn.pkgs.ahnfc

import androidx.annotation.Keep

@Keep
data class AHNFCReadResponse (
    val maxSize: Int,
    val records: List<AHNFCRecord>,
    val type: String,
    val id:String
)
