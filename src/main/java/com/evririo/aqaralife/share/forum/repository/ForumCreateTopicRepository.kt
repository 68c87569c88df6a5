/*
 * Sends a create-topic call through a lazily built API service and turns the outcome into a
 * Response, whether that outcome is a thrown exception, an HTTP error or an incomplete body. The
 * body is read from the normal response, or, when that is absent, by parsing the error body with
 * Gson as the same response type. A parse failure there yields null rather than throwing. A
 * Success needs an HTTP success, a success flag of true, non-null topic and post ids, and a
 * non-blank url.
 */
package com.evririo.aqaralife.share.forum.repository

import com.google.gson.Gson
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.exception.ApiException
import com.evririo.aqaralife.share.forum.api.ForumCreateTopicApi
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicRequest
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicResponse
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicResult
import com.evririo.aqaralife.state.Response

class ForumCreateTopicRepository : BaseModel() {

    private companion object {
        /**
         * Last fallback message, used when neither the server body nor the HTTP status text gives
         * a non-blank error.
         */
        const val DEFAULT_ERROR_MESSAGE = "create topic failed"
    }

    private val service by lazy {
        api(ForumCreateTopicApi::class.java)
    }

    private val gson by lazy {
        Gson()
    }

    suspend fun createTopic(
        requestUrl: String,
        request: ForumCreateTopicRequest
    ): Response<ForumCreateTopicResult> {
        // Any throwable from the call, including the non-null assertion, goes to onFailure. An
        // ApiException keeps its errCode and prefers a non-blank errMsg; any other throwable
        // becomes an error carrying only a message.
        return runCatching {
            service.createTopic(requestUrl, request)!!
        }.fold(
            onSuccess = { response ->
                val body = response.body()
                    ?: response.errorBody()?.charStream()?.use {
                        // The inner runCatching makes a malformed error body give a null body, so
                        // the message falls back to the status text instead of failing the whole
                        // call.
                        runCatching {
                            gson.fromJson(it, ForumCreateTopicResponse::class.java)
                        }.getOrNull()
                    }
                if (response.isSuccessful && body?.success == true) {
                    val topicId = body.topicId
                    val postId = body.postId
                    val url = body.url
                    // A true success flag is not enough: success=true with topicId 5 and postId
                    // null reports an incomplete response, coded with the body code if present,
                    // else the HTTP status.
                    if (topicId != null && postId != null && !url.isNullOrBlank()) {
                        Response.Success(
                            ForumCreateTopicResult(
                                topicId = topicId,
                                postId = postId,
                                url = url
                            )
                        )
                    } else {
                        Response.Error(
                            message = "create topic response is incomplete",
                            code = body.code ?: response.code()
                        )
                    }
                } else {
                    // Message precedence is a non-blank body error, then a non-blank HTTP reason
                    // phrase, then the default. For example, a 500 with an unparseable body and an
                    // empty reason gives the default message and code 500.
                    val message = body?.error.takeUnless { it.isNullOrBlank() }
                        ?: response.message().takeUnless { it.isNullOrBlank() }
                        ?: DEFAULT_ERROR_MESSAGE
                    Response.Error(
                        message = message,
                        code = body?.code ?: response.code()
                    )
                }
            },
            onFailure = { throwable ->
                when (throwable) {
                    is ApiException -> Response.Error(
                        message = throwable.errMsg?.takeUnless { it.isNullOrBlank() }
                            ?: throwable.message
                            ?: DEFAULT_ERROR_MESSAGE,
                        code = throwable.errCode
                    )

                    else -> Response.Error(
                        throwable.message ?: DEFAULT_ERROR_MESSAGE
                    )
                }
            }
        )
    }
}
