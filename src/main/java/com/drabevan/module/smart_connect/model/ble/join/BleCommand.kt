/*
 * Maps two-byte command codes to named commands. The second byte is 0x20 for the device and OTA
 * entries and 0x10 for the command-table entries, and getCommand resolves incoming bytes by
 * content.
 */
package com.drabevan.module.smart_connect.model.ble.join

enum class BleCommand(val /**收到的数据*/bytes: ByteArray) {
    GET_SUBDEVICE_INFO (byteArrayOf(2 , 0x20.toByte())),
    GET_DEVICE_ID (byteArrayOf(1 , 0x20.toByte()) ),
    DEVICE_IDENTIFY (byteArrayOf(3, 0x20.toByte())),
    RE_SEND (byteArrayOf(4, 0x20.toByte())),
    /**
     * The three data-channel entries have empty codes, so only an empty array matches them, and it
     * resolves to DATA_CHANNEL_JSON.
     */
    DATA_CHANNEL_JSON(byteArrayOf()),
    DATA_CHANNEL (byteArrayOf()),
    DATA_CHANNEL_CBOR(byteArrayOf()),
    //OTA 升级
    CHECK_OTA_INFO(byteArrayOf(1 , 0x20.toByte())),
    START_OTA (byteArrayOf(2 , 0x20.toByte())),
    EXIT_OTA (byteArrayOf(3 , 0x20.toByte())),
    STATE_OTA (byteArrayOf(4 , 0x20.toByte())),
    VERIFICATION_OTA (byteArrayOf(5 , 0x20.toByte())),
    SYNC_OTA (byteArrayOf(7 , 0x20.toByte())),


    //命令表
    SYNC_ECC_KEY (byteArrayOf(2 , 0x10.toByte())),
    REGISTER_REQ (byteArrayOf(1 , 0x10.toByte())),
    CERT_VERIFY_REQ (byteArrayOf(3 , 0x10.toByte())),
    REG_VERIFY_REQ (byteArrayOf(4 , 0x10.toByte())),
    REGISTER_RESULT (byteArrayOf(5 , 0x10.toByte())),
    START_LOGIN (byteArrayOf(6 , 0x10.toByte())),
    VERIFY_LOGIN (byteArrayOf(7 , 0x10.toByte())),
    DELETE_DEV (byteArrayOf(8 , 0x10.toByte()));

    companion object {
        /**
         * Returns the first declared constant with equal bytes, so a shared code resolves to the
         * earlier entry; for example, {2, 0x20} gives GET_SUBDEVICE_INFO, not START_OTA.
         */
        fun getCommand(bytes: ByteArray): BleCommand? {
            BleCommand.values().forEach {
                if (it.bytes.contentEquals(bytes)) {
                    return it
                }
            }
            return null
        }
    }
}
