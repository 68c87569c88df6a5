/*
 * Wraps an OkHttp response body so that reading it reports progress. Length and type come straight
 * from the wrapped body, while its source is replaced by a buffered ProgressResponseSource that
 * calls progressListener with bytes read so far and the content length.
 */
package com.drabevan.module.matter.ota

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    internal val progressListener: ((totalBytesRead: Long, contentLength: Long) -> Unit)?
) : ResponseBody() {

    /**
     * The buffered source is built once on first use, so every source() call returns the same
     * source and the count accumulates across reads.
     */
    private val bufferedSource: BufferedSource by lazy {
        val originSource = responseBody.source()
        val wrappedSource = wrapSource(originSource)
        wrappedSource.buffer()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        return bufferedSource
    }


    private fun wrapSource(source: Source): Source {
        return ProgressResponseSource(source, this)
    }

}
