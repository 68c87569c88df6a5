/*
 * Builds the address of the device-history web page. The base H5 address from LumiConfigWrapper
 * gets a deviceHistory path, followed by a query string of user, language, zone and unit settings
 * from getBaseParams. Resource ids and an end time are appended when given.
 */
package com.drabevan.module.chart.utils

import android.util.Log
import com.alibaba.fastjson.JSON
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.chart.LumiChartManager

object WebUtils {

    private val TAG = "WebUtils"

    @JvmStatic
    fun assembleWebParams(
        subjectId: String?,
        model: String?,
        resourceIds: Array<String>?,
        endTime: Long
    ): String {
        // getBaseParams returns an empty string unless both the user id and the token are
        // non-empty, and only then does the query start with "?".
        var params = getBaseParams(subjectId, model)
        if (resourceIds != null && resourceIds.isNotEmpty()) {
            // The ids are written as a JSON array, such as ["a","b"].
            params += "&resourceIds=${JSON.toJSONString(resourceIds)}"
        }
        Log.i(TAG, "params:$params")
        // Zero or negative end times are left out.
        if (endTime > 0) {
            params += "&endTime=$endTime"
        }
        val baseUrl = LumiConfigWrapper.getBaseH5Url().run {
            // Keeps exactly one slash between the base address and the path.
            if (this?.endsWith("/") == true) {
                "${this}deviceHistory"
            } else {
                "${this}/deviceHistory"
            }
        }
        return baseUrl + params
    }


    private fun getBaseParams(subjectId: String?, model: String?): String {
        var params = ""
        val userId = LumiConfigWrapper.getUserId()
        val userToken = LumiConfigWrapper.getUserToken()
        if (userId?.isNotEmpty() == true && userToken?.isNotEmpty() == true) {
            val timezone = DateUtils.getCurrentTimezoneOffset() ?: ""
            params = "?userId=${userId}&useNewApi=1&language=${LumiConfigWrapper.getLanguage()}&isFullScreen=1"
            if (subjectId != null) {
                params += "&subjectId=$subjectId"
            }
            if (model != null) {
                params += "&model=$model"
                // The value is 0 when no chart config is set or temperature is in Celsius, and 1
                // otherwise.
                params += "&temperatureUnit=${
                    if (LumiChartManager.instance.chartConfig?.isTempInCel != false) {
                        0
                    } else {
                        1
                    }
                }"
            }
            params += "&country=aq&area=${LumiConfigWrapper.getArea()}"
            params += "&timeZone=$timezone"
            // Pressure shows mmHg only when the config says false, and TVOC shows ppb only when it
            // says true; a null config gives kpa and mg/m³.
            params += "&pressureUnit=${if (LumiChartManager.instance.chartConfig?.isPressureInKpa == false) "mmHg" else "kpa"}"
            params += if (LumiChartManager.instance.chartConfig?.isPPBUnit == true) "&tvocUnit=ppb" else "&tvocUnit=mg/m³"
        }
        return params
    }

}
