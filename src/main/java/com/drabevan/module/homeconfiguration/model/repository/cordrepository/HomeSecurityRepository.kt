/*
 * Wraps the security-linkage endpoints of HomeCardApi as RxJava Singles, and no request is sent
 * until the caller subscribes. The config and state queries return the API's typed response and
 * run on the io scheduler. The select call builds a JSON body and receives raw text.
 * toSecuritySelectResponse then turns that text into an ApiResponseWithJava on BaseModel's
 * mExecutor.
 */
package com.drabevan.module.homeconfiguration.model.repository.cordrepository

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.api.HomeCardApi
import com.drabevan.module.homeconfiguration.model.entity.SecurityEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeSecurityRepository : BaseModel() {

    /**
     * Maps code 0 to success carrying message and result, and any other code to apiError with the
     * same fields. For example, {"code":5,"message":"m"} becomes apiError(5, "m", null).
     * getIntValue yields 0 when "code" is absent, so a body without a code counts as success.
     */
    private fun toSecuritySelectResponse(it: String): ApiResponseWithJava<String?> {
        val jsonObject = JSON.parseObject(it)
        val code = jsonObject.getIntValue("code")
        val ret = jsonObject.getString("result")
        val msg = jsonObject.getString("message")
        return if (code == 0) {
            ApiResponseWithJava.success(msg, "", ret)
        } else {
            ApiResponseWithJava.apiError(code, msg, ret)
        }
    }

    fun querySecurityConfig(positionId: String): Single<ApiResponseWithJava<List<SecurityEntity>?>> {
        return api(HomeCardApi::class.java)
            .querySecurityConfig(positionId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the linkage's new enable flag and its options, scoped to a position.
     */
    fun querySecuritySelect(
        linkageId: String,
        positionId: String,
        enable: Int,
        options: String
    ): Single<ApiResponseWithJava<String?>> {
        val params = JSONObject()
        params["linkageId"] = linkageId
        params["enable"] = enable
        params["options"] = options
        params["positionId"] = positionId
        // closeEnableTime is added only when disabling, holding the epoch milliseconds at the
        // moment the request is built.
        if (enable == 0) {
            params["closeEnableTime"] = System.currentTimeMillis()
        }
        // The response arrives as raw text. A parse failure in the map step reaches the subscriber
        // as onError.
        return api(HomeCardApi::class.java)
            .querySecuritySelect(params)
            .map {
                toSecuritySelectResponse(it)
            }
            .subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * checkDevice defaults to 1. linkageIds is placed in the body as a list, so several linkages
     * are queried in one request.
     */
    fun querySecurityState(
        linkageIds: List<String>,
        positionId: String,
        checkDevice: Int = 1
    ): Single<ApiResponseWithJava<List<SecurityEntity>>> {
        val params = JSONObject()
        params["linkageIds"] = linkageIds
        params["checkDevice"] = checkDevice
        params["positionId"] = positionId
        return api(HomeCardApi::class.java)
            .querySecurityState(params)
            .subscribeOn(Schedulers.io())
    }
}
