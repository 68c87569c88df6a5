/*
 * Buffers incoming byte chunks and pulls out one framed block per read. Each block is parsed into
 * response objects that are handed to an ILockP2pCallback. addBytes appends chunks, readBytes asks
 * the subclass for the block's start and inclusive end positions, parses that slice, runs the
 * callback for each item, then drops everything up to the block's end. reset clears the buffer.
 * All three methods synchronize on bufferLock, so appends, reads and resets never interleave, and
 * subclasses supply the framing and parsing through the two abstract methods.
 */
package com.drabevan.module.lock.callback.delegate

import com.drabevan.module.lock.LockLogHelper
import com.drabevan.module.lock.callback.ILockP2pCallback

/**
 * 自动粘包，拆包
 */
abstract class BaseCallbackDelegate<T : Any>() : ICallbackDelegate {

    /**
     * Unread bytes, replaced by a new array on every append, trim or reset rather than changed in
     * place.
     */
    private var buffer = byteArrayOf()

    private val bufferLock = Any()

    /**
     * 拼接接受到的byte
     */
    override fun addBytes(byteArray: ByteArray) {
        synchronized(bufferLock) {
            try {
                buffer += byteArray
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 读取数据块
     */
    override fun readBytes(callback: ILockP2pCallback): Boolean {
        synchronized(bufferLock) {
            return try {
                // Any result without exactly two entries means no complete block is buffered yet,
                // so readBytes returns false and keeps the bytes.
                val ret = getStartAndEndPos(buffer)
                if (ret.size == 2) {
                    val start = ret[0]
                    // The end position is inclusive, hence +1 for copyOfRange's exclusive end; for
                    // example [3, 10] copies bytes 3 to 10, eight bytes.
                    val end = ret[1] + 1
                    val subData = buffer.copyOfRange(start, end)
                    val rspList: ArrayList<T> = getRspListByBytes(subData)
                    // An empty parse result is only logged; the buffer is not trimmed in that
                    // case.
                    return if (rspList.size == 0) {
                        LockLogHelper.logLockD("[BaseCallbackDelegate] byte array parse error: ${subData.contentToString()}")
                        false
                    } else {
                        var success = false
                        for (data in rspList) {
                            // The non-short-circuit or still calls the callback for every item,
                            // and the result is true if any call returned true.
                            success = success or callback.callback(data)
                        }
                        // 执行回调后 更新数据
                        buffer.apply {
                            val copyEnd = end
                            if (end <= this.size) {
                                // Keeps bytes from end onward, so any bytes before start are
                                // discarded as well.
                                buffer = copyOfRange(copyEnd, size)
                            }
                        }
                        success
                    }
                } else {
                    return false
                }
            } catch (e: Exception) {
                // Exceptions, such as out-of-range positions from a subclass, are logged and give
                // false.
                e.printStackTrace()
                LockLogHelper.logLockD("[BaseCallbackDelegate] read bytes error : ${e.message}")
                false
            }
        }
    }

    override fun reset() {
        synchronized(bufferLock) {
            try {
                buffer = byteArrayOf()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取当前的开始和结束位置
     */
    abstract fun getStartAndEndPos(byteArray: ByteArray): IntArray

    /**
     * 根据byte获取响应对象
     */
    abstract fun getRspListByBytes(byteArray: ByteArray): ArrayList<T>
}
