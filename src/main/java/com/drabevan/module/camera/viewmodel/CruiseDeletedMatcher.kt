/*
 * Predicate that reports whether the first record of a resource read carries the given cruise id
 * in its JSON "id" field.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import org.json.JSONObject

internal class CruiseDeletedMatcher(
    val cruiseId: Int,
) : (ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) -> Boolean {
    override fun invoke(response: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>): Boolean {
        // Only index 0 is examined, so the data list must hold at least one record.
        val first = response.data?.get(0)
        return if (first is ReadResourceRespondEntity) {
            val jsonObject = JSONObject(first.value ?: "")
            // The id is compared as text: cruiseId 7 matches {"id":"7"}, and also {"id":7} because
            // optString turns numbers into strings.
            cruiseId.toString() == (jsonObject.optString("id") ?: "")
        } else {
            false
        }
    }
}
