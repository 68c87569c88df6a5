/*
 * Lists the OTA commands, each holding the bytes that decodeStr yields for its string, and maps
 * raw bytes back to a command.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.model.ble.callback.decodeStr

enum class BLEOTACmd(val /**发送的数据*/bytes: ByteArray) {
    OTA_QUERY_INFO("".decodeStr()),
    OTA_START("".decodeStr()),
    OTA_EXIT("".decodeStr()),
    OTA_STATE("".decodeStr()),
    OTA_1("".decodeStr()),
    OTA_2("".decodeStr()),
    OTA_DATA("".decodeStr()),
    OTA_QUERY_HEAD_INFO(
        "".decodeStr(),
    ),
    OTA_SEND_HEAD_INFO(
        "".decodeStr()
    ),
    OTA_QUERY_VERSION("".decodeStr()),
    OTA_SWITCH_CONFIG("".decodeStr()),
    ;
    companion object {
        /**
         * Compares contents in declaration order and returns the first equal constant, or null
         * when none matches.
         */
        fun getCommand(bytes: ByteArray): BLEOTACmd? {
            BLEOTACmd.values().forEach {
                if (it.bytes.contentEquals(bytes)) {
                    return it
                }
            }
            return null
        }
    }
}
