/*
 * Queries captcha state by sending the prepared params map to UserApi.queryCaptchaState and
 * returning the String payload unchanged. Failures are all consumed here.
 */
package com.drabevan.module.login.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.login.model.api.UserApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryCaptchaStateResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CaptchaRepository,
    private val params: HashMap<String, Any>
) : NetworkResource<String, String>(emitter) {

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The params map is sent exactly as CaptchaRepository built it.
        return repository.api(UserApi::class.java)
            .queryCaptchaState(params)
    }

    override fun processResponse(result: String) = result
    /**
     * With an empty body, no failure code, null included, reaches the base NetworkResource
     * handling.
     */
    override fun onFetchFailed(
        message: String?,
        code: Int?
    ) {

    }

}
