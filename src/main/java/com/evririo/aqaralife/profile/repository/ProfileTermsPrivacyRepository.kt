/*
 * Fetches terms and privacy metadata for the user's server region as a cold flow that emits
 * Loading and then a single Success or Error. The region code is read on every call, and the
 * request object is turned into a query value. A thrown exception or a null service result is
 * mapped by toErrorResponse. A returned body is judged by parseTermsResponse. Both error paths
 * fall back to one shared message constant.
 */
package com.evririo.aqaralife.profile.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.profile.api.ProfileTermsPrivacyApi
import com.evririo.aqaralife.profile.bean.ProfileTermsPrivacyDto
import com.evririo.aqaralife.profile.bean.QueryTermsPrivacyRequest
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProfileTermsPrivacyRepository : BaseModel() {

    private val service by lazy { api(ProfileTermsPrivacyApi::class.java) }

    fun queryTermsMetadata(
        request: QueryTermsPrivacyRequest
    ): Flow<Response<List<ProfileTermsPrivacyDto>>> {
        return flow {
            emit(Response.Loading)
            val result = runCatching {
                // A null server code is sent as an empty string rather than failing the call.
                service.queryTermsMetadata(
                    LocationHelper.getServerCode2(AppContext.getContext()) ?: "",
                    request.toQueryValue()
                )!!
            }
            result.onSuccess { response ->
                emit(parseTermsResponse(response))
            }
            result.exceptionOrNull()?.let {
                emit(it.toErrorResponse(QUERY_FAILED_MESSAGE))
            }
        }
    }

    /**
     * A completed response with null data becomes an empty list, so collectors never receive null.
     * A failed response uses the server message unless it is null or blank, and keeps its
     * errorCode.
     */
    private fun parseTermsResponse(
        response: ApiResponseWithJava<List<ProfileTermsPrivacyDto>>
    ): Response<List<ProfileTermsPrivacyDto>> {
        return if (response.isCompleted) {
            Response.Success(response.data ?: emptyList())
        } else {
            Response.Error(
                response.message?.takeIf { it.isNotBlank() } ?: QUERY_FAILED_MESSAGE,
                response.errorCode
            )
        }
    }

    /**
     * The precedence is the same as in ProfileRepository: a non-blank errMsg, then the exception
     * message, then the default. errCode is attached only for ApiException.
     */
    private fun Throwable.toErrorResponse(defaultMessage: String): Response.Error {
        return when (this) {
            is ApiException -> Response.Error(
                errMsg?.takeIf { it.isNotBlank() } ?: message ?: defaultMessage,
                errCode
            )
            else -> Response.Error(message ?: defaultMessage)
        }
    }

    private companion object {
        /**
         * This message is used both when the server reports failure without a usable message and
         * when an exception carries none.
         */
        private const val QUERY_FAILED_MESSAGE = "query terms metadata failed"
    }
}
