/*
 * Sends password, ticket and logout calls through LifeAuthApi and turns the login replies into
 * SignInResult responses. Each call subscribes on the io scheduler and observes on the Android
 * main thread, so the map steps run on the main thread, including the session saves and clears
 * made through SharedAccountSessionBridge. Both login paths share mapLoginResponse, which uses
 * LifeSessionMapper to build both the session it stores and the result it returns.
 */
package com.drabevan.module.login.auth.life.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.RSA
import com.drabevan.module.login.auth.life.api.LifeAuthApi
import com.drabevan.module.login.auth.life.model.LifeLoginData
import com.drabevan.module.login.auth.life.model.PasswordLoginRequest
import com.drabevan.module.login.auth.life.model.TicketLoginRequest
import com.drabevan.module.login.auth.life.session.LifeSessionMapper
import com.drabevan.module.login.auth.life.session.SharedAccountSessionBridge
import com.drabevan.module.login.model.entity.result.SignInResult
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LifeAuthRepository internal constructor(
    private val sessionMapper: LifeSessionMapper = LifeSessionMapper(),
    private val sessionBridge: SharedAccountSessionBridge = SharedAccountSessionBridge()
) : BaseModel() {
    /**
     * Returns LumiConfigWrapper.country only when asked; otherwise the request carries an empty
     * district.
     */
    private fun getDistrict(needLoadCountryCode: Boolean): String {
        return if (needLoadCountryCode) LumiConfigWrapper.country else ""
    }

    fun loginWithPassword(
        account: String,
        password: String,
        needLoadCountryCode: Boolean
    ): Single<ApiResponseWithJava<SignInResult>> {
        // The password goes out as the lowercased getMD5 digest passed through RSA.encrypt, not as
        // the raw text.
        return api(LifeAuthApi::class.java)
            .loginByPassword(
                PasswordLoginRequest(
                    account = account,
                    password = RSA.encrypt(AppUtils.getMD5(password).lowercase()),
                    district = getDistrict(needLoadCountryCode)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> mapLoginResponse(response, account) }
    }

    /**
     * Account may be null; only the session mapper gets it, since the request carries just the
     * ticket.
     */
    fun loginWithTicket(
        account: String?,
        ticket: String
    ): Single<ApiResponseWithJava<SignInResult>> {
        return api(LifeAuthApi::class.java)
            .loginByTicket(TicketLoginRequest(ticket = ticket))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> mapLoginResponse(response, account) }
    }

    fun logout(): Flowable<ApiResponseWithJava<String>> {
        return api(LifeAuthApi::class.java)
            .logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                if (response.isSuccess) {
                    // The stored session is cleared only when the server reports a successful
                    // logout; a failed logout leaves it in place.
                    sessionBridge.clearLoginSession()
                }
                // The data is replaced with an empty string, keeping only the code, message and
                // status.
                ApiResponseWithJava(response.errorCode, response.message, "", "", response.status)
            }
            .toFlowable()
    }

    private fun mapLoginResponse(
        response: ApiResponseWithJava<LifeLoginData>,
        account: String?
    ): ApiResponseWithJava<SignInResult> {
        val loginData = response.data
        // With null data, as on a failed login, nothing is saved and the result data is null,
        // while errorCode, message and status still pass through.
        val signInResult = if (loginData != null) {
            // Persist the shared session, then hand back the legacy sign-in result.
            sessionBridge.saveLoginSession(sessionMapper.mapToSharedAccountSession(loginData, account))
            sessionMapper.mapToLegacySignInResult(loginData, account)
        } else {
            null
        }

        return ApiResponseWithJava(response.errorCode, response.message, "", signInResult, response.status)
    }
}
