/*
 * Data calls for gateway firmware upgrades: one downloads a firmware file fully into memory while
 * reporting percent progress, the other posts a device's firmware version as a JSON body. Both
 * return RxJava streams subscribed on the IO scheduler, so the caller picks the observe thread,
 * and the progress callback runs on that IO thread while bytes are read.
 */
package com.evririo.aqara.device.devicepage.gateway.firmware

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class UpgradeFirmwareDepository: BaseModel() {

    fun downloadFile(url: String,progress: (percent:Int) -> Unit): Single<ByteArray> =
        api(UpgradeFirmwareApi::class.java).downloadFile(RetrofitUrlManager.getInstance()
            .setUrlNotChange(url)
        )
            .map { body ->
                var inputStream = body.byteStream()
                // The content length is -1 when it is unknown, and progress is reported only when
                // it is positive, which also avoids dividing by zero.
                val bodyCount = body.contentLength()
                val outputStream = ByteArrayOutputStream()
                try {
                    val bufferSize = 1024 * 4
                    val buffer = ByteArray(bufferSize)
                    var read = 0
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        outputStream.write(buffer, 0, read)
                        // Multiplying before dividing keeps integer precision: 8192 of 16384 bytes
                        // gives 819200 / 16384 = 50.
                        if (bodyCount > 0) progress((outputStream.size().toLong()*100/bodyCount).toInt())
                    }
                    outputStream.toByteArray()
                    outputStream.toByteArray()
                } finally {
                    // Both streams are closed in finally, so they are released even when a read
                    // throws.
                    outputStream.close()
                    inputStream.close()
                }

            }.subscribeOn(Schedulers.io())

    fun uploadDeviceVersion(did: String, firmwareVersion: String,name:String?) =
        api(UpgradeFirmwareApi::class.java).uploadDeviceVersion(
            JSONObject().apply {
                put("did", did)
                put("firmwareVersion", firmwareVersion)
                put("name", name)
            }
        ).subscribeOn(Schedulers.io())
}
