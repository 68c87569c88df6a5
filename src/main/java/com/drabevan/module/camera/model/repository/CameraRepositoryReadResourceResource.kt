/*
 * Reads resource attributes for one device through CameraApi.readResource and returns the
 * ArrayList of ReadResourceRespondEntity without changes. The request wraps a single
 * ReadResRequestData entry, so one call always covers exactly one device. Failure handling is not
 * overridden and stays with NetworkResource.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.ReadResRequestData
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CameraRepositoryReadResourceResource(emitter: FlowableEmitter<ApiResponseWithJava<java.util.ArrayList<ReadResourceRespondEntity>>>,
                                           private val did: String,
                                           private val attrs: List<String>,
                                           private val repository: CameraRepository)
    : NetworkResource<java.util.ArrayList<ReadResourceRespondEntity>, java.util.ArrayList<ReadResourceRespondEntity>>(emitter) {

    override fun processResponse(response: java.util.ArrayList<ReadResourceRespondEntity>): java.util.ArrayList<ReadResourceRespondEntity> {
        return response
    }

    /**
     * Builds a one-element list. For example, did "d1" with attrs ["a", "b"] gives
     * writeResRequestData a size of one, with subjectId "d1" and options ["a", "b"]. An empty
     * attrs list still sends that single entry, with empty options.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<java.util.ArrayList<ReadResourceRespondEntity>>> {
        var requestEntity=ReadResourceRequestEntity()
        var writeResRequestData=arrayListOf<ReadResRequestData>()
        var data=ReadResRequestData()
        data.subjectId=did
        data.options=attrs
        writeResRequestData.add(data)
        requestEntity.writeResRequestData=writeResRequestData
        return repository.api(CameraApi::class.java).readResource(requestEntity)
    }
}
