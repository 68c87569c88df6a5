package com.drabevan.module.login.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.login.model.api.UserApi.Companion.API_VERSION
import com.drabevan.module.login.model.entity.body.ConfirmTermsBody
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Terms of use and privacy policy: the terms of the given types, with their agreement state, and
 * the user's answer to them.
 */
interface TermsApi {

    /**
     * 未登录时获取条款
     * @param termTypes term types as a JSON array string
     */
    @GET("${API_VERSION}app/terms/query/unlogged")
    fun getTermsNotLogin(
        @Query("termTypes") termTypes: String,
        @HeaderMap headers: Map<String, String>
    ): Single<ApiResponseWithJava<List<TermsPrivacyEntity>>>

    /**
     * 登录后获取条款
     */
    @GET("${API_VERSION}app/terms/query")
    fun getTermsLogged(
        @Query("termTypes") termTypes: String,
        @HeaderMap headers: Map<String, String>
    ): Single<ApiResponseWithJava<List<TermsPrivacyEntity>>>

    /**
     * 确认条款
     */
    @POST("${API_VERSION}app/terms/confirm")
    fun confirmTerms(@Body body: List<ConfirmTermsBody>): Single<ApiResponseWithJava<String>>
}
