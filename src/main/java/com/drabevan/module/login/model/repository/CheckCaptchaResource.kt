/*
 * Checks a captcha against the server through UserApi.checkCaptcha. It blanks the country code
 * when the account is an email and passes the String payload through unchanged. It suppresses
 * failure code 811 while handing every other failure to NetworkResource.
 */
package com.drabevan.module.login.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.login.model.api.UserApi
import com.drabevan.module.login.model.entity.body.CheckCaptchaBody
import com.drabevan.module.login.utils.isEmail
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CheckCaptchaResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val checkCaptchaBody: CheckCaptchaBody,
    private val repository: CaptchaRepository
) : NetworkResource<String, String>(emitter) {

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // This mutates the caller's body in place, so the blank countryCode stays on the same
        // CheckCaptchaBody object after the request.
        if (isEmail(checkCaptchaBody.account)) {
            checkCaptchaBody.countryCode = ""
        }
        return repository.api(UserApi::class.java)
            .checkCaptcha(checkCaptchaBody)
    }

    /**
     * The String payload is returned as is, with no mapping.
     */
    override fun processResponse(result: String) = result

    override fun onFetchFailed(
        message: String?,
        code: Int?
    ) {
        // For code 811 the base onFetchFailed is skipped entirely. A null code or any other value
        // still reaches super.
        when (code) {
            // Error code 811 is not passed on
            811 -> {}
            else -> {
                super.onFetchFailed(message, code)
            }
        }
    }
}
