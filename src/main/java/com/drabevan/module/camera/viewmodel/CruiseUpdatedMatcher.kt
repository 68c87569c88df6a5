/*
 * Checks whether the first record of a resource read has this cruise's id in its JSON "id" field.
 * The answer comes back as the Pair that CruiseUpdateRequest takes.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import org.json.JSONObject

internal class CruiseUpdatedMatcher(
    val cruise: CruiseEntity,
) : (ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) -> Pair<Boolean, ReadResourceRespondEntity?> {
    override fun invoke(response: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>): Pair<Boolean, ReadResourceRespondEntity?> {
        // Only the first record is read, so the data list must not be empty.
        val first = response.data?.get(0)
        if (first is ReadResourceRespondEntity) {
            val jsonObject = JSONObject(first.value ?: "")
            // A match carries the record forward so the next step can read its stored
            // "point_info".
            if (cruise.id.toString() == (jsonObject.optString("id") ?: "")) {
                return true to first
            }
        }
        // No match and a non-record first element both collapse to false with no record.
        return false to null
    }
}
