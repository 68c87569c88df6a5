/*
 * Requests and checks one-time login codes through LifeOtpApi, and after a successful check it
 * completes sign-in by handing the returned ticket to LifeAuthRepository. Both OTP requests use
 * the scene "LOGIN" and drop the country code for accounts that isEmail accepts. Calls run on the
 * io scheduler and deliver on the Android main thread, and loginWithVerifiedOtp runs verification
 * before the ticket login.
 */
package com.drabevan.module.login.auth.life.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.login.auth.life.api.LifeOtpApi
import com.drabevan.module.login.auth.life.model.OtpSendRequest
import com.drabevan.module.login.auth.life.model.OtpVerifyData
import com.drabevan.module.login.auth.life.model.OtpVerifyRequest
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.utils.isEmail
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * By default a fresh LifeAuthRepository is built, so ticket logins save sessions through its own
 * default mapper and bridge.
 */
class LifeVerificationRepository(
    private val authRepository: LifeAuthRepository = LifeAuthRepository()
) : BaseModel() {
    fun sendLoginOtp(
        account: String,
        countryCode: String?
    ): Single<ApiResponseWithJava<String>> {
        // Only the outcome is kept; the response data is replaced by an empty string.
        return api(LifeOtpApi::class.java)
            .sendOtp(
                OtpSendRequest(
                    account = account,
                    countryCode = buildCountryCode(account, countryCode),
                    scene = "LOGIN",
                    ticket = "placeholder-ticket",
                    randStr = "placeholder-rand-str"
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                ApiResponseWithJava(
                    response.errorCode,
                    response.message,
                    "",
                    "",
                    response.status
                )
            }
    }

    fun verifyLoginOtp(
        account: String,
        countryCode: String?,
        verificationCode: String
    ): Single<ApiResponseWithJava<OtpVerifyData>> {
        // Returns the raw verify response, including the ticket that loginWithVerifiedOtp needs.
        return api(LifeOtpApi::class.java)
            .verifyOtp(
                OtpVerifyRequest(
                    account = account,
                    countryCode = buildCountryCode(account, countryCode),
                    verificationCode = verificationCode,
                    scene = "LOGIN"
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loginWithVerifiedOtp(
        account: String,
        countryCode: String?,
        verificationCode: String
    ): Single<ApiResponseWithJava<SignInResult>> {
        return verifyLoginOtp(account, countryCode, verificationCode)
            .flatMap { response ->
                val ticket = response.data?.ticket.orEmpty()
                // Ticket login runs only when verification succeeded and returned a non-blank
                // ticket; orEmpty turns a null ticket into an empty one, which fails this check.
                if (response.isSuccess && ticket.isNotBlank()) {
                    authRepository.loginWithTicket(account, ticket)
                } else {
                    // Otherwise the verify response's code, message and status are passed on with
                    // null data, so a success that carries a blank ticket still reports the verify
                    // call's status.
                    Single.just(
                        ApiResponseWithJava(
                            response.errorCode,
                            response.message,
                            "",
                            null,
                            response.status
                        )
                    )
                }
            }
    }

    private fun buildCountryCode(account: String, countryCode: String?): String? {
        // An account that isEmail accepts sends a null country code whatever was given; any other
        // account sends countryCode unchanged, even when it is null.
        return if (isEmail(account)) null else countryCode
    }
}
