/*
 * Wraps the FaceApi endpoints for face images, face lists and device face delivery, and returns
 * each one as a Flowable of ApiResponseWithJava. Each method builds its request body, either as a
 * fastjson JSONObject or as plain arguments. It then passes an anonymous NetworkResource to
 * createRequest from BaseModel: getRemoteData issues the call and processResponse shapes the
 * result. Most methods return the result unchanged, but the two device-list queries first fill
 * each item's iconUrl through getDeviceIconUrl. checkImageValid and sendFaceInfo2Device override
 * onFetchFailed to change how failures are handled.
 */
package com.drabevan.module.position.model.repository

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.remoteSource
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.api.FaceApi
import com.drabevan.module.position.model.bean.FaceDeviceInfo
import com.drabevan.module.position.model.bean.FaceInfo
import com.drabevan.module.position.model.bean.FaceRelationDevice
import com.drabevan.module.position.model.bean.PreSignInfo
import com.drabevan.module.position.model.entity.result.LimitEntity
import io.reactivex.Flowable
import okhttp3.MultipartBody
import javax.inject.Singleton

/**
 * Has no fields of its own, so every method depends only on its arguments and on what BaseModel
 * and api() provide.
 */
@Singleton
class FaceRepository() : BaseModel() {

    /**
     * 图片上传
     */
    fun uploadFaceImage(uploadUrl: String, file: MultipartBody.Part): Flowable<ApiResponseWithJava<String>> {
        // The multipart part is sent unchanged to the caller-supplied uploadUrl, and the server's
        // string reply is handed back as-is.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String) = result
                override fun getRemoteData() = api(FaceApi::class.java).uploadPic(uploadUrl, file)
            }
        }
    }

    /**
     * 人脸图片所有者验证
     */
    fun checkImageValid(
        originalUrl: String,
        encryKey: String,
        faceName: String
    ): Flowable<ApiResponseWithJava<String>> {
        // These checks throw IllegalArgumentException as soon as the method is called, before any
        // request or Flowable is built, so a blank argument never reaches the server.
        require(originalUrl.isNotBlank()) { "originalUrl can not blank" }
        require(encryKey.isNotBlank()) { "encryKey can not blank" }
        require(faceName.isNotBlank()) { "faceName can not blank" }
        // The key names form the server's request body. sendFaceInfo2Device sends the same three
        // keys plus did.
        val jo = JSONObject()
        jo["originalUrl"] = originalUrl
        jo["encryKey"] = encryKey
        jo["faceName"] = faceName
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String) = result
                override fun getRemoteData() = api(FaceApi::class.java).checkImageValid(jo)

                override fun onFetchFailed(message: String?, errorCode: Int?) {
                    // 98xxx 错误码不走默认的失败处理
                    if (errorCode?.div(1000) ?: 0 == 98) {
                        return
                    }
                    // Any code outside the 98xxx range, including null, gets the superclass's
                    // usual failure handling.
                    super.onFetchFailed(message, errorCode)
                }
            }
        }
    }

    /**
     * 向设备添加人脸
     *
     * faceIds 表示faceid数组
     */
    fun addDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // The faceIds array is placed in the body unchanged. An empty array is not rejected here
        // and is sent as-is.
        val jo = JSONObject()
        jo["did"] = did
        jo["faceIds"] = faceIds
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String) = result
                override fun getRemoteData() = api(FaceApi::class.java).addDeviceFace(jo)
            }
        }
    }

    /**
     * 删除设备上的人脸
     *
     * faceIds 表示faceid数组
     */
    fun removeDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // Builds the same body shape as addDeviceFace; only the FaceApi endpoint differs.
        val jo = JSONObject()
        jo["did"] = did
        jo["faceIds"] = faceIds
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String) = result
                override fun getRemoteData() = api(FaceApi::class.java).removeDeviceFace(jo)
            }
        }
    }

    /**
     * 查询设备状态
     */
    fun queryDeviceState(did: String, area: String): Flowable<ApiResponseWithJava<String>> {
        // did and area go to the API as separate arguments rather than as a JSON body.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String) = result
                override fun getRemoteData() = api(FaceApi::class.java).queryDeviceInfo(did, area)
            }
        }
    }

    /**
     * 预签名上传
     *
     */
    fun preSignUrl(fileNames: String): Flowable<ApiResponseWithJava<PreSignInfo>> {
        return createRequest {
            object : NetworkResource<PreSignInfo, PreSignInfo>(it) {
                override fun processResponse(result: PreSignInfo) = result
                /**
                 * The second argument is fixed, so every presign request made through this
                 * repository uses the same value. fileNames is passed as a single string.
                 */
                override fun getRemoteData() = api(FaceApi::class.java).preSignUrl(fileNames, "camera_face")
            }
        }
    }

    /**
     * 查询用户新增的人脸列表
     */
    fun queryUserFaceList(): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        // Takes no arguments, and the list is returned untouched, so an empty list reaches the
        // caller as an empty list.
        return createRequest {
            object : NetworkResource<List<FaceInfo>, List<FaceInfo>>(it) {
                override fun processResponse(result: List<FaceInfo>) = result
                override fun getRemoteData() = api(FaceApi::class.java).queryUserFaceList()
            }
        }
    }

    /**
     * 查询设备上已经添加的人脸列表
     */
    fun queryDeviceFaceInfo(did: String): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return createRequest {
            object : NetworkResource<List<FaceInfo>, List<FaceInfo>>(it) {
                override fun processResponse(result: List<FaceInfo>) = result
                override fun getRemoteData() = api(FaceApi::class.java).queryDeviceFaceList(did)
            }
        }
    }

    /**
     * 删除用户录入的人脸数据
     */
    fun removeUserFace(faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // Unlike removeDeviceFace, the body carries only faceIds and no did.
        val jo = JSONObject()
        jo["faceIds"] = faceIds
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String) = result
                override fun getRemoteData() = api(FaceApi::class.java).removeUserFace(jo)
            }
        }
    }

    /**
     * 重新推送人脸数据
     *
     * did 设备的did
     * faceId 索引值
     */
    fun retrySend(did: String, faceId: Long): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String) = result
                /**
                 * did and faceId are passed directly as call arguments instead of in a JSONObject.
                 */
                override fun getRemoteData() = api(FaceApi::class.java).retrySend(did, faceId)
            }
        }
    }

    /**
     * 推送人脸信息给设备
     *
     * originalUrl 图片的原链接
     * encryKey 图片加密的对称key
     * faceName 人脸名称
     */
    fun sendFaceInfo2Device(
        did: String,
        originalUrl: String,
        encryKey: String,
        faceName: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Applies the same blank checks as checkImageValid, but did is not checked.
        require(originalUrl.isNotBlank()) { "originalUrl can not blank" }
        require(encryKey.isNotBlank()) { "encryKey can not blank" }
        require(faceName.isNotBlank()) { "faceName can not blank" }
        val jo = JSONObject()
        jo["did"] = did
        jo["originalUrl"] = originalUrl
        jo["encryKey"] = encryKey
        jo["faceName"] = faceName
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String) = result
                /**
                 * The onFetchFailed override below is empty, so every failure skips the superclass
                 * handling. This covers all codes, including null and the non-98 codes that
                 * checkImageValid still forwards.
                 */
                override fun getRemoteData() = api(FaceApi::class.java).sendFaceInfo2Device(jo)

                // 失败时不走默认的失败处理
                override fun onFetchFailed(message: String?, errorCode: Int?) {}
            }
        }
    }


    /**
     * 查询人脸关联设备
     */
    fun queryFaceRelationDevice(faceIds: List<Long>): Flowable<ApiResponseWithJava<List<FaceRelationDevice>>> {
        return createRequest {
            object : NetworkResource<List<FaceRelationDevice>, List<FaceRelationDevice>>(it) {
                /**
                 * onEach changes each nested device entry in place and returns the same list. If
                 * the icon service cannot be found, every iconUrl becomes "".
                 */
                override fun processResponse(result: List<FaceRelationDevice>) = result.onEach {
                    it.deviceFaceInfos.onEach { info ->
                        info.iconUrl = getDeviceIconUrl(info.model)
                    }
                }

                /**
                 * The list is sent in Kotlin's toString form, for example listOf(1L, 2L) becomes
                 * "[1, 2]" and an empty list becomes "[]".
                 */
                override fun getRemoteData() =
                    api(FaceApi::class.java).queryFaceRelationDevice(faceIds.toString())
            }
        }
    }

    /**
     * 查询支持录入人脸的设备
     */
    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<FaceDeviceInfo>>> {
        return createRequest {
            object : NetworkResource<List<FaceDeviceInfo>, List<FaceDeviceInfo>>(it) {
                /**
                 * Same in-place icon filling as queryFaceRelationDevice, applied to a flat list of
                 * devices.
                 */
                override fun processResponse(result: List<FaceDeviceInfo>) = result.onEach { info ->
                    info.iconUrl = getDeviceIconUrl(info.model)
                }

                override fun getRemoteData() = api(FaceApi::class.java).querySupportDevices(positionId)
            }
        }
    }


    /**
     * 查询可下发设备的人脸
     */
    fun queryCanBeDeliveredFace(did: String) = remoteSource { api(FaceApi::class.java).queryCanBeDeliveredFace(did) }

    /**
     * Resolves the IDeviceIcon service through ARouter on every call, so the lookup is repeated
     * once per list item. A null model is mapped to "" before the lookup. If navigation returns an
     * object that is not an IDeviceIcon, the result is "" and nothing is logged.
     */
    fun getDeviceIconUrl(model: String? = ""): String {
        return ARouter.getInstance().build("/device/IDeviceIcon").navigation()?.let {
            if (it is IDeviceIcon) {
                it.getDeviceIconUrl(model ?: "")
            } else
                ""
        } ?: let {
            // This branch runs only when navigation returns null. It logs the missing route and
            // falls back to "".
            Logs.e("not found /device/IDeviceIcon")
            ""
        }
    }

    /**
     * Returns the LimitEntity from the server unchanged for the given device.
     */
    fun getFaceLimit(did: String): Flowable<ApiResponseWithJava<LimitEntity>> {
        return createRequest {
            object : NetworkResource<LimitEntity, LimitEntity>(it) {
                override fun processResponse(result: LimitEntity) = result
                override fun getRemoteData() = api(FaceApi::class.java).getFaceLimit(did)
            }
        }
    }
}
