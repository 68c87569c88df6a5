/*
 * Stand-in for the vendor's LAN crypto tunnel (com.aqara.lanlink.Tunnel, a native library: not served). It keeps
 * the library's calling pattern: the owner passed to start() is called back by name (onTunnelWrite with bytes for
 * the wire, onTunnelRead with a whole message from the peer, onTunnelEvent with 0 once the link is ready), but it
 * encrypts nothing: each outgoing message goes on the wire after its length (4 bytes, big-endian), and incoming
 * bytes are cut into messages by those lengths.
 */
package com.aqara.lanlink

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class Tunnel {
    private class Link(val owner: Any) {
        var pending = ByteArray(0)
    }

    private val links = ConcurrentHashMap<Long, Link>()

    /** Opens a link for the owner and hands back its id. */
    fun start(owner: Any, onLinker: (Int) -> Unit) {
        val id = NEXT.incrementAndGet()
        links[id.toLong()] = Link(owner)
        onLinker(id)
    }

    /** Begins the session with the device; the stand-in link is ready at once. */
    fun talk(linker: Long, did: String) {
        val link = links[linker] ?: return
        call(link.owner, "onTunnelEvent", Int::class.javaPrimitiveType!!, 0)
    }

    fun outgoing(linker: Long, data: ByteArray) {
        val link = links[linker] ?: return
        val length = byteArrayOf((data.size shr 24).toByte(), (data.size shr 16).toByte(), (data.size shr 8).toByte(), data.size.toByte())
        call(link.owner, "onTunnelWrite", ByteArray::class.java, length + data)
    }

    fun incoming(linker: Long, data: ByteArray) {
        val link = links[linker] ?: return
        val messages = mutableListOf<ByteArray>()
        synchronized(link) {
            link.pending += data
            while (link.pending.size >= 4) {
                val length = link.pending.take(4).fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }
                if (link.pending.size < 4 + length) break
                messages += link.pending.copyOfRange(4, 4 + length)
                link.pending = link.pending.copyOfRange(4 + length, link.pending.size)
            }
        }
        messages.forEach { call(link.owner, "onTunnelRead", ByteArray::class.java, it) }
    }

    fun stop(linker: Long) {
        links.remove(linker)
    }

    private fun call(owner: Any, name: String, type: Class<*>, arg: Any) {
        owner.javaClass.getMethod(name, type).invoke(owner, arg)
    }

    private companion object {
        val NEXT = AtomicInteger()
    }
}
