/*
 * Describes an NFC card bound to a lock and turns its nullable actionType code into a one-byte BLE
 * command. Codes 0 to 5 count as native actions, and any other code falls back to 0x00.
 */
package com.evririo.aqara.nfc.lock

import androidx.annotation.Keep

@Keep
data class AqaraLockNfcCardInfoBean(
    val model: String,
    val actionType: Int?,
    val mac: String?,
    val uuid: String?,
    val otherRouterPage: String?,
) {

    companion object {
        private const val TYPE_ACTION_CLOSE_LOCK = 0
        private const val TYPE_ACTION_OPEN_LOCK = 1
        private const val TYPE_ACTION_UNBOLT_LOCK = 2
        private const val TYPE_ACTION_TOGGLE_LOCK = 3
        private const val TYPE_ACTION_SILENT_CLOSE_LOCK = 4
        private const val TYPE_ACTION_SILENT_OPEN_LOCK = 5


    }

    /**
     * A null or unknown actionType also returns 0x00, the close byte, so the byte alone cannot
     * tell those cases apart. For example, actionType 5 gives 0x81.
     */
    fun getBleCommandByAction():Byte{
        // The branches are Int literals converted once after the when, so 0x80 and 0x81 become
        // -128 and -127.
        return when(actionType){
            TYPE_ACTION_CLOSE_LOCK -> 0x00
            TYPE_ACTION_OPEN_LOCK -> 0x01
            TYPE_ACTION_UNBOLT_LOCK -> 0x02
            TYPE_ACTION_TOGGLE_LOCK -> 0x03
            // Silent variants set the high bit of the close/open command byte
            TYPE_ACTION_SILENT_CLOSE_LOCK -> 0x80
            TYPE_ACTION_SILENT_OPEN_LOCK -> 0x81
            else -> 0x00
        }.toByte()
    }

    fun isNativeSupportedAction():Boolean{
        // The range 0..5 spans the six TYPE_ACTION constants, so it must grow with any new action.
        return actionType != null && actionType in 0..5
    }

    fun isCloseLockAction():Boolean{
        return actionType != null && actionType == TYPE_ACTION_CLOSE_LOCK
    }

    fun isOpenLockAction():Boolean{
        return actionType != null && actionType == TYPE_ACTION_OPEN_LOCK
    }
}
