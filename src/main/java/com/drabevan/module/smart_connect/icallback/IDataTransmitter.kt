/*
 * Frames BLE command payloads and routes device replies back to the one request that is waiting.
 * Each framed write stores its command and callbacks in the shared properties cmdBytes, success
 * and fail, then hands the finished frame to the abstract write. Replies later arrive through
 * handleData or bleError, which call those stored callbacks. The coroutine and Rx variants wrap
 * the callback write, so a new write replaces the callbacks of any earlier unanswered one.
 * toCoroutine turns a Single into a suspend call.
 */
package com.drabevan.module.smart_connect.icallback

import android.bluetooth.BluetoothDevice
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.utils.ByteUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * description:数据传送器接口
 */
interface IDataTransmitter {
    /**
     * Command of the latest write; handleData compares incoming commands against it to decide
     * whether a reply is for the pending request.
     */
    var cmdBytes: ByteArray
    /**
     * Overwritten on every framed write, so only the most recent request gets replies or errors.
     */
    var success: ((ByteArray) -> Unit)?
    var fail: ((Int) -> Unit)?
    var fragmentId: Int

    /**
     * 写数据
     */
    fun write(cmd: ByteArray, function: ((Int) -> Unit)? = null)

    /**
     * When number is 0x5a, the packet id comes from the incremented fragmentId (4 becomes 5) and
     * id is ignored; any other number uses id as given.
     */
    fun write(
        cmd: ByteArray, byteArray: ByteArray, lastPackage: Boolean = false, id: Int = 0xFFFF,
        number: Byte = 0x5a, onSuccess: ((ByteArray) -> Unit)? = null, onFail: ((Int) -> Unit)? = null
    ) {
        //成功回调
        success = onSuccess
        //失败回调
        fail = onFail
        //数据包号
        val packetId = if (number == 0x5a.toByte()) ++fragmentId else id

        cmdBytes = cmd
        // Frame order is the number byte, the command, a last-package flag (1 or 0), two bytes
        // from the packet id, then the payload.
        val dataBytes = byteArrayOf(number) +
                cmd +
                (if (lastPackage) 0x01.toByte() else 0x00.toByte()) +
                ByteUtil.intToBytesLittle2(packetId.toInt()) +
                byteArray

        //写数据
        write(dataBytes, onFail)
    }

    /**
     *  协程形式的进行ble数据写入，并返回结果
     *
     */
    suspend fun writeByCoroutine(
        cmd: ByteArray, byteArray: ByteArray, lastPackage: Boolean = false,
        id: Int = 0xFFFF, number: Byte = 0x5a
    ): ByteArray = suspendCoroutine { cont ->
        val resumed = AtomicBoolean(false)
        cmdBytes = cmd
        // The resumed flag lets the continuation resume once only, even if success fires for
        // several matching replies or both callbacks run; a second resume would throw.
        write(
            cmd, byteArray, lastPackage, id, number,
            {
                if (resumed.compareAndSet(false, true)) cont.resume(it)
            },
            {
                if (resumed.compareAndSet(false, true)) cont.resumeWithException(BleOptionException(it))
            })
    }

    /**
     *  Rx形式的进行ble数据写入，并返回结果
     *
     */
    fun writeByRx(
        cmd: ByteArray,
        byteArray: ByteArray,
        lastPackage: Boolean = false,
        id: Int = 0xFFFF,
        number: Byte = 0x5a
    ): Single<ByteArray> =
        Single.create<ByteArray> { emitter ->
            write(
                cmd = cmd,
                byteArray = byteArray,
                lastPackage = lastPackage,
                id = id,
                number = number,
                onSuccess = {
                    emitter.onSuccess(it)
                },
                onFail = {
                    emitter.tryOnError(BleOptionException(it))
                })
        }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Does nothing when no fail callback is set.
     */
    fun bleError(bleOptionException: BleOptionException) {
        fail?.invoke(
            bleOptionException.errorCode
        )
    }

    /**
     * Replies whose command differs from cmdBytes are dropped.
     */
    fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
        if (cmdBytes.contentEquals(cmd)) success?.invoke(value)
    }

}

/**
 * Cancelling the coroutine disposes the Single subscription.
 */
suspend fun <T> toCoroutine(single: Single<T>): T =
    suspendCancellableCoroutine { continuation ->
        single.subscribe({
            continuation.resume(it)
        }, {
            continuation.resumeWithException(it)
        }).apply {
            continuation.invokeOnCancellation {
                dispose()
            }
        }
    }
