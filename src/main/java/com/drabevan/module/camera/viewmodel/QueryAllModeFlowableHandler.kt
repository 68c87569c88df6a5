/*
 * Turns a read of all mode resources into a flat map of keys to string values and hands it to the
 * view model. This only happens when update is true and the response is successful or empty. Error
 * responses and all other responses are dropped.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import org.json.JSONObject

internal class QueryAllModeFlowableHandler(
    val update: Boolean,
    val viewModel: ModeViewModel,
) : (ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) -> Unit {
    override fun invoke(response: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) {
        if (response.isSuccess() || response.isEmpty()) {
            // When update is false, even a successful response changes nothing.
            if (update) {
                val currentModeMap = mutableMapOf<String, String>()
                // Records with a null attr or a null value are skipped entirely.
                response.data.forEach { data ->
                    data.attr?.let { attr ->
                        val value = data.value
                        value?.let {
                            // A JSON value is spread into one map entry per top-level key. For
                            // example, {"a":"1","b":"2"} gives a→1 and b→2, and the attr is not
                            // used.
                            if (viewModel.isValidJson(it)) {
                                JSONObject(it).also { json ->
                                    json.keys().forEach { key ->
                                        val content: String = json.getString(key)
                                        currentModeMap[key] = content
                                    }
                                }
                            } else {
                                // A value that is not JSON is stored under its attr, so attr "c"
                                // with value "3" gives c→3. Later records overwrite earlier ones
                                // that share a key.
                                currentModeMap[attr] = it
                            }
                        }
                    }
                }
                // The map is passed on even when empty, which happens for example when there were
                // no usable records.
                viewModel.updateAllCurrentModeLiveData(currentModeMap)
            }
        } else if (response.isError()) {
        }
    }
}
