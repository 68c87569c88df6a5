/*
 * Loads security-linkage data for a position from the home card API and merges it into one list
 * for display. getSecurityEntities first fetches the configured entries with querySecurityConfig,
 * then asks querySecurityState for the live status of those linkage ids, and copies each status
 * onto the matching config entry by linkageId. The other methods build JSON parameter objects for
 * the log, arm/disarm and state endpoints and wrap each call in doRemoteSource.
 */
package com.drabevan.card.model.repo

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.card.model.api.HomeCardApi
import com.drabevan.card.uiModel.securtiy.SecurityEntity
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.module.security.entity.SecurityAlertLogEntity

object HomeSecurityRepository : BaseModel() {

    suspend fun getSecurityEntities(positionId: String): ApiResponseWithJava<List<SecurityEntity>> {
        //先获取配置的列表
        val result = querySecurityConfig(positionId)
        // A failed config fetch is returned as is, so the state endpoint is never called.
        if (result.isSuccess().not()) {
            return result
        }
        // A null config list becomes an empty id list rather than skipping the state request.
        val linkageIds = (result.data?.map { it.linkageId } ?: mutableListOf()).toMutableList()
        //再获取状态的列表
        val stateCall = querySecurityState(linkageIds, positionId)
        // The state error is re-wrapped with its own code, message and data, so the caller sees
        // the state failure instead of the config result.
        if (stateCall.isError()) {
            return ApiResponseWithJava.apiError(
                stateCall.errorCode,
                stateCall.message,
                stateCall.data
            )
        }
        // Entries are matched by linkageId with a nested loop, so each state entry costs one pass
        // over the config list; config entries with no matching state keep their configured
        // values.
        stateCall.data?.forEach { stateCombine ->
            result.data.forEach { baseCombine ->
                if (baseCombine.linkageId == stateCombine.linkageId) {
                    baseCombine.hasAbnormal = stateCombine.hasAbnormal
                    baseCombine.isOffLine = stateCombine.isOffLine
                    baseCombine.attrs = stateCombine.attrs
                    baseCombine.abnormalDevice = stateCombine.abnormalDevice
                    baseCombine.setDelayAlarmTime()
                    baseCombine.setDelayDeployTime()
                }
            }
            //重点： 处理报警和布放计时问题
            //先获取到布放时间最新的条目，把其他较小的初始化为0。
            val max = result.data.map { it.armingStartTime }.maxOrNull() ?: 0L
            // Only entries holding the latest armingStartTime keep it, and older ones are zeroed;
            // for example, times 100, 250 and 250 leave both 250 entries and set the 100 entry to
            // 0. This runs inside the loop over state entries, so it does not run when the state
            // data is null.
            result.data.forEach { entity ->
                if (entity.armingStartTime < max) {
                    entity.armingStartTime = 0L
                }
            }
        }
        return result
    }

    /**
     * 安防联动配置
     */
    suspend fun querySecurityConfig(positionId: String): ApiResponseWithJava<List<SecurityEntity>> =
        doRemoteSource {
            // The !! throws if the API returns null instead of a response.
            api(HomeCardApi::class.java).querySecurityConfig(positionId)!!
        }

    /**
     * 安防联动日志
     */
    suspend fun querySecurityLog(
        positionId: String = "",
        linkageGroupId: String = "",
        linkageId: String = "",
        size: Int = 50,
        startTime: Long = 1262275200000,
        endTime: Long = System.currentTimeMillis(),
        state: Int = -1,
        messageType: Int = -1
    ): ApiResponseWithJava<List<SecurityAlertLogEntity>> {
        val params = JSONObject()
        if (linkageGroupId.isNotBlank()) {
            params["linkageGroupId"] = linkageGroupId
        }
        if (linkageId.isNotBlank()) {
            params["linkageId"] = linkageId
        }
        if (positionId.isNotBlank()) {
            params["positionId"] = positionId
        }
        params["startTime"] = startTime
        params["endTime"] = endTime
        params["size"] = size
        // Negative state values, including the default -1, leave the filter out, while 0 is sent.
        if (state >= 0) {
            params["state"] = state
        }

        // Unlike state, a messageType of 0 is also left out, so only positive values are sent.
        if (messageType > 0) {
            params["messageType"] = messageType
        }

        return doRemoteSource {
            api(HomeCardApi::class.java).querySecurityLog(params)!!
        }
    }

    /**
     * 布放
     */
    suspend fun querySecuritySelect(
        linkageId: String,
        positionId: String,
        enable: Int,
        options: String
    ): ApiResponseWithJava<String> {
        val params = JSONObject()
        params["linkageId"] = linkageId
        params["enable"] = enable
        params["options"] = options
        params["level"] = 1
        params["positionId"] = positionId
        // Only when disabling (enable 0) is the current time sent as closeEnableTime.
        if (enable == 0) {
            params["closeEnableTime"] = System.currentTimeMillis()
        }

        return doRemoteSource {
            val response = api(HomeCardApi::class.java).querySecuritySelect(params)
            // The raw response string is parsed by hand: code 0 means success, and the "result"
            // field becomes the data for both outcomes.
            val responseObj = JSON.parseObject(response)
            val code = responseObj.getIntValue("code")
            val data = responseObj.getString("result")
            val message = responseObj.getString("message")
            if (code == 0) {
                ApiResponseWithJava.success(
                    message,
                    "",
                    data
                )
            } else {
                ApiResponseWithJava.apiError(
                    code,
                    message,
                    data
                )
            }
        }
    }


    /**
     * 安防状态查询  （异常，离线，布放时间串）
     */
    suspend fun querySecurityState(
        linkageIds: List<String>,
        positionId: String,
        checkDevice: Int = 1
    ): ApiResponseWithJava<List<SecurityEntity>> {
        val params = JSONObject()
        // The id list is put in as a JSON array under linkageIds.
        params["linkageIds"] = linkageIds
        params["checkDevice"] = checkDevice
        params["positionId"] = positionId
        return doRemoteSource {
            api(HomeCardApi::class.java).querySecurityState(params)!!
        }
    }
}
