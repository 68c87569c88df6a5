/*
 * Runs a Bluetooth LE firmware update over the request/reply channel of BleDataCallBackImpl and
 * reports each stage through the bleOtaState LiveData. startOTA first reads the device's last
 * update record and then either stops, resumes after the last fragment the device stored, or
 * starts fresh. It then sends the file info and any header bytes the device asks for, and streams
 * the rest in fragments through sendOtaData, which calls itself after each reply. otaFragmentId
 * and fragmentMaxSize are shared by these steps, and disposes holds the current subscription so
 * exitOTA can cancel it.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.formKL2V
import com.drabevan.module.smart_connect.magicpair.entities.EcosystemPayloadEntity
import com.drabevan.module.smart_connect.model.ble.join.BLEOTACmd
import com.drabevan.module.smart_connect.model.ble.join.BleOtaState
import com.drabevan.module.smart_connect.toLittleUint16
import com.drabevan.module.smart_connect.utils.ByteUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import no.nordicsemi.android.ble.data.Data

class BleOTAManager(private val mDataManager: IDataCallBack) :
    BleDataCallBackImpl() {
    override var useMtu: Boolean = true
    /**
     * 1-based index of the next fragment to send; 0xFFFF marks the final fragment and is also the
     * id sendData uses for non-data commands.
     */
    private var otaFragmentId = 1
    /**
     * Replaced in startOTA by the size the device reports, which is 4096 when the reply omits it.
     */
    private var fragmentMaxSize = 4*1024
    /**
     * Reassigned by every sendOtaData call, so exitOTA disposes only the latest chain or fragment
     * send.
     */
    private var disposes:Disposable ?= null
    override val useRealSize: Boolean
        get() = true
    override var TIMEOUT: Long = 30*1000

    /**
     * Passes this instance along, so the data manager writes on behalf of this callback.
     */
    override fun write(data: ByteArray, function: ((Int) -> Unit)?) {
        mDataManager.writeByteArray(this,data,function)
    }

    override fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
        super.handleData(cmd, value, device)
    }

    /**
     * 查询设备版本号
     */
    fun queryDevVersion(): Single<String> {
        // The reply is decoded as text, and its NUL padding bytes are stripped.
        return sendData(BLEOTACmd.OTA_QUERY_VERSION.bytes, ByteArray(0))
            .map { String(it) }
            .map { it.replace("\u0000", "") }
    }

    val bleOtaState = MutableLiveData<BleOtaState>()


    /**
     * 查询最近一次升级信息
     */
    fun queryOTAInfo(): Single<LastOTAInfo> {
        return sendData(BLEOTACmd.OTA_QUERY_INFO.bytes, ByteArray(0))
            .map {
                var info = LastOTAInfo()
                // Reply layout: byte 0 is the state, bytes 1–2 the fragment id, bytes 3–18 the
                // padded version, and bytes 19–20 an optional fragment size. A shorter reply keeps
                // the defaults: success state and an empty version.
                if (it.size >= 19) {
                    val state = it.first()
                    val fragmentId = ByteUtil.bytesToInt(it.copyOfRange(1, 3))
                    val version = String(it.copyOfRange(3, 19)).replace("\u0000", "")
                    val maxSize =if(it.size>=21)ByteUtil.bytesToInt(it.copyOfRange(19,21)) else 4096
                    info = LastOTAInfo(state.toInt(), fragmentId, version,maxSize)
                }
                Logs.d(info.toString())
                bleOtaState.value = BleOtaState.LastOtaInfo(info)
                return@map info
            }
    }

    /**
     * 切换配置信息
     */
    suspend fun switchConfigInfo(tag: Int): ConfigInfo? {
        // Suspends until the device answers the switch request, which carries the tag as a single
        // byte.
        val result = writeByCoroutine(
            BLEOTACmd.OTA_SWITCH_CONFIG.bytes,
            byteArrayOf(tag.toByte())
        )

        return try {
            val config = result.formKL2V()
            // Picks the key-value entry whose key matches the tag's low byte and returns null when
            // there is none. Entries shorter than four bytes throw and end up as null in the
            // catch.
            val info = config.find { it.first.toByte() == tag.toByte() }?.second ?: return null
            val vId = info.copyOfRange(0,2).toLittleUint16()
            val pId = info.copyOfRange(2,4).toLittleUint16()
            val configValue = info.copyOfRange(4,info.size)
            val payloadEntity = EcosystemPayloadEntity(String(configValue), "")
            return ConfigInfo(tag, pId, vId, payloadEntity)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }
    /**
     * 发送ota文件信息
     */
    fun sendOtaInfo(
        version: String, updateFlag: Byte,
        otaDataLen: Long, fragmentId: Int
    ): Single<ByteArray> {
        // Payload: the version as UTF-8 padded with zeros to 16 bytes, the update flag (0x01
        // resume, 0x00 fresh), the total length from longToBytesLittle, and the starting fragment
        // id as two bytes.
        return sendData(BLEOTACmd.OTA_START.bytes,
                version.toByteArray(Charsets.UTF_8) + ByteArray(16 - version.toByteArray().size) + updateFlag + ByteUtil.longToBytesLittle(otaDataLen) + ByteUtil.intToBytesLittle2(fragmentId))
    }
    fun sendData(cmd:ByteArray,byteArray:ByteArray,fragmentId:Int=0xFFFF):Single<ByteArray>{
        return writeByRx(cmd,byteArray,id = fragmentId)
    }
    /**
     * 启动OTA升级
     * @param version ota版本号
     * @param otaData  ota数据文件
     */
    fun startOTA(version: String, otaData: ByteArray) {
        disposes =queryOTAInfo().flatMap { info ->
            fragmentMaxSize = info.maxSize
            // Lets the base class split writes to match the fragment size.
            setMaxFragmentSize(fragmentMaxSize)
            otaFragmentId = 1
            when {
                //判断上次升级是否已经成功
                info.isOTASuccess(version) -> {
                    bleOtaState.value = BleOtaState.OtaSuccess
                    // Single.never stops the chain without an error, so no later stage runs and no
                    // error state is published.
                    Single.never()
                }
                //判断断点续传版本号是否正确
                info.isUpdating(version) -> {
                    // The device reports the last fragment it stored. If it reports 5, sending
                    // resumes at fragment 6, which starts at byte 20480 of the payload when the
                    // size is 4096.
                    otaFragmentId = info.fragmentId + 1
                    sendOtaInfo(version, 0x01.toByte(), otaData.size.toLong(), otaFragmentId)
                }
                //设备重启中
                info.isReboot() -> {
                    Single.never()
                }
                //重新发送OTA文件信息
                else -> {
                    sendOtaInfo(version, 0x00.toByte(), otaData.size.toLong(), otaFragmentId)
                }
            }
        }.flatMap { sendHeadInfo(otaData) }.subscribe({
            sendOtaData(it)
        }, {
            if (it is BleOptionException) {
                bleOtaState.value =
                    BleOtaState.OtaError(it.errorCode, it.errorMessage)
            }
        })
    }

    fun exitOTA(){
        disposes?.dispose()
    }
    /***
     * 发送ota head数据
     */
    fun sendHeadInfo(otaData: ByteArray): Single<ByteArray> {
        return sendData(BLEOTACmd.OTA_QUERY_HEAD_INFO.bytes, ByteArray(0))
            .flatMap {
                // The reply gives the header length. When it is positive, that many leading bytes
                // go out first and are cut from the payload.
                val headInfo = ByteUtil.bytesToInt(it)
                bleOtaState.value = BleOtaState.OtaHeadInfoLen(headInfo)
                return@flatMap if(headInfo>0){
                    sendData(BLEOTACmd.OTA_SEND_HEAD_INFO.bytes,otaData.copyOfRange(0,headInfo))
                        .map {
                            otaData.copyOfRange(headInfo, otaData.size)
                        }
                }else{
                    Single.just(otaData)
                }
            }

    }

    /**
     * 发送ota数据
     */
    private fun sendOtaData(otaData: ByteArray) {
        // Fragment n covers bytes (n-1)·size up to n·size. With a 10000-byte payload and a size of
        // 4096, fragment 3 qualifies, because 10000 ≤ 12288. It sends bytes 8192 to 10000 and
        // becomes 0xFFFF.
        val data  = if(otaData.size<=otaFragmentId*fragmentMaxSize){
            val temp = otaData.copyOfRange((otaFragmentId - 1) * fragmentMaxSize, otaData.size)
            otaFragmentId = 0xFFFF
            temp
        }else{
            otaData.copyOfRange((otaFragmentId - 1) * fragmentMaxSize, otaFragmentId * fragmentMaxSize)
        }
        disposes = sendData(BLEOTACmd.OTA_DATA.bytes,data,otaFragmentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A reply that starts with 0x01 carries the device's chosen next fragment as a
                // little-endian uint16 at offset 1. When that value is absent, the current id is
                // kept. Any other reply simply advances by one.
                if(it.getOrNull(0) == 0x01.toByte()){
                    otaFragmentId = Data(it).getIntValue(Data.FORMAT_UINT16_LE,1)?:otaFragmentId
                }else{
                    if(otaFragmentId<0xFFFF) {
                        otaFragmentId++
                    }
                }
                // The id is still 0xFFFF after the final fragment's reply, which means the whole
                // payload was sent.
                if(otaFragmentId == 0xFFFF){
                    bleOtaState.value = BleOtaState.OtaInProgress(100)
                }else{
                    // Progress counts the bytes before the next fragment. For fragment 3 of a
                    // 10000-byte payload, 8192·100/10000 gives 81.
                    bleOtaState.value = BleOtaState.OtaInProgress(((otaFragmentId-1).times(fragmentMaxSize).times(100.0f)/otaData.size).toInt())
                    sendOtaData(otaData)
                }
            },{
                if (it is BleOptionException) {
                    // Uses postValue, whereas the success branch runs on the main thread because
                    // of observeOn.
                    bleOtaState.postValue(
                        BleOtaState.OtaError(it.errorCode, it.errorMessage)
                    )
                }
            })

    }


    /**
     * Holds the parsed queryOTAInfo reply; the defaults stand in when the reply is under 19 bytes.
     */
    data class LastOTAInfo(
        var state: Int = OTA_STATE_SUCCESS,
        var fragmentId: Int = 0,
        var otaVersion: String = "",
        var maxSize: Int = 4096
    ) {
        companion object {
            const val OTA_STATE_SUCCESS = 0
            const val OTA_STATE_UPDATING = 1
            const val OTA_STATE_FAIL = 2
            const val OTA_STATE_REBOOT = 4
        }

        /**
         * Labels used only by toString. OTA_STATE_FAIL and any unknown state fall into the failure
         * label.
         */
        private fun getOtaState(): String {
            return when (state) {
                OTA_STATE_SUCCESS -> "升级完成"
                OTA_STATE_UPDATING -> "升级中断"
                OTA_STATE_REBOOT -> "设备重启中"
                else -> "升级失败"
            }
        }

        /**
         * Success counts only if it was recorded for this same version, so a different version
         * starts a new update.
         */
        fun isOTASuccess(version: String): Boolean {
            return otaVersion == version && state == OTA_STATE_SUCCESS
        }

        fun isReboot(): Boolean {
            return state == OTA_STATE_REBOOT
        }


        fun isUpdating(version: String): Boolean {
            return otaVersion == version && state == OTA_STATE_UPDATING
        }

        override fun toString(): String {
            return "last ota info ：[state : ${getOtaState()}" +
                    " ,fragmentId:${fragmentId}" +
                    ",otaVersion:${otaVersion}" +
                    " ]"
        }
    }

    data class ConfigInfo(val configTag: Int, val pId: Int, val vId: Int, val payloadEntity: EcosystemPayloadEntity)
}
