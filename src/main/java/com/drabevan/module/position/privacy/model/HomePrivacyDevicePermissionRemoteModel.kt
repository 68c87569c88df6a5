/*
 * Wraps each endpoint of HomePrivacyDevicePermissionApi in a NetworkResource and hands it to
 * createRequest, one public method per endpoint. In every resource, processResponse returns the
 * server payload unchanged, so the requested and delivered types match and getRemoteData holds all
 * the request logic. Methods that send a keyed body build a fastjson JSONObject from their
 * arguments inside getRemoteData. The body is therefore assembled when the resource asks for
 * remote data, not when the method is called. The class holds no state of its own between calls.
 */
package com.drabevan.module.position.privacy.model

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.Single

class HomePrivacyDevicePermissionRemoteModel : BaseModel() {

    /**
     * Sends no arguments, and the list of strings from the API is passed through as it arrives.
     */
    fun queryPrivacyDeviceModels() = createRequest<List<String>> {
        object : NetworkResource<List<String>, List<String>>(it) {
            override fun processResponse(result: List<String>): List<String> {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<List<String>>> {
                return api(HomePrivacyDevicePermissionApi::class.java).queryPrivacyDeviceModels()
            }
        }
    }

    /**
     * The reply maps string keys to booleans and is returned without filtering or defaults.
     */
    fun queryPrivacyDevicePermission(
        devices: List<HomePrivacyDevicePermissionBody>
    ) = createRequest<Map<String, Boolean>> {
        object : NetworkResource<Map<String, Boolean>, Map<String, Boolean>>(it) {
            override fun processResponse(result: Map<String, Boolean>): Map<String, Boolean> {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<Map<String, Boolean>>> {
                // The devices list goes to the API as it is, not wrapped in a JSONObject the way
                // the other bodies are.
                return api(HomePrivacyDevicePermissionApi::class.java).queryPrivacyDevicePermission(devices)
            }
        }
    }

    fun requestPrivacyDevicePermission(
        deviceId: String
    ) = createRequest<HomePrivacyDevicePermissionResult> {
        object : NetworkResource<HomePrivacyDevicePermissionResult, HomePrivacyDevicePermissionResult>(it) {
            override fun processResponse(result: HomePrivacyDevicePermissionResult): HomePrivacyDevicePermissionResult {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<HomePrivacyDevicePermissionResult>> {
                val body = JSONObject()
                // The body carries only deviceId, so the server must know everything else from the
                // request context.
                body["deviceId"] = deviceId
                return api(HomePrivacyDevicePermissionApi::class.java).requestPrivacyDevicePermission(body)
            }
        }
    }

    /**
     * Shares the queryPrivacyDeviceList endpoint with queryPrivacyDeviceListByPositionId. The two
     * differ only in sending shareId instead of positionId, each together with permission.
     */
    fun queryPrivacyDeviceListByShareId(
        shareId: String,
        permission: Int
    ) = createRequest<List<HomePrivacyDevicePermissionEntity>> {
        object : NetworkResource<List<HomePrivacyDevicePermissionEntity>, List<HomePrivacyDevicePermissionEntity>>(it) {
            override fun processResponse(result: List<HomePrivacyDevicePermissionEntity>): List<HomePrivacyDevicePermissionEntity> {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<List<HomePrivacyDevicePermissionEntity>>> {
                val body = JSONObject()
                body["shareId"] = shareId
                // permission is stored as an Int, so fastjson writes it as a JSON number rather
                // than a string.
                body["permission"] = permission
                return api(HomePrivacyDevicePermissionApi::class.java).queryPrivacyDeviceList(body)
            }
        }
    }

    fun queryPrivacyDeviceListByPositionId(
        positionId: String,
        permission: Int
    ) = createRequest<List<HomePrivacyDevicePermissionEntity>> {
        object : NetworkResource<List<HomePrivacyDevicePermissionEntity>, List<HomePrivacyDevicePermissionEntity>>(it) {
            override fun processResponse(result: List<HomePrivacyDevicePermissionEntity>): List<HomePrivacyDevicePermissionEntity> {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<List<HomePrivacyDevicePermissionEntity>>> {
                val body = JSONObject()
                // Same body shape as the shareId query, but keyed by positionId, and no shareId
                // key is set.
                body["positionId"] = positionId
                body["permission"] = permission
                return api(HomePrivacyDevicePermissionApi::class.java).queryPrivacyDeviceList(body)
            }
        }
    }

    /**
     * The String reply is returned untouched, so callers get whatever text the server sends.
     */
    fun authPrivacyDevicePermissionToUser(
        positionId: String,
        deviceId: String,
        authShareIds: List<String>
    ) = createRequest<String> {
        object : NetworkResource<String, String>(it) {
            override fun processResponse(result: String): String {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                val body = JSONObject()
                body["positionId"] = positionId
                body["deviceId"] = deviceId
                // fastjson writes the list as a JSON array, so an empty list still goes out as an
                // empty array rather than being left out.
                body["authShareIds"] = authShareIds
                return api(HomePrivacyDevicePermissionApi::class.java).authPrivacyDevicePermissionToUser(body)
            }
        }
    }

}
