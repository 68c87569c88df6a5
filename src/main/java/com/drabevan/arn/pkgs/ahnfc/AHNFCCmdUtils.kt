/*
 * Builds raw byte commands for NFC tags and interprets their read responses. Every command builder
 * goes through buildCommand, which lays out the opcode, then an optional page address, then
 * optional data. buildTlvCommandForNdefData wraps payload bytes in a length-prefixed frame. The
 * tag type comes from byte 2 of a read of the CC page, and the password state comes from byte 3 of
 * a read response.
 */
package com.drabevan.arn.pkgs.ahnfc

object AHNFCCmdUtils {

    const val VALUE_NFC_PWD_STATE_HAS_PWD = 1
    const val VALUE_NFC_PWD_STATE_NOT_PWD = 0

    private const val CMD_GET_VERSION = 0x60.toByte()
    private const val CMD_AUTH = 0x1B.toByte()
    private const val CMD_WRITE = 0xA2.toByte()
    private const val CMD_READ = 0x30.toByte()
    private const val PAGE_ADDR_CC = 0x03.toByte()

    /**
     * Byte order is opcode, then address if given, then data if given. For example,
     * buildWriteCommand(0x04, four bytes) gives A2 04 followed by the four bytes, six bytes in
     * all.
     */
    private fun buildCommand(command: Byte, address: Byte? = null, data: ByteArray? = null) =
        mutableListOf<Byte>()
            .apply {
                add(command)
                address?.let { add(it) }
                data?.toList()?.let { addAll(it) }
            }
            .toByteArray()

    /**
     * Has no address byte: 1B comes first, followed directly by every password byte.
     */
    fun buildAuthCommand(password: ByteArray) = buildCommand(CMD_AUTH, null, password)

    /**
     * Produces exactly the same bytes as buildReadCommand for that address.
     */
    fun buildReadAuthStateCommand(address: Byte) =
        buildReadCommand(address = address)

    fun buildReadCCCommand() =
        buildReadCommand(address = PAGE_ADDR_CC)

    /**
     * Always two bytes: 30 followed by the page address.
     */
    fun buildReadCommand(address: Byte) = buildCommand(CMD_READ, address)

    /**
     * Wraps data as 03, length, data, FE. Three bytes give 03 03 d0 d1 d2 FE, while null or empty
     * data gives 03 00 FE. Sizes of 255 or more use the three-byte length form FF, high, low.
     */
    fun buildTlvCommandForNdefData(data: ByteArray?): ByteArray {
        return data?.let {
            val tlvResult = if (data.isEmpty()) {
                byteArrayOf(0x03, 0x00, 0xFE.toByte())
            } else if (data.size < 0xFF) {
                byteArrayOf(0x03, data.size.toByte(), *data, 0xFE.toByte())
            } else {
                // Long form example: 300 data bytes give 03 FF 01 2C, then the data, then FE,
                // because 300 shr 8 is 1 and the low byte of 300 is 0x2C.
                byteArrayOf(
                    0x03, 0xFF.toByte(), (data.size shr 8).toByte(), data.size.toByte(),
                    *data, 0xFE.toByte()
                )
            }
            return tlvResult
        } ?: run {
            byteArrayOf(0x03, 0x00, 0xFE.toByte())
        }
    }

    fun buildWriteCommand(address: Byte, data: ByteArray) =
        buildCommand(CMD_WRITE, address, data)

    /**
     * Clears the page by writing four zero bytes to it.
     */
    fun buildWriteEmptyPwdCommand(address: Byte) =
        buildWriteCommand(address, byteArrayOf(0x00, 0x00, 0x00, 0x00))


    /**
     * Writes 04h, 00h, 00h and a last byte of 00h when enabled or FFh when disabled.
     */
    fun buildWriteEnablePwdCommand(address: Byte, enable: Boolean) =
        buildWriteCommand(
            address, byteArrayOf(
                0x04.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                if (enable) 0x00.toByte() else 0xFF.toByte()
            )
        )

    fun buildWritePwdCommand(address: Byte, password: ByteArray) =
        buildWriteCommand(address = address, data = password)


    /**
     * Masks byte 2 to the range 0 to 255 before comparing. A response shorter than three bytes
     * throws an index exception, which is caught here and gives UNKNOWN.
     */
    fun getNfcTagTypeByResponse(ccAddrResponse: ByteArray): AHNFCNtag {
        val ntagType = try {
            when (val byteEntry = ccAddrResponse[2].toInt() and 0xFF) {
                0x6D -> AHNFCNtag.NTAG216
                0x3E -> AHNFCNtag.NTAG215
                0x12 -> AHNFCNtag.NTAG213
                else -> {
                    AHNFCNtag.UNKNOWN
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AHNFCNtag.UNKNOWN
        }

        return ntagType
    }

    /**
     * Byte 3 equal to FF gives NOT_PWD (0); anything else gives HAS_PWD (1). There is no catch
     * here, so a response shorter than four bytes throws to the caller.
     */
    fun getNfcPwdStateByResponse(pwdAddrResponse: ByteArray) =
        if (pwdAddrResponse[3] == 0xFF.toByte()) {
            VALUE_NFC_PWD_STATE_NOT_PWD
        } else {
            VALUE_NFC_PWD_STATE_HAS_PWD
        }
}
