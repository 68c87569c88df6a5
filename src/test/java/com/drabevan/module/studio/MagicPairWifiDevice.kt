package com.drabevan.module.studio

import com.drabevan.module.smart_connect.model.ble.join.AccessDataMerger
import com.drabevan.module.smart_connect.model.ble.join.AccessDataSplitter
import com.drabevan.module.smart_connect.model.ble.join.BleData
import com.drabevan.module.smart_connect.utils.JdkHmacUtils
import no.nordicsemi.android.ble.data.DataStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketAddress
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Stand-in for a magic-pair device on the Wi-Fi (the device is not rebuilt): a UDP port on this machine that takes
 * the app's frames and answers each request frame (0x5A) with its acknowledgement (0xDA, status 0), the commands it
 * was sent kept in order. It tells its id and goes through the register and login handshake as a device does: its
 * own key pair, the shared key, the confirm values over the shared key and pairing code, the login keys. A device
 * with a pairing code ([passcode]) asks for it: it answers the register request with commission mode one.
 */
class MagicPairWifiDevice(private val did: String = "lumi.mp0001", private val passcode: String = "") : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val port: Int get() = socket.localPort
    val commands = CopyOnWriteArrayList<List<Byte>>()
    private val keys = BleData().apply { passCode = passcode }

    init {
        thread(isDaemon = true) {
            val merger = AccessDataMerger { it ?: ByteArray(0) }
            var message = DataStream()
            val buffer = ByteArray(1024)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { socket.receive(packet) } catch (e: SocketException) { break }
                if (!merger.merge(message, buffer.copyOf(packet.length), 0)) continue
                val frame = message.toByteArray()
                message = DataStream()
                if (frame[0] != 0x5A.toByte()) continue
                commands += frame.slice(1..2)
                val body = frame.copyOfRange(7, frame.size)
                reply(frame, answer(frame[1].toInt() to frame[2].toInt(), body), packet.socketAddress)
            }
        }
    }

    /** The body of the device's answer to a command. */
    private fun answer(cmd: Pair<Int, Int>, body: ByteArray): ByteArray = when (cmd) {
        1 to 0x20 -> did.toByteArray()
        // commission mode (0: no out-of-band code), then the code's length: the app goes on to exchange keys
        1 to 0x10 -> byteArrayOf(0, if (passcode.isEmpty()) 0 else 1, 16)
        2 to 0x10 -> { keys.remoteKey = body; keys.localPublicKeyNoCompressed }
        4 to 0x10 -> {
            val aiotRandom = body.copyOfRange(48, 64)
            val confirm = JdkHmacUtils.hmac(aiotRandom + keys.getAuthValue(), keys.getSharedKey())!!
            keys.saveRegisterData()
            confirm + aiotRandom + keys.LTMK.copyOfRange(0, 16)
        }
        6 to 0x10 -> { keys.remoteKey = body; keys.saveLoginData(); keys.localPublicKeyNoCompressed }
        else -> ByteArray(0)
    }

    /** Header, cmd, encrypted, fragment id (the splitter adds an acknowledgement's status), then the body. */
    private fun reply(request: ByteArray, body: ByteArray, to: SocketAddress) {
        val ack = byteArrayOf(0xDA.toByte(), request[1], request[2], 0, request[4], request[5]) + body
        val splitter = AccessDataSplitter()
        generateSequence(0) { it + 1 }.map { splitter.chunk(ack, it, 517) }.takeWhile { it != null }.forEach {
            socket.send(DatagramPacket(it!!, it.size, to))
        }
    }

    override fun close() = socket.close()
}
