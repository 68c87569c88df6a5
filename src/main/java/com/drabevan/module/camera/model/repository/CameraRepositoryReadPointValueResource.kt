/*
 * Sends one device's point value list to CameraApi.readPointValue and returns the
 * ReadPointValueRespondEntity unchanged. getRemoteData builds a new request body from the
 * constructor arguments each time it is called. This class does not override onFetchFailed, so
 * failure handling is left to NetworkResource.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.ReadPointValueRequestEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CameraRepositoryReadPointValueResource(emitter: FlowableEmitter<ApiResponseWithJava<ReadPointValueRespondEntity>>,
                                             private val did: String,
                                             private val pointValueList: List<String>,
                                             private val repository: CameraRepository)
    : NetworkResource<ReadPointValueRespondEntity, ReadPointValueRespondEntity>(emitter) {

    override fun processResponse(response: ReadPointValueRespondEntity): ReadPointValueRespondEntity {
        return response
    }

    /**
     * The whole list goes into one DataInfoBean rather than one bean per entry. For example, a
     * list of three names gives dataInfoBeans a size of one, and that bean holds all three names.
     * An empty list still produces one bean.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<ReadPointValueRespondEntity>> {
        val requestEntity = ReadPointValueRequestEntity()
        requestEntity.subjectId = did
        val infoBeans = arrayListOf<ReadPointValueRequestEntity.DataInfoBean>()
        infoBeans.add(ReadPointValueRequestEntity.DataInfoBean(pointValueList))
        requestEntity.dataInfoBeans = infoBeans
        return repository.api(CameraApi::class.java).readPointValue(requestEntity)
    }
}
