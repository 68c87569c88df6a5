/*
 * Models a JSON command message exchanged with the lock camera, with Gson for both directions.
 * convert decodes incoming bytes as GBK after dropping the last byte, and toByteArray serializes
 * back out. getReqBody stamps each request with an id from a shared counter that starts at 1, and
 * getRspBody copies msg and msgid from its request so that replies can be paired with requests.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep
import com.google.gson.Gson
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicInteger

@Keep
class LockCameraCmdBody(var msg: String? = null, var msgid: Int? = null, var type: String? = null, var content: BaseCmdContent? = null) {
    /**
     * Returns -1 when there is no content or the content has no code.
     */
    fun getResultCode(): Int {
        val code = content?.code
        if (code != null) {
            return code
        }
        return -1;
    }

    fun isSuccess(): Boolean {
        return content?.isSuccess ?: false
    }

    companion object {
        private val idAtomic = AtomicInteger(1)

        fun convert(byteArray: ByteArray): LockCameraCmdBody {
            // The final byte is left out before decoding; an empty array makes copyOfRange throw,
            // because the end index becomes -1.
            val content = String(byteArray.copyOfRange(0, byteArray.size - 1), Charset.forName("GBK"))
            return Gson().fromJson(content, LockCameraCmdBody::class.java)

        }

        fun getReqBody(msg: String, content: BaseCmdContent?): LockCameraCmdBody {
            return LockCameraCmdBody(msg, idAtomic.getAndIncrement(), "request", content)

        }

        fun getRspBody(req: LockCameraCmdBody, rspCode: Int): LockCameraCmdBody {
            return LockCameraCmdBody(req.msg, req.msgid, "response", BaseCmdContent.getRspContent(rspCode))
        }

    }

    /**
     * Kotlin's toByteArray defaults to UTF-8, not the GBK used by convert.
     */
    fun toByteArray(): ByteArray = Gson().toJson(this).toByteArray()
}
