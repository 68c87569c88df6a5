/*
 * Queries the SecurityGuardEntity for device did through CameraApi.querySecurityEvent. The entity
 * is handed to NetworkResource unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.SecurityGuardEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QuerySecurityGuardEventResource(
    emitter: FlowableEmitter<ApiResponseWithJava<SecurityGuardEntity>>,
    private val repository: CameraRepository,
    private val did: String,
) : NetworkResource<SecurityGuardEntity, SecurityGuardEntity>(emitter) {
    override fun processResponse(result: SecurityGuardEntity): SecurityGuardEntity {
        return result
    }

    /**
     * did is passed straight through, with no request body or extra parameters.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<SecurityGuardEntity>> {
        return repository.api(CameraApi::class.java).querySecurityEvent(did)
    }
}
