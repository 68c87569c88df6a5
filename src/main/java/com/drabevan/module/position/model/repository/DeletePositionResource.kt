/*
 * Deletes a position on the server using the given request map, then removes the same position
 * from the local database when the reply is processed.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import java.util.HashMap

class DeletePositionResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                             private val repository: PositionRepository,
                             private val positionId: String,
                             private val map: HashMap<String, String>) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        // The local row is dropped only when a reply reaches processResponse; positionId, not the
        // map, selects which row goes.
        repository.deletePositionFromDB(positionId)
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>>
            = api(repository, PositionApi::class.java).deletePosition(map)

    override fun onFetchFailed(code: String?, errorCode: Int?) {
        when (errorCode) {
            // Error code 710 is swallowed because the base onFetchFailed is not called for it;
            // every other code, including null, goes to the base class.
            710 -> {
                // error code 710 is not reported as a failure
            }
            else -> super.onFetchFailed(code, errorCode)
        }
    }

}
