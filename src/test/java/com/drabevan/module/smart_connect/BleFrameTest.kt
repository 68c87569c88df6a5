package com.drabevan.module.smart_connect

import com.drabevan.module.smart_connect.model.ble.join.AccessDataMerger
import com.drabevan.module.smart_connect.model.ble.join.AccessDataSplitter
import com.drabevan.module.smart_connect.model.ble.join.BleData
import no.nordicsemi.android.ble.data.DataStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The BLE data frames every BLE job speaks: a message is cut into MTU-sized packets, encrypted with the session
 * key and checked with a CRC16; the receiving side puts it back together, and a packet changed on the way shows
 * as a CRC failure (status 2).
 */
class BleFrameTest {
    private val session = BleData().apply {
        sessionKey = ByteArray(16) { it.toByte() }
        nonceLogin = ByteArray(13) { (it + 1).toByte() }
    }
    private val payload = ByteArray(50) { (it * 7).toByte() }
    private val message = byteArrayOf(0x5A, 0x01, 0x00, 0x01, 0x00, 0x00) + payload

    private fun send(): List<ByteArray> {
        val splitter = AccessDataSplitter { session.encrypt(it!!) }
        return generateSequence(0) { it + 1 }.map { splitter.chunk(message, it, 20) }.takeWhile { it != null }
            .map { it!! }.toList()
    }

    private fun receive(packets: List<ByteArray>): ByteArray {
        val merger = AccessDataMerger { session.decrypt(it!!) }
        val out = DataStream()
        packets.forEach { merger.merge(out, it, 0) }
        return out.toByteArray()
    }

    @Test
    fun aMessageGoesOverInPacketsEncryptedAndComesBackWhole() {
        val packets = send()
        assertTrue(packets.size > 3)
        assertTrue(packets.all { it.size <= 20 })
        assertTrue(packets.none { it.toList().windowed(payload.size / 5).any { w -> w == payload.take(payload.size / 5) } })
        val received = receive(packets)
        assertArrayEquals(byteArrayOf(0x5A, 0x01, 0x00, 0x01, 0x00, 0x00, 0x00) + payload, received)
    }

    @Test
    fun aPacketChangedOnTheWayFailsTheCrc() {
        val packets = send().toMutableList()
        packets[2] = packets[2].copyOf().also { it[5] = (it[5] + 1).toByte() }
        assertEquals(2.toByte(), receive(packets)[6])
    }
}
