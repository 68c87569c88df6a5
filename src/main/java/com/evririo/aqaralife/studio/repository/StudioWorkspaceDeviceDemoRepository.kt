/*
 * Validates a two-step request chain: it fetches the workspace list and requests the studio device
 * list only if that first response passes. Each response passes if it is completed, successful or
 * empty. A failing response or any thrown error becomes a ValidationResult.Error carrying the
 * server message or a default. A full pass returns the device response serialized to JSON. Both
 * endpoints share one base host that a system property can override.
 */
package com.evririo.aqaralife.studio.repository

import com.google.gson.Gson
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.evririo.aqaralife.studio.api.StudioWorkspaceDeviceDemoApi
import com.evririo.aqaralife.studio.bean.StudioDeviceListRequest
import kotlin.coroutines.cancellation.CancellationException

class StudioWorkspaceDeviceDemoRepository : BaseModel() {

    companion object {
        private const val DEV_BUILDER_BASE_URL = "https://service.example"
        private const val DEFAULT_WORKSPACE_ERROR_MESSAGE = "request workspace list failed"
        private const val DEFAULT_DEVICE_ERROR_MESSAGE = "request studio device list failed"
    }

    private val service by lazy {
        api(StudioWorkspaceDeviceDemoApi::class.java)
    }

    private val gson by lazy { Gson() }

    suspend fun validateRequestChain(
        request: StudioDeviceListRequest
    ): ValidationResult {
        return try {
            // A null body makes the not-null assertion throw, and the catch below turns that into
            // an Error.
            val workspaceResponse = service.getMyWorkspaceList(workspaceListUrl())!!
            if (!isBusinessSuccess(workspaceResponse)) {
                return toError(workspaceResponse, DEFAULT_WORKSPACE_ERROR_MESSAGE)
            }

            val deviceResponse = service.getStudioDeviceList(
                studioDeviceListUrl(),
                request
            )!!
            if (!isBusinessSuccess(deviceResponse)) {
                return toError(deviceResponse, DEFAULT_DEVICE_ERROR_MESSAGE)
            }

            // The whole device response wrapper, not only its payload, is serialized to JSON text.
            ValidationResult.Success(
                responseText = gson.toJson(deviceResponse)
            )
        } catch (throwable: Throwable) {
            // Any throwable other than cancellation becomes an Error, including one from the workspace call, which still
            // gets the device default message.
            if (throwable is CancellationException) throw throwable
            // Cancellation is rethrown first, so cancelling the calling coroutine is never
            // reported as a validation error.
            toError(throwable, DEFAULT_DEVICE_ERROR_MESSAGE)
        }
    }

    private fun <T> toError(
        response: ApiResponseWithJava<T>,
        defaultMessage: String
    ): ValidationResult.Error {
        return ValidationResult.Error(
            message = response.message?.takeIf(String::isNotBlank) ?: defaultMessage,
            code = response.errorCode
        )
    }

    private fun toError(
        throwable: Throwable,
        defaultMessage: String
    ): ValidationResult.Error {
        if (throwable is ApiException) {
            return ValidationResult.Error(
                message = throwable.errMsg?.takeIf(String::isNotBlank) ?: throwable.message ?: defaultMessage,
                code = throwable.errCode
            )
        }

        return ValidationResult.Error(
            message = throwable.message ?: defaultMessage,
            code = null
        )
    }

    private fun <T> isBusinessSuccess(response: ApiResponseWithJava<T>): Boolean {
        // Any one of the three flags is enough, so an empty response also counts as success.
        return response.isCompleted ||
            response.isSuccess ||
            response.isEmpty
    }

    /** The app.cloud.url setting points the builder gateway at another host (the cloud stand-in). */
    private fun devBuilderBaseUrl(): String =
        System.getProperty("app.cloud.url")?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: DEV_BUILDER_BASE_URL

    private fun studioDeviceListUrl(): String {
        return devBuilderBaseUrl() +
            "/marketplace/open/api/v1/studio/device/list" +
            "#url_ignore"
    }

    private fun workspaceListUrl(): String {
        return devBuilderBaseUrl() +
            "/marketplace/open/api/v1/workspace/list" +
            "#url_ignore"
    }

    /**
     * Only these two results leave validateRequestChain; Error mirrors the message-and-code shape
     * of Response.Error.
     */
    sealed class ValidationResult {
        data class Success(
            val responseText: String
        ) : ValidationResult()

        data class Error(
            val message: String,
            val code: Int? = null
        ) : ValidationResult()
    }
}
