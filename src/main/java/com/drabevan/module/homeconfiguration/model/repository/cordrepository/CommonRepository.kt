/*
 * Builds request bodies for device property, resource and subscription calls on HomeCommonApi,
 * plus a server-time lookup on HomeCardApi, and returns each as an RxJava Single. The read and
 * resource queries share one body shape: a data array holding a single object whose subjectId is
 * the device id and whose options are the requested property names. Subscription changes send the
 * item list under data and run on a Scheduler built from the inherited mExecutor. The other calls
 * use the io scheduler.
 */
package com.drabevan.module.homeconfiguration.model.repository.cordrepository

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.api.HomeCardApi
import com.drabevan.module.homeconfiguration.model.api.HomeCommonApi
import com.drabevan.module.homeconfiguration.model.entity.AttrEntity
import com.drabevan.module.homeconfiguration.model.entity.SubscribeItem

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CommonRepository : BaseModel() {

    /**
     * get service time
     */
    fun getServiceTime(): Single<Long> = api(HomeCardApi::class.java).getServiceTime()
        .subscribeOn(Schedulers.io())
        .map {
            // A non-object or null data fails the cast; onErrorReturn below turns that into
            // the local time at the moment of the error.
            val data = it.data as JSONObject
            // getLongValue yields 0 when timeStamp is absent, so a response without that field
            // reports time 0 instead of failing.
            data.getLongValue("timeStamp")
        }
        .onErrorReturn { System.currentTimeMillis() }

    /**
     * query resource list
     */
    fun queryResourceId(did: String, vararg propList: String): Single<ApiResponseWithJava<List<AttrEntity>>> {
        val params = JSONObject()
        val array = JSONArray()
        val subject = JSONObject()
        subject["subjectId"] = did
        // The vararg array itself is stored; when no names are passed, options is an empty array.
        subject["options"] = propList
        array.add(subject)
        params["data"] = array

        return api(HomeCommonApi::class.java).queryResourceId(params).subscribeOn(Schedulers.io())
    }

    /**
     * read the given properties
     */
    fun readProps(did: String, vararg propList: String):
            Single<ApiResponseWithJava<List<AttrEntity>>> {
        val params = JSONObject()
        val array = JSONArray()
        val subject = JSONObject()
        subject["subjectId"] = did
        subject["options"] = propList
        array.add(subject)
        params["data"] = array
        // The body is the same as in queryResourceId, but it is sent to querySingleDeviceProps.
        return api(HomeCommonApi::class.java).querySingleDeviceProps(params).subscribeOn(Schedulers.io())
    }

    fun subscribe(items: List<SubscribeItem>): Single<ApiResponseWithJava<String>> {
        val params: MutableMap<String, Any?> = JSONObject()
        params["data"] = items
        return api(HomeCommonApi::class.java).subscribe(params).subscribeOn(Schedulers.from(mExecutor))
    }

    fun unsubscribe(items: List<SubscribeItem>): Single<ApiResponseWithJava<String>> {
        val params: MutableMap<String, Any?> = JSONObject()
        params["data"] = items
        return api(HomeCommonApi::class.java).unsubscribe(params).subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * changeSingleDeviceProps
     */
    fun writeProps(did: String, dataMap: Map<String, String>): Single<ApiResponseWithJava<String>> {
        val props = HashMap<String, Any>()
        props["subjectId"] = did
        props["data"] = dataMap
        // A plain HashMap is used here, with no data array: subjectId sits at the top level and
        // data holds dataMap unchanged.
        return api(HomeCommonApi::class.java).changeSingleDeviceProps(props).subscribeOn(Schedulers.io())
    }

}
