/*
 * Requests a captcha through UserApi.getCaptcha. For email accounts it sends an empty countryCode,
 * returns the String payload untouched and drops failure code 811 before the NetworkResource
 * failure handling.
 */
package com.drabevan.module.login.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.login.model.api.UserApi
import com.drabevan.module.login.model.entity.body.GetCaptchaBody
import com.drabevan.module.login.utils.isEmail
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class GetCaptchaResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val body: GetCaptchaBody,
    private val repository: CaptchaRepository
) : NetworkResource<String, String>(emitter) {

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The shared GetCaptchaBody is modified, not copied, so the caller's object also loses its
        // countryCode for email accounts.
        if (isEmail(body.account)) {
            body.countryCode = ""
        }
        return repository.api(UserApi::class.java)
            .getCaptcha(body)
    }

    /**
     * The result passes straight through as the String payload.
     */
    override fun processResponse(result: String) = result
    override fun onFetchFailed(
        message: String?,
        code: Int?
    ) {
        // Only 811 is filtered out. A null code falls to else and is handed to super.
        when (code) {
            // Error code 811 is not passed on
            811 -> {}
            else -> {
                super.onFetchFailed(message, code)
            }
        }
    }
}
