/*
 * Wraps the device endpoints declared on IDeviceHttpApi. Each method either builds a fastjson
 * request body or passes its arguments straight through, gets the service from BaseModel's api
 * helper and returns the resulting Single. The Singles are cold, so no request is made until a
 * caller subscribes. Each one subscribes on an RxJava scheduler and leaves the observing thread to
 * the caller. The class keeps no state, so its methods can be called in any order.
 */
package com.drabevan.sdk.device.function.common.model

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntityList
import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean
import com.drabevan.sdk.device.function.replace.gateway.beans.GatewayReplaceResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DeviceHttpModel : BaseModel() {

    /**
     * 新网关替换旧网关
     */
    fun newGatewayReplaceOldGateway(newDid: String, oldDid: String): Single<String> {
        // The body sent is {"newDeviceId": newDid, "oldDeviceId": oldDid}, and the reply comes
        // back as a raw String with no ApiResponseWithJava wrapper.
        val params = JSONObject()
        params["newDeviceId"] = newDid
        params["oldDeviceId"] = oldDid
        return api(IDeviceHttpApi::class.java)
            .newGatewayReplaceOldGateway(params)
            .subscribeOn(Schedulers.single())
    }

    /**
     * 根据did查询设备详情
     */
    fun queryDeviceDetail(did: String): Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> {
        val params = JSONObject()
        // Each element is the did wrapped in literal quote characters, so did abc serializes as
        // ["\"abc\""], not ["abc"]. Only this one did is sent, although both the key and the
        // response type are lists.
        params["dids"] = mutableListOf("\"${did}\"")
        params["area"] = LumiConfigWrapper.getArea()
        return api(IDeviceHttpApi::class.java)
            .queryDeviceDetail(params)
            .subscribeOn(Schedulers.single())
    }

    /**
     * 查询网关替换结果
     */
    fun queryGatewayReplaceResult(did: String): Single<ApiResponseWithJava<GatewayReplaceResult>> {
        return api(IDeviceHttpApi::class.java)
            .queryGatewayReplaceResult(did)
            .subscribeOn(Schedulers.single())
    }

    fun queryMatterDeviceDetails(params: Map<String, Any>):Single<ApiResponseWithJava<AqaraLinkForMatterEntityList>>{
        return api(IDeviceHttpApi::class.java)
            .queryMatterDeviceDetails(params)
            .subscribeOn(Schedulers.single())
    }

    fun queryMatterResourceById(
        did: String,
        resources: List<String>
    ): Single<ApiResponseWithJava<String>> {
        // Builds {"data":[{"subjectId":did,"options":resources}]}, a one-element array for the
        // single device.
        val params = JSONObject()
        val listData = JSONArray()
        val data = JSONObject()
        data["subjectId"] = did
        data["options"] = resources
        listData.add(data)
        params["data"] = listData
        return api(IDeviceHttpApi::class.java)
            .queryMatterResourceById(params)
            .subscribeOn(Schedulers.single())
    }

    /**
     * Subscribes on Schedulers.newThread(), while every other request here uses Schedulers.single().
     */
    fun queryOldGatewayRecoverResult(did: String): Single<ApiResponseWithJava<String>> {
        return api(IDeviceHttpApi::class.java)
            .queryOldGatewayRecoverResult(did)
            .subscribeOn(Schedulers.newThread())
    }

    fun queryReplaceOldGatewayList(did: String): Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> {
        return api(IDeviceHttpApi::class.java)
            .queryReplaceOldGatewayListByNewGateway(did)
            .subscribeOn(Schedulers.single())
    }

    /**
     * Sends the same body shape as queryMatterResourceById to a different endpoint, and each
     * returned item is mapped onto QueryResourceBean.
     */
    fun queryResourceById(did: String,resources: List<String>): Single<ApiResponseWithJava<List<QueryResourceBean>>> {
        val params = JSONObject()
        val listData = JSONArray()
        val data = JSONObject()
        data["subjectId"] = did
        data["options"] = resources
        listData.add(data)
        params["data"] = listData
        return api(IDeviceHttpApi::class.java)
            .queryResourceById(params)
            .subscribeOn(Schedulers.single())
    }

    fun removeMatterDevice(map: Map<String, String>): Single<String> {
        return api(IDeviceHttpApi::class.java)
            .removeMatterDevice(map)
            .subscribeOn(Schedulers.single())
    }

    fun subscribeResourceId(
        did: String,
        byResourceId: Boolean,
        resources: List<String>
    ): Single<String> {
        val params = JSONObject()
        val listData = JSONArray()
        val data = JSONObject()
        data["subjectId"] = did
        // The flag picks the key the list goes under: true gives resourceIds and false gives
        // attrs.
        if (byResourceId) {
            data["resourceIds"] = resources
        } else {
            data["attrs"] = resources
        }
        listData.add(data)
        params["data"] = listData
        // byResourceId:1 is added only in the true case. In the false case the key is absent
        // rather than 0, for example {"data":[{"subjectId":d,"attrs":[...]}]}.
        if (byResourceId) {
            params["byResourceId"] = 1
        }
        return api(IDeviceHttpApi::class.java)
            .subscribeResourceId(params)
            .subscribeOn(Schedulers.single())
    }

    fun unbindDevice(map: MutableMap<String, String>):Single<String>{
        return api(IDeviceHttpApi::class.java)
            .unbindMatterDevice(HashMap<String, Any>(map))
            .subscribeOn(Schedulers.single())
    }

    fun writeResourceById(did: String,resources: MutableMap<String, String>):Single<ApiResponseWithJava<String>>{
        val params = JSONObject()
        params["subjectId"] = did
        // Unlike the query methods, data here is an object of the given key-value pairs rather
        // than an array, and subjectId sits at the top level: {"subjectId":did,"data":{...}}.
        params["data"] = resources

        return api(IDeviceHttpApi::class.java)
            .writeResourceById(params)
            .subscribeOn(Schedulers.single())
    }
}
