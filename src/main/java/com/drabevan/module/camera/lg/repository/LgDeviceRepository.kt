/*
 * Wraps DeviceApi calls for hub alert settings and device property reads and writes, and returns
 * each one as an RxJava Single that subscribes on the IO scheduler. Each method gets the service
 * through api(DeviceApi::class.java), builds its request body where one is needed, and hands the
 * Single to the caller without subscribing. Only queryHubAlertInfo changes the response: it turns
 * the raw JSON string into an entity. Playing and stopping the hub alarm use the same
 * changeSingleDeviceProps endpoint as writeProps, and the alarm_status value picks the action.
 */
package com.drabevan.module.camera.lg.repository

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqara.service.bean.BlockDetailAttrsEntity
import com.drabevan.module.camera.lg.entity.HubAlertConfigEntity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import javax.inject.Singleton

@Singleton
class LgDeviceRepository private constructor() : BaseModel() {
    /**
     * The constructor is private, so callers get the shared instance through the companion
     * SingletonHolder, which builds it with the lambda.
     */
    companion object : SingletonHolder<LgDeviceRepository>({ LgDeviceRepository() })

    fun queryHubAlerDeviceList(did: String): Single<ApiResponseWithJava<String>> {
        return api(DeviceApi::class.java)
                .queryHubAlerDeviceList(did)
                .subscribeOn(Schedulers.io())
    }

    fun queryHubAlertConfig(model: String): Single<ApiResponseWithJava<String>> {
        return api(DeviceApi::class.java)
                .queryHubAlertConfig(model)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Parses the JSON payload into a [HubAlertConfigEntity]; an empty entity is used when parsing yields null.
     */
    fun queryHubAlertInfo(did: String): Single<ApiResponseWithJava<HubAlertConfigEntity>> {
        return api(DeviceApi::class.java)
                .queryHubAlertInfo(did)
                .subscribeOn(Schedulers.io())
                .map { origin ->
                    if (origin.status == ApiResponseWithJava.Status.SUCCESS) {
                        // A new response typed for the entity is built from origin, so that its
                        // data can hold the parsed object in place of the raw string.
                        val data = ApiResponseWithJava.copyStatus<HubAlertConfigEntity>(origin)
                        // If data is not a String, the safe cast gives null, Gson returns null for
                        // a null input, and the fallback below supplies an empty entity.
                        val jsonStr = origin.data as? String
                        val hubAlertConfig = Gson().fromJson<HubAlertConfigEntity>(jsonStr, HubAlertConfigEntity::class.java)
                        data.data = hubAlertConfig ?: HubAlertConfigEntity()
                        data
                    } else {
                        // A response that is not SUCCESS keeps its copied status, and no JSON
                        // parsing is attempted.
                        ApiResponseWithJava.copyStatus<HubAlertConfigEntity>(origin)
                    }
                }
    }

    fun updateHubAlertConfig(hubConfig: HubAlertConfigEntity): Single<ApiResponseWithJava<String>> {
        // Only this method switches downstream work to AndroidSchedulers.mainThread(); the others leave the
        // observing thread to the caller.
        return api(DeviceApi::class.java)
                .updateHubAlertInfo(hubConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun readProps(did: String, vararg propList: String): Single<ApiResponseWithJava<List<BlockDetailAttrsEntity>>> {
        // The body takes the shape {"data":[{"subjectId":did,"options":[...]}]}; for example,
        // readProps("d1", "a", "b") sends options ["a","b"], and calling it with no property names
        // sends an empty options array.
        val reqList = JSONObject()
        val dataArray = JSONArray()
        dataArray.add(JSONObject().apply {
            put("subjectId", did)
            put("options", propList)
        })
        reqList.put("data", dataArray)
        return api(DeviceApi::class.java)
                .querySingleDeviceProps(reqList)
                .subscribeOn(Schedulers.io())
    }

    fun writeProps(did: String, dataMap: Map<String, String>)
            : Single<ApiResponseWithJava<String>> {
        // Unlike readProps, the device entry is not wrapped in an array: the body is
        // {"subjectId":did,"data":dataMap}, so the map's keys and values become the properties
        // written.
        val req = hashMapOf<String, Any>(
                "subjectId" to did,
                "data" to dataMap
        )
        return api(DeviceApi::class.java)
                .changeSingleDeviceProps(req)
                .subscribeOn(Schedulers.io())
    }

    fun playAlertMusicOfHub(did: String, index: String, volume: String): Single<ApiResponseWithJava<String>> {
        // This builds the same subjectId/data body as writeProps, with three string properties:
        // the bell index, the volume, and alarm_status "1".
        val map = HashMap<String, Any>()
        val data = HashMap<String, Any>()
        data["alarm_bell_index"] = index
        data["alarm_bell_volume"] = volume
        data["alarm_status"] = "1" // 1 play, 0 stop
        map["subjectId"] = did
        map["data"] = data
        return api(DeviceApi::class.java)
                .changeSingleDeviceProps(map)
                .subscribeOn(Schedulers.io())
    }

    fun stopAlertMusicOfHub(did: String): Single<ApiResponseWithJava<String>> {
        // Only alarm_status "0" is sent, so the bell index and volume are left as they are on the
        // device.
        val map = HashMap<String, Any>()
        val data = HashMap<String, Any>()
        data["alarm_status"] = "0" // 1 play, 0 stop
        map["subjectId"] = did
        map["data"] = data
        return api(DeviceApi::class.java)
                .changeSingleDeviceProps(map)
                .subscribeOn(Schedulers.io())
    }
}
