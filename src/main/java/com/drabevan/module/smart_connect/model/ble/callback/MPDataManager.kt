/*
 * Turns trait requests into BLE writes and device replies into ApiResponseWithJava results.
 * readTrait builds a request entity with a new id, converts it with iDataFormat and writes it
 * under iDataFormat.cmd. Replies carrying that command are parsed in handleResponseResult, and BLE
 * errors arrive through bleError; both feed the shared flow. writeCmd is readTrait with a shorter
 * default timeout.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import com.google.gson.JsonSyntaxException
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.exception.toApiResponse
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.icallback.IDataFormat
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Every request shares one SharedFlow, and readTrait returns it while connected, so a collector sees
 * results and errors of all requests. With replay 0, anything emitted while nobody collects is
 * lost. tryEmit drops values once the 16-slot buffer is full.
 */
class MPDataManager(private val mDataManager: IDataCallBack, private val iDataFormat: IDataFormat) :
    BleMagicPairManager(mDataManager) {

    // SharedFlow 统一管理所有响应
    private val _traitResponses = MutableSharedFlow<ApiResponseWithJava<List<TraitEntity>>>(
        replay = 0,
        extraBufferCapacity = 16
    )

    /**
     * Codes 0 and 1 become success and every other code becomes apiError. Each result carries the
     * id as text, plus params or an empty list. A null entity, a JsonSyntaxException or any other
     * exception emits nothing.
     */
    private fun handleResponseResult(bytes: ByteArray) {
        try {
            val responseEntity: MagicPairResponseBabyEntity? = iDataFormat.byteArrayToEntity(bytes)

            responseEntity?.let {
                val traitResponse = if (it.code == 0 || it.code == 1) {
                    ApiResponseWithJava.success(
                        "",
                        it.id.toString(),
                        it.params ?: ArrayList()
                    )
                } else {
                    ApiResponseWithJava.apiError(
                        it.code,
                        it.id.toString(),
                        it.params ?: ArrayList()
                    )
                }

                // 通过 SharedFlow 发射结果
                _traitResponses.tryEmit(traitResponse)
                Logs.d("收到数据:" + traitResponse)
            }
        } catch (e: JsonSyntaxException) {
            // 忽略JSON解析错误
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        _traitResponses.tryEmit(bleOptionException.toApiResponse())
    }

    // 处理接收到的数据
    override fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
        super.handleData(cmd, value, device)
        // Only replies whose command matches iDataFormat.cmd after BleCommand.getCommand are
        // parsed.
        if (BleCommand.getCommand(cmd) == BleCommand.getCommand(iDataFormat.cmd)) {
            handleResponseResult(value)
        }
    }

    /**
     * 请求特征值
     * @param traits List<TraitEntity>
     * @return Flow<ApiResponseWithJava<List<TraitEntity>>>
     */
    fun readTrait(
        traits: List<TraitEntity>,
        did: String,
        timeout: Int = 5
    ): Flow<ApiResponseWithJava<List<TraitEntity>>> {
        // 检查连接状态
        if (!mDataManager.isConnected()) {
             // Collectors that are already active get it from the shared flow; the caller gets it
             // from the returned flow.
             _traitResponses.tryEmit(BleOptionException(10007).toApiResponse())
             return flowOf(BleOptionException(10007).toApiResponse())
        } else {
            // Ids start at 1 and grow by one per connected call. They are never reset, and replies
            // are not matched against them here.
            val requestId = ++autoincrementId
            val requestEntity = MagicPairRequestBabyEntity(
                did,
                requestId,
                timeout,
                traits
            )
            // 发送请求
            val byteArray = iDataFormat.entityToByteArray(requestEntity)
            // A failed conversion emits 10016 and writes nothing, but the shared flow is still
            // returned.
            if (byteArray == null) {
                _traitResponses.tryEmit(BleOptionException(10016).toApiResponse())
            } else {
                // 发送请求到设备
                write(
                    cmd = iDataFormat.cmd,
                    byteArray = byteArray,
                    onFail = {
                        _traitResponses.tryEmit(BleOptionException(it).toApiResponse())
                    }
                )
            }
        }
        // 返回 Flow
        return _traitResponses
    }

    /**
     * The last id handed out; it is 0 before the first request.
     */
    private var autoincrementId = 0L

    /**
     * 返回写入
     */
    fun writeCmd(
        traits: List<TraitEntity>,
        did: String,
        timeout: Int = 3
    ) = readTrait(
        traits,
        did,
        timeout
    )
}
