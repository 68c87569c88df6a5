/*
 * Asks the server whether a position described by a CheckPosBody already exists, and passes the
 * string reply through processResponse unchanged. The body is sent as given, with no checks here.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.request.CheckPosBody
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CheckPosExistResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                            private val repository: PositionRepository,
                            private val body: CheckPosBody
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String) = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The api helper resolves the PositionApi service from the repository each time
        // getRemoteData runs.
        return api(repository, PositionApi::class.java).checkPosExist(body)
    }

}
