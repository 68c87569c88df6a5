/*
 * Turns a map of attribute values into a write-point request for one subject, with one
 * DataInfoBean per map entry, posts it through CameraApi.writePointValue and returns the String
 * payload as is.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.WritePointValueRequestEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class WritePointValueResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val attrsMap: MutableMap<String, String>,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The entity is filled through setters: subjectId first, then the bean list once it is
        // complete.
        val writePointValueRequestEntity = WritePointValueRequestEntity()
        writePointValueRequestEntity.subjectId = did
        // Beans follow attrsMap's iteration order; e.g. {"k1":"v1","k2":"v2"} gives two beans
        // holding {"k1":"v1"} and {"k2":"v2"}, and an empty map sends an empty list.
        val dataInfoBeans: MutableList<WritePointValueRequestEntity.DataInfoBean> =
            java.util.ArrayList<WritePointValueRequestEntity.DataInfoBean>()
        // One data info bean per attribute entry
        attrsMap.forEach { entry ->
            dataInfoBeans.add(
                WritePointValueRequestEntity.DataInfoBean(
                    mutableMapOf(Pair(first = entry.key, second = entry.value))
                )
            )
        }
        // Assigned after the loop, so the entity carries a bean for each entry of the map.
        writePointValueRequestEntity.dataInfoBeans = dataInfoBeans
        // No onFetchFailed override here, so failures are handled by NetworkResource.
        return repository.api(CameraApi::class.java)
            .writePointValue(writePointValueRequestEntity)
    }

}
