/*
 * Counts the bytes passing through the delegate and, after every read, gives the running total and
 * the body's content length to the body's listener, when one is set.
 */
package com.drabevan.module.matter.ota

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class ProgressResponseSource(delegate: Source, private val body: ProgressResponseBody) : ForwardingSource(delegate) {

    var totalBytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)

        // End of stream (-1) adds nothing, yet the listener still fires, so reading 100 bytes and
        // then hitting the end reports 100 twice.
        totalBytesRead += if (bytesRead != -1L)
            bytesRead
        else
            0L

        body.progressListener?.invoke(totalBytesRead, body.contentLength())

        return bytesRead
    }
}
