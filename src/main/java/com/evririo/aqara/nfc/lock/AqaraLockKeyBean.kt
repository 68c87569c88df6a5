/*
 * Immutable holder for one lock key: its type group, level, name, value, valid range, numeric
 * type, device id and user code.
 */
package com.evririo.aqara.nfc.lock

import androidx.annotation.Keep

@Keep
data class AqaraLockKeyBean (
    val typeGroupId: String?,
    val typeLevel: Int,
    val typeName: String, val typeValue: String, val validRange: String,
    val type: Int, val deviceId: String, val userCode: String
){
    companion object {
        const val LOCK_TYPE_NFC = 7
    }
}
