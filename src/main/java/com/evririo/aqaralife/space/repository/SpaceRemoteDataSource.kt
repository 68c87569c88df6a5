/*
 * Fetches the space list through SpaceApi and turns every outcome into a Response. querySpaces
 * catches any failure and rethrows only cancellation, so coroutine cancellation still propagates.
 * A returned API envelope goes through toResponse, and a thrown error goes through
 * toErrorResponse. Both fall back to a fixed message when the server gives none.
 */
package com.evririo.aqaralife.space.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.evririo.aqaralife.space.api.SpaceApi
import com.evririo.aqaralife.space.bean.SpaceDto
import com.evririo.aqaralife.state.Response
import kotlin.coroutines.cancellation.CancellationException

class SpaceRemoteDataSource : BaseModel() {

    suspend fun querySpaces(query: String? = null, forceRefresh: Boolean = false): Response<List<SpaceDto>> {
        val spaceApi = api(SpaceApi::class.java)
        // Anything thrown by the call, except cancellation, is turned into Response.Error instead of propagating.
        return runCatching {
            spaceApi.querySpaces(query, forceRefresh)
        }.fold(
            onSuccess = { it.toResponse() },
            onFailure = { throwable ->
                if (throwable is CancellationException) throw throwable
                throwable.toErrorResponse(QUERY_SPACE_FAILED_MESSAGE)
            }
        )
    }

    private fun ApiResponseWithJava<List<SpaceDto>>.toResponse(): Response<List<SpaceDto>> {
        return if (isCompleted()) {
            // A completed call with null data becomes an empty success list, so it looks the same
            // as a server returning no spaces.
            Response.Success(data ?: emptyList())
        } else {
            Response.Error(
                message = message?.takeIf { it.isNotBlank() } ?: QUERY_SPACE_FAILED_MESSAGE,
                code = errorCode
            )
        }
    }

    /**
     * Message priority is a non-blank errMsg, then the exception's own message, then the default.
     * For example, an ApiException with errMsg "" and a null message yields "query spaces failed"
     * with its errCode. Non-API errors carry no code.
     */
    private fun Throwable.toErrorResponse(defaultMessage: String): Response.Error =
        when (this) {
            is ApiException -> Response.Error(
                message = errMsg?.takeIf { it.isNotBlank() } ?: message ?: defaultMessage,
                code = errCode
            )

            else -> Response.Error(message = message ?: defaultMessage)
        }

    private fun spacesUrl(): String = "$OPEN_TEST_BASE_URL/open/api/v1/spaces$URL_IGNORE_SUFFIX"

    private companion object {
        private const val URL_IGNORE_SUFFIX = "#url_ignore"
        private const val OPEN_TEST_BASE_URL = "https://open-test.example"
        private const val QUERY_SPACE_FAILED_MESSAGE = "query spaces failed"
    }
}
