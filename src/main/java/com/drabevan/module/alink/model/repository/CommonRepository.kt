/*
 * Builds JSON request bodies and sends each one to a CommonApi endpoint through doRemoteSource.
 * queryResourceId and readProps send the same body shape and differ only in the endpoint they
 * call. subscribe and unsubscribe place the given list under "data", and writeProps sends a flat
 * map. No state is kept between calls.
 */
package com.drabevan.module.alink.model.repository

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.module.alink.model.api.CommonApi
import com.drabevan.module.alink.model.entitis.AttrEntity
import com.drabevan.module.alink.model.entitis.SubscribeItem

class CommonRepository : BaseModel(){

    suspend fun queryResourceId(
        subjectId: String,
        options: Array<String>,
    ) : ApiResponseWithJava<List<AttrEntity>>? {
        // A single item goes into a one-element array, e.g. subjectId "s1" with options ["a","b"]
        // becomes {"data":[{"subjectId":"s1","options":["a","b"]}]}.
        val param = JSONObject()
        val data = JSONArray()
        val item = JSONObject()
        item.put("subjectId", subjectId)
        item.put("options", options)
        data.add(item)
        param.put("data", data)
        return doRemoteSource {
            // The !! turns a null result from the service call into a NullPointerException inside
            // the doRemoteSource block.
            api(CommonApi::class.java).queryResourceId(param)!!
        }
    }

    suspend fun readProps(
        subjectId: String,
        options: Array<String>,
    ) : ApiResponseWithJava<List<AttrEntity>>? {
        val param = JSONObject()
        val data = JSONArray()
        val item = JSONObject()
        item.put("subjectId", subjectId)
        item.put("options", options)
        data.add(item)
        param.put("data", data)
        return doRemoteSource {
            api(CommonApi::class.java).querySingleDeviceProps(param)!!
        }
    }

    suspend fun subscribe(
        subjectsList: List<SubscribeItem>
    ) : ApiResponseWithJava <String> {
        val param = JSONObject()
        // The whole list goes under "data" without wrapping each entry, so one call covers several
        // subjects.
        param.put("data", subjectsList)
        return doRemoteSource {
            api(CommonApi::class.java).subscribe(param)!!
        }
    }

    suspend fun unsubscribe(
        subjectsList: List<SubscribeItem>
    )  : ApiResponseWithJava<String>? {
        val param = JSONObject()
        param.put("data", subjectsList)
        return doRemoteSource {
            api(CommonApi::class.java).unsubscribe(param)!!
        }
    }

    suspend fun writeProps(
        subjectId: String,
        data: Map<String, String>,
    )  : ApiResponseWithJava<String>? {
        // subjectId sits beside data at the top level, not inside an array item, e.g.
        // {"subjectId":"s1","data":{"k":"v"}}.
        val param = HashMap<String, Any>()
        param["subjectId"] = subjectId
        param["data"] = data
        return doRemoteSource {
            api(CommonApi::class.java).changeSingleDeviceProps(param)!!
        }
    }

}
