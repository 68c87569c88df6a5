/*
 * Holds one record's type, payload and identifier as strings, plus the byte lengths of all three.
 */
package com.drabevan.arn.pkgs.ahnfc

import androidx.annotation.Keep

@Keep
data class AHNFCRecord(
    val type:String,
    val payload: String,
    val typeNameFormat: Int,
    val identifier:String,
    val payloadByteArrayLen:Int,
    val typeByteArrayLen:Int,
    val identifierByteArrayLen:Int
)
