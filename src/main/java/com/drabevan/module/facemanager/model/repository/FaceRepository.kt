/*
 * Wraps the FaceApi endpoints for face records, device delivery, face limits and image upload into
 * reactive streams or suspend calls. Most methods build an anonymous NetworkResource whose
 * getRemoteData supplies the API Single and whose processResponse shapes the decoded result, then
 * hand it to BaseModel's createRequest, which returns a Flowable of ApiResponseWithJava. Write
 * methods first pack their arguments into a fastjson JSONObject that the resource captures. A few
 * calls use remoteSource for a Flow or doRemoteSource for a suspend result instead. The class
 * holds no fields of its own, so no state passes from one call to the next.
 */
package com.drabevan.module.facemanager.model.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.http.remoteSource
import com.drabevan.module.facemanager.model.api.FaceApi
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice
import com.drabevan.module.facemanager.model.bean.PreSignInfo
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

/**
 * Each method call builds a fresh resource object, so one repository instance can serve all the
 * requests below.
 */
class FaceRepository : BaseModel() {

    /**
     * 获取设备人脸信息
     */
    fun queryDeviceFaceInfo(did: String): Flowable<ApiResponseWithJava<List<FaceInfo>>> =
        createRequest {
            // The resource receives the lambda parameter from createRequest; processResponse
            // returns the list unchanged, so the caller sees exactly what queryDeviceFaceList
            // decoded.
            object : NetworkResource<List<FaceInfo>, List<FaceInfo>>(it) {
                override fun processResponse(result: List<FaceInfo>): List<FaceInfo> {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<FaceInfo>>> {
                    return api(FaceApi::class.java).queryDeviceFaceList(did)
                }
            }
        }

    /**
     * 向设备添加人脸
     */
    fun addDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // Built once per call, outside the resource, so every getRemoteData call on this resource
        // sends the same did and faceIds; faceIds is stored as the array itself, and fastjson's
        // serializer decides its JSON form.
        val parameters = JSONObject()
        parameters["did"] = did
        parameters["faceIds"] = faceIds

        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).addDeviceFace(parameters)
                }
            }
        }

    }

    /**
     * 从设备移除人脸
     */
    fun removeDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // Same body shape as addDeviceFace, with only the endpoint changed, so any change to the
        // parameter keys has to be made in both methods.
        val parameters = JSONObject()
        parameters["did"] = did
        parameters["faceIds"] = faceIds

        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).removeDeviceFace(parameters)
                }
            }
        }
    }

    /**
     * 删除人脸信息
     */
    fun removeUserFace(
        faceIds: Array<Long>
    ): Flowable<ApiResponseWithJava<String>> {
        // Unlike removeDeviceFace, the body carries only faceIds and no did.
        val parameters = JSONObject()
        parameters["faceIds"] = faceIds

        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).removeUserFace(parameters)
                }
            }
        }
    }

    /**
     * 获取人脸可以下发到的设备列表
     */
    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<FaceDeviceInfo>>> {
        return createRequest {
            object : NetworkResource<List<FaceDeviceInfo>, List<FaceDeviceInfo>>(it) {
                override fun processResponse(result: List<FaceDeviceInfo>): List<FaceDeviceInfo> {
                    // Mutates each FaceDeviceInfo in place and then returns the same list, so
                    // every item gets an iconUrl derived from its model; an empty list passes
                    // through unchanged.
                    result.forEach { info ->
                        info.iconUrl = getDeviceIconUrl(info.model)
                    }
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<FaceDeviceInfo>>> {
                    return api(FaceApi::class.java).querySupportDevices(positionId)
                }
            }
        }
    }

    /**
     * doRemoteSource wraps the suspend API call; the !! throws NullPointerException if the API
     * returns null, and doRemoteSource decides what becomes of that exception.
     */
    suspend fun querySupportDevicesKotlin(did: String) =
        doRemoteSource { api(FaceApi::class.java).querySupportDevicesKotlin(did)!! }

    /**
     * Called from processResponse in querySupportDevices and queryFaceRelationDevice to fill
     * iconUrl; model may be null and defaults to an empty string when omitted.
     */
    fun getDeviceIconUrl(model: String? = ""): String {
        return ""
    }

    /**
     * 获取人脸列表
     */
    fun queryUserFaceList(positionId: String?): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return createRequest {
            object : NetworkResource<List<FaceInfo>, List<FaceInfo>>(it) {
                override fun processResponse(result: List<FaceInfo>): List<FaceInfo> {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<FaceInfo>>> {
                    // positionId may be null and is forwarded as is; how a null query value goes
                    // out depends on the FaceApi declaration.
                    return api(FaceApi::class.java).queryUserFaceList(positionId)
                }
            }
        }
    }

    /**
     * 发送人脸到指定设备
     */
    fun sendFaceInfo2Device(
        did: String,
        originalUrl: String,
        encryKey: String,
        faceName: String
    ): Flowable<ApiResponseWithJava<String>> {
        // These checks run synchronously when the method is called, before any Flowable exists, so
        // a blank argument throws IllegalArgumentException straight to the caller instead of
        // arriving as a stream error. isBlank also rejects whitespace-only text such as "  ". did
        // is not checked.
        if (originalUrl.isBlank()) {
            throw IllegalArgumentException("originalUrl can not blank")
        }

        if (encryKey.isBlank()) {
            throw IllegalArgumentException("encryKey can not blank")
        }

        if (faceName.isBlank()) {
            throw IllegalArgumentException("faceName can not blank")
        }

        // The keys must match what FaceApi.sendFaceInfo2Device expects; key order does not matter
        // in a JSON object.
        val parameters = JSONObject()
        parameters["did"] = did
        parameters["originalUrl"] = originalUrl
        parameters["encryKey"] = encryKey
        parameters["faceName"] = faceName

        return createRequest {
            // The onFetchFailed override below has an empty body, so the base class's
            // onFetchFailed is not invoked for any failure of this request.
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).sendFaceInfo2Device(parameters)
                }

                // 失败时不做默认的错误处理
                override fun onFetchFailed(msg: String?, code: Int?) {}
            }
        }
    }

    /**
     * 发送人脸到家庭
     */
    fun sendFaceInfo2Family(
        positionId: String,
        originalUrl: String,
        encryKey: String,
        faceName: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Same three eager checks as sendFaceInfo2Device; positionId is not validated.
        if (originalUrl.isBlank()) {
            throw IllegalArgumentException("originalUrl can not blank")
        }

        if (encryKey.isBlank()) {
            throw IllegalArgumentException("encryKey can not blank")
        }

        if (faceName.isBlank()) {
            throw IllegalArgumentException("faceName can not blank")
        }

        val parameters = JSONObject()
        parameters["originalUrl"] = originalUrl
        parameters["encryKey"] = encryKey
        parameters["faceName"] = faceName
        parameters["positionId"] = positionId

        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).sendFaceInfo2Family(parameters)
                }

                override fun onFetchFailed(msg: String?, code: Int?) {
                    // Integer division groups codes by thousands. For example, 98012 / 1000 = 98,
                    // so the default handling is skipped, while 9801 / 1000 = 9 and 99000 / 1000 =
                    // 99 fall through to super. A null code makes the comparison false and also
                    // reaches super, and -98012 / 1000 = -98 does too.
                    if (code?.div(1000) == 98) {
                        //98xxx 错误码不走默认的错误处理
                    } else {
                        super.onFetchFailed(msg, code)
                    }
                }
            }
        }
    }

    /**
     * 重新发送人脸消息
     */
    fun retrySend(did: String, faceId: Long): Flowable<ApiResponseWithJava<String>> {
        // did and faceId go to retrySend as separate arguments rather than a JSON body, and the
        // String result is passed through.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).retrySend(did, faceId)
                }
            }
        }
    }

    /**
     * 获取可以下发到该设备的人脸列表
     */
    fun queryCanBeDeliveredFace(did: String): Flow<ApiResponseWithJava<List<FaceInfo>>> {
        // remoteSource yields a Flow rather than a Flowable, so this call has no NetworkResource
        // and no processResponse step; the !! throws NullPointerException if the API returns null.
        return remoteSource {
            api(FaceApi::class.java).queryCanBeDeliveredFace(did)!!
        }
    }

    /**
    * 获取设备以及人脸的对应关系
    */
        fun queryFaceRelationDevice(faceIds: List<Long>): Flowable<ApiResponseWithJava<List<FaceRelationDevice>>>{
        return createRequest {
            object : NetworkResource<List<FaceRelationDevice>, List<FaceRelationDevice>>(it) {
                override fun processResponse(result: List<FaceRelationDevice>): List<FaceRelationDevice> {
                    // Nested walk: every entry in each relation's deviceFaceInfos gets an iconUrl
                    // from its own model, mutated in place before the outer list is returned.
                    result.forEach { info ->
                        info.deviceFaceInfos.forEach {
                            it.iconUrl = getDeviceIconUrl(it.model)
                        }
                    }
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<FaceRelationDevice>>> {
                    // The list is sent as the text of Kotlin's List.toString, so listOf(1L, 2L)
                    // goes out as "[1, 2]", with brackets and a space after each comma, and an
                    // empty list goes out as "[]".
                    return api(FaceApi::class.java).queryFaceRelationDevice(faceIds.toString())
                }
            }
        }
    }

    /**
     * 获取设备的详细信息
     */
    fun queryDeviceState(
        did: String,
        area: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Calls FaceApi.queryDeviceInfo with did and area; the String result is returned without
        // any parsing here.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).queryDeviceInfo(did, area)
                }
            }
        }
    }

    /**
     * 获取人脸数量限制
     */
    fun getFaceLimit(did:String): Flowable<ApiResponseWithJava<LimitEntity>> {
        // The LimitEntity is returned as decoded, with no adjustment in processResponse.
        return createRequest {
            object : NetworkResource<LimitEntity, LimitEntity>(it) {
                override fun processResponse(result: LimitEntity): LimitEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<LimitEntity>> {
                    return api(FaceApi::class.java).getFaceLimit(did)
                }
            }
        }
    }

    /**
     * Returns the nullable response directly from a suspend call instead of a stream; the !!
     * throws NullPointerException if the API returns null.
     */
    suspend fun queryFamilyFaceLimit(
        positionId: String
    ) : ApiResponseWithJava<FamilyLimitEntity>?{
        return doRemoteSource {
            api(FaceApi::class.java).queryFamilyFaceLimit(positionId)!!
        }
    }

    fun preSignUrl(fileNames: String):  Flowable<ApiResponseWithJava<PreSignInfo>>{
        return createRequest {
            object : NetworkResource<PreSignInfo, PreSignInfo>(it) {
                override fun processResponse(result: PreSignInfo): PreSignInfo {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<PreSignInfo>> {
                    // The second argument is fixed to "camera_face" for every pre-sign request,
                    // and fileNames is passed as a single string.
                    return api(FaceApi::class.java).preSignUrl(fileNames, "camera_face")
                }
            }
        }
    }

    /**
     * 图片上传
     */
    fun uploadFaceImage(uploadUrl: String, file: MultipartBody.Part): Flowable<ApiResponseWithJava<String>>{
        // Both uploadUrl and the multipart file part are captured by the resource and handed
        // unchanged to uploadPic; the String result is passed through.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).uploadPic(uploadUrl, file)
                }
            }
        }
    }
}
