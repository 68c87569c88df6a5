/*
 * Each method builds its stream through BaseModel.createRequest around a NetworkResource:
 * getRemoteData makes the OtaApi call and processResponse maps the payload. request() is the
 * shared wrapper for calls whose payload passes through unchanged. Its lambda runs only when
 * getRemoteData is called, not when the method is called. getDeviceInfo alone narrows a list down
 * to one device.
 */
package com.drabevan.ota.firmware.repository

import com.alibaba.fastjson.JSON
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.ota.firmware.bean.BaseDeviceEntity
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The upgrade screen's requests, each a stream of its loading state and then its result.
 */
class OtaRepository : BaseModel() {

    private fun <T> request(call: () -> Single<ApiResponseWithJava<T>>): Flowable<ApiResponseWithJava<T>> =
        createRequest {
            object : NetworkResource<T, T>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<T>> = call()
                override fun processResponse(response: T): T = response
            }
        }

    fun getDeviceInfo(did: String): Flowable<ApiResponseWithJava<BaseDeviceEntity>> = createRequest {
        object : NetworkResource<BaseDeviceEntity, List<BaseDeviceEntity>>(it) {
            /**
             * JSON.toJSONString(listOf("d1")) gives ["d1"], the array form the dids query takes.
             */
            override fun getRemoteData() = api<OtaApi>().queryDeviceDetail(JSON.toJSONString(listOf(did)))
            /**
             * first throws NoSuchElementException when no returned device has the requested did,
             * as with an empty list.
             */
            override fun processResponse(response: List<BaseDeviceEntity>): BaseDeviceEntity =
                response.first { device -> device.did == did }
        }
    }

    fun getFirmwareList(did: String) = request { api<OtaApi>().queryFirmware(did) }

    fun getUpgradeProgress(did: String) = request { api<OtaApi>().queryUpgradeProgress(did) }

    fun getUpgradeStatus(did: String) = request { api<OtaApi>().queryUpgradeProcess(did) }

    /** Cancels the upgrade of the given devices. */
    fun queryDeviceFirmware(dids: List<String>) = request {
        api<OtaApi>().cancelUpgrade(mapOf("dids" to dids))
    }

    /** Asks the cloud to upgrade the devices; didMap (device to the devices waiting on it) only where given. */
    fun requestUpgrade(dids: List<String>?, didMap: Map<String, List<String>>?) = request {
        // Null dids become an empty list, so the body always holds dids and type; for example,
        // dids ["a"] without didMap sends {dids: ["a"], type: "1"}.
        val body = mutableMapOf<String, Any>("dids" to (dids ?: emptyList<String>()), "type" to "1")
        didMap?.let { body["didMap"] = it }
        api<OtaApi>().upgradeFirmware(body)
    }
}
