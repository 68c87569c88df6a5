/*
 * Wraps the DeviceApi calls for device pages, device definitions, trait reads and trait execution,
 * and turns each reply or thrown error into a Response. Each public method gets the API through
 * api() and runs the call inside runCatching. A returned reply goes through toResponse and a
 * thrown one through toErrorResponse, each with that call's own fallback message. The definition,
 * read and execute calls return an empty success without any request when given nothing to send.
 */
package com.evririo.aqaralife.device.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.evririo.aqaralife.device.api.DeviceApi
import com.evririo.aqaralife.device.model.CloudDeviceDefinitionDto
import com.evririo.aqaralife.device.model.CloudTraitExecuteRequestDto
import com.evririo.aqaralife.device.model.CloudTraitExecuteResultDto
import com.evririo.aqaralife.device.model.CloudTraitReadRequestDto
import com.evririo.aqaralife.device.model.CloudTraitValueDto
import com.evririo.aqaralife.state.Response
import kotlin.coroutines.cancellation.CancellationException

class DeviceRemoteDataSource : BaseModel() {

    /**
     * A null spaceId sends no space filter, and any other value is sent as a one-element list.
     * Missing reply fields fall back to an empty device list, a total of 0 and the requested page
     * number and size, so callers doing page arithmetic always get numbers.
     */
    suspend fun getDevices(
        spaceId: String?,
        pageNum: Int,
        pageSize: Int,
        includeDisabled: Boolean = false,
    ): Response<RemoteDevicePage> {
        val api = api(DeviceApi::class.java)
        return runCatching {
            api.getDevices(
                spaceIds = spaceId?.let { listOf(it) },
                pageNum = pageNum,
                pageSize = pageSize,
            )
        }.fold(
            onSuccess = { response ->
                response.toResponse(LOAD_DEVICES_FAILED) { data ->
                    RemoteDevicePage(
                        items = data?.devices.orEmpty(),
                        totalCount = data?.totalCount ?: 0,
                        pageNum = data?.pageNum ?: pageNum,
                        pageSize = data?.pageSize ?: pageSize,
                    )
                }
            },
            onFailure = { throwable -> throwable.toErrorResponse(LOAD_DEVICES_FAILED) },
        )
    }

    /**
     * A null data payload becomes an empty list, as in the two trait calls below.
     */
    suspend fun getDefinitions(deviceCodes: List<String>): Response<List<CloudDeviceDefinitionDto>> {
        if (deviceCodes.isEmpty()) {
            return Response.Success(emptyList())
        }
        val api = api(DeviceApi::class.java)
        return runCatching {
            api.getDeviceDefinitions(deviceCodes)
        }.fold(
            onSuccess = { response -> response.toResponse(LOAD_DEFINITIONS_FAILED) { it.orEmpty() } },
            onFailure = { throwable -> throwable.toErrorResponse(LOAD_DEFINITIONS_FAILED) },
        )
    }

    /**
     * An empty query list succeeds at once with no values and no request.
     */
    suspend fun readTraits(request: CloudTraitReadRequestDto): Response<List<CloudTraitValueDto>> {
        if (request.data.isEmpty()) {
            return Response.Success(emptyList())
        }
        val api = api(DeviceApi::class.java)
        return runCatching {
            api.readTraits(request)
        }.fold(
            onSuccess = { response -> response.toResponse(LOAD_TRAITS_FAILED) { it.orEmpty() } },
            onFailure = { throwable -> throwable.toErrorResponse(LOAD_TRAITS_FAILED) },
        )
    }

    /**
     * An empty command list succeeds at once with no results and no request.
     */
    suspend fun executeTraits(request: CloudTraitExecuteRequestDto): Response<List<CloudTraitExecuteResultDto>> {
        if (request.data.isEmpty()) {
            return Response.Success(emptyList())
        }
        val api = api(DeviceApi::class.java)
        return runCatching {
            api.executeTraits(request)
        }.fold(
            onSuccess = { response -> response.toResponse(EXECUTE_TRAITS_FAILED) { it.orEmpty() } },
            onFailure = { throwable -> throwable.toErrorResponse(EXECUTE_TRAITS_FAILED) },
        )
    }

    /**
     * Any one of isCompleted, isSuccess or isEmpty counts as success and runs mapper on data,
     * which may be null. Otherwise the server message is used, the fallback only when that is
     * null, and errorCode is kept.
     */
    private fun <T, R> ApiResponseWithJava<T>.toResponse(
        fallback: String,
        mapper: (T?) -> R,
    ): Response<R> {
        return when {
            isCompleted -> Response.Success(mapper(data))
            isSuccess -> Response.Success(mapper(data))
            isEmpty -> Response.Success(mapper(data))
            else -> Response.Error(message ?: fallback, errorCode)
        }
    }

    /**
     * Cancellation is rethrown so coroutine cancellation still propagates through runCatching. An
     * ApiException uses a non-blank errMsg first, then its message, then the fallback, and keeps
     * errCode. Other throwables carry no code.
     */
    private fun Throwable.toErrorResponse(fallback: String): Response.Error {
        return when (this) {
            is CancellationException -> throw this
            is ApiException -> Response.Error(
                message = errMsg?.takeIf { it.isNotBlank() } ?: message ?: fallback,
                code = errCode,
            )
            else -> Response.Error(message ?: fallback)
        }
    }

    private companion object {
        const val LOAD_DEVICES_FAILED = "load devices failed"
        const val LOAD_DEFINITIONS_FAILED = "load device definitions failed"
        const val LOAD_TRAITS_FAILED = "load trait values failed"
        const val EXECUTE_TRAITS_FAILED = "execute device traits failed"
    }
}
