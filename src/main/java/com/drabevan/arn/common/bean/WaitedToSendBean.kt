/*
 * Holds one pending write: service UUID, characteristic UUID and the bytes to send.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class WaitedToSendBean(
    var serviceUUID: String,
    var characterUUID: String,
    var value: ByteArray
) {
    /**
     * Compares the byte array by content, because the generated data-class equality would compare
     * array references and treat identical payloads as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WaitedToSendBean
        if (serviceUUID != other.serviceUUID) return false
        if (characterUUID != other.characterUUID) return false
        if (!value.contentEquals(other.value)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = serviceUUID.hashCode()
        result = 31 * result + characterUUID.hashCode()
        // contentHashCode keeps equal payloads hashing alike, matching equals.
        result = 31 * result + value.contentHashCode()
        return result
    }
}
