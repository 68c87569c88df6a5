package com.drabevan.arn.pkgs.ahnfc

import org.junit.Assert.assertArrayEquals
import org.junit.Test

/**
 * The NDEF TLV that write lays on the tag's pages from page 4: a message of 255 bytes or more, normal on
 * the larger tags, takes the three-byte length form (FF, high byte, low byte).
 */
class AHNFCCmdUtilsTest {
    @Test
    fun aLongNdefMessageTakesTheThreeByteLength() {
        val message = ByteArray(300) { it.toByte() }
        val tlv = AHNFCCmdUtils.buildTlvCommandForNdefData(message)
        assertArrayEquals(byteArrayOf(0x03, 0xFF.toByte(), 0x01, 0x2C) + message + 0xFE.toByte(), tlv)
    }
}
