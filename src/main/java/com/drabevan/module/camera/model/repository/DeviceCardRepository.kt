package com.drabevan.module.camera.model.repository

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.DeviceCardApi
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The device cards of the camera page: the endpoints of a home that can be related to a camera (relateType 101),
 * relating or unrelating one, and reading device traits (whether a device's firmware allows the relation).
 */
class DeviceCardRepository : BaseModel() {

    /** The traits read for one device, each a JSON object with its path and value. */
    @Keep
    data class TraitResult(
        val deviceId: String? = null,
        val traits: List<JSONObject>? = null
    )

    /** Reads the given trait paths of each device (device id to its paths) in one request. */
    suspend fun readTraits(paths: Map<String, Set<String>>): ApiResponseWithJava<List<TraitResult>> {
        val devices = JSONArray()
        paths.forEach { (deviceId, traitPaths) ->
            devices.add(JSONObject().apply {
                put("deviceId", deviceId)
                put("traits", traitPaths.map { JSONObject().apply { put("path", it); put("needSubscribe", false) } })
            })
        }
        return api(DeviceCardApi::class.java).readTrait(JSONObject().apply {
            put("devices", devices)
            put("needParam", false)
        })
    }

    /** The endpoints of the home that can be related to the subject; filterActive keeps only the related ones. */
    fun queryDeviceCardData(positionId: String, relateType: Int, subjectId: String, filterActive: Boolean): Flowable<ApiResponseWithJava<List<DeviceCardEntity>>> =
        createRequest {
            object : NetworkResource<List<DeviceCardEntity>, List<DeviceCardEntity>>(it) {
                override fun processResponse(result: List<DeviceCardEntity>): List<DeviceCardEntity> = result

                override fun getRemoteData(): Single<ApiResponseWithJava<List<DeviceCardEntity>>> =
                    api(DeviceCardApi::class.java).queryDeviceCardData(relateType, filterActive, positionId, subjectId)
            }
        }

    /** Relates (or unrelates) the endpoint of relateSubjectId to the device did in the home. */
    fun setDeviceCardRelate(did: String, relateSubjectId: String, positionId: String, endpointId: Int, isRelated: Boolean, relateType: Int): Flowable<ApiResponseWithJava<String>> =
        createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String = result

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(DeviceCardApi::class.java).setDeviceCardRelate(hashMapOf(
                        "subjectId" to did,
                        "relateSubjectId" to relateSubjectId,
                        "positionId" to positionId,
                        "endpointId" to endpointId,
                        "related" to if (isRelated) 1 else 0,
                        "relateType" to relateType
                    ))
            }
        }
}
