/*
 * Wraps the nickname change and avatar upload calls as cold flows that emit Loading and then
 * exactly one Success or Error. The network service is created lazily on first use. Each call runs
 * inside runCatching, so a thrown exception becomes an Error through toErrorResponse. That
 * includes the exception from a null service result. A returned body goes through toResponse,
 * which checks its completion flag.
 */
package com.evririo.aqaralife.profile.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.evririo.aqaralife.profile.api.ProfileApi
import com.evririo.aqaralife.profile.bean.UpdateNicknameRequest
import com.evririo.aqaralife.state.Response
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileRepository : BaseModel() {

    private val service by lazy { api(ProfileApi::class.java) }

    /**
     * On success this carries the name that was sent, not anything read from the response body.
     */
    fun changeNickName(name: String): Flow<Response<String>> {
        return flow {
            emit(Response.Loading)
            val result = runCatching {
                service.updateNickname(UpdateNicknameRequest(name))!!
            }
            result.onSuccess {
                emit(it.toResponse { name })
            }
            result.exceptionOrNull()?.let {
                emit(it.toErrorResponse("change nickname failed"))
            }
        }
    }

    fun uploadAvatar(file: File): Flow<Response<String>> {
        return flow {
            emit(Response.Loading)
            val result = runCatching {

                // The file is streamed as the part body with a wildcard image media type. Its own
                // name becomes the part's file name under the form field "avatarFile".
                val requestFile: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("avatarFile", file.name, requestFile)

                service.uploadAvatar(filePart)!!
            }
            result.onSuccess {
                // The response data may be null, so a missing body or avatar URL yields an empty
                // string inside Success.
                emit(it.toResponse { response ->
                    response?.avatarUrl ?: ""
                })
            }
            result.exceptionOrNull()?.let {
                emit(it.toErrorResponse("upload avatar failed"))
            }
        }
    }

    /**
     * For ApiException, a non-blank errMsg wins, then the exception message, then the default. For
     * example, a blank errMsg and a null message give Error(defaultMessage, errCode). Other
     * throwables carry no code.
     */
    private fun Throwable.toErrorResponse(defaultMessage: String): Response.Error {
        return when (this) {
            is ApiException -> Response.Error(errMsg?.takeIf { it.isNotBlank() } ?: message ?: defaultMessage, errCode)
            else -> Response.Error(message ?: defaultMessage)
        }
    }

    /**
     * Completed responses map data through mapper. Otherwise the message is used, or "request
     * failed" when it is null, paired with errorCode.
     */
    private fun <T, R> ApiResponseWithJava<T>.toResponse(mapper: (T) -> R): Response<R> {
        return if (isCompleted) {
            Response.Success(mapper(data))
        } else {
            Response.Error(message ?: "request failed", errorCode)
        }
    }
}
