/*
 * Wraps the CarApi endpoints for cars and car-device bindings as reactive requests. Every method
 * except queryCanBeDeliveredCar passes createRequest a lambda that takes a FlowableEmitter and
 * returns an anonymous NetworkResource. In that object, getRemoteData gets the Single from
 * api(CarApi::class.java), and processResponse takes the payload and returns it, changed only when
 * device icon URLs are filled in. Request bodies are either fastjson JSONObject maps built before
 * the request object exists, or a typed UpdateCarNameRequestBody. The class declares no fields of
 * its own, so calls do not depend on each other's order.
 */
package com.drabevan.module.carmanager.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.remoteSource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.carmanager.bean.CarDeviceInfo
import com.drabevan.module.carmanager.bean.CarInfo
import com.drabevan.module.carmanager.bean.CarRelationDevice
import com.drabevan.module.carmanager.bean.PreSignInfo
import com.drabevan.module.carmanager.bean.UpdateCarNameRequestBody
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import okhttp3.MultipartBody

class CarRepository : BaseModel() {

    /**
     * Fetches the devices that can be bound at a position, then writes each device's iconUrl from
     * its model before the list is returned.
     */
    fun querySupportDevices(positionId: String) =
        createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<List<CarDeviceInfo>>> ->
            object : NetworkResource<List<CarDeviceInfo>, List<CarDeviceInfo>>(dispatcher) {
                override fun processResponse(result: List<CarDeviceInfo>): List<CarDeviceInfo> {
                    // Changes the received CarDeviceInfo objects in place rather than copying
                    // them, so the returned list is the same instance with iconUrl set on each
                    // element.
                    result.forEach { info -> info.iconUrl = getDeviceIconUrl(info.model) }
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<CarDeviceInfo>>> {
                    return api(CarApi::class.java).querySupportDevices(positionId)
                }
            }
        }

    /**
     * 上传车辆照片
     * @param uploadUrl 上传地址
     * @param file 车辆照片
     */
    fun uploadCarImage(
        uploadUrl: String,
        file: MultipartBody.Part
    ) = createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
        object : NetworkResource<String, String>(dispatcher) {
            // The upload response string passes through unchanged; the multipart part and target
            // URL are captured by the closure and sent as given.
            override fun processResponse(result: String): String = result

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                return api(CarApi::class.java).uploadPic(uploadUrl, file)
            }
        }
    }

    /**
     * 获取预签名url
     * @param fileNames 文件名称
     */
    fun preSignUrl(fileNames: String) =
        createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<PreSignInfo>> ->
            object : NetworkResource<PreSignInfo, PreSignInfo>(dispatcher) {
                override fun processResponse(result: PreSignInfo): PreSignInfo = result

                override fun getRemoteData(): Single<ApiResponseWithJava<PreSignInfo>> {
                    // The second argument is fixed, so every presign request from this repository
                    // uses the same category string whatever the file names are.
                    return api(CarApi::class.java).preSignUrl(fileNames, "camera_Car")
                }
            }
        }

    /**
     * 可添加车辆绑定的设备
     */
    fun queryCanBeDeliveredCar(did: String) = remoteSource<List<CarInfo>> {
        // The not-null assertion makes a null return from the API call throw a
        // NullPointerException inside the remoteSource block instead of passing null on.
        api(CarApi::class.java).queryCanBeDeliveredCar(did)!!
    }

    /**
     * 设备绑定汽车
     */
    fun addDeviceCar(did: String, carIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // The JSON body is built once, when the method is called, and the request object below
        // captures it. Changing carIds after the call does not change the JSONObject reference,
        // but the array itself is shared.
        val param = JSONObject().run {
            put("did", did)
            put("carIds", carIds)
            return@run this
        }
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(dispatcher) {
                override fun processResponse(result: String): String = result

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CarApi::class.java).addDeviceCar(param)
                }
            }
        }
    }

    /**
     * 修改设备汽车绑定信息
     */
    fun updateCarName(
        did: String,
        carIdArray: LongArray,
        carName: String
    ) = createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
        object : NetworkResource<String, String>(dispatcher) {
            override fun processResponse(result: String): String = result

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                // Builds one UpdateName entry per car id. For carIdArray [3, 7] with name "A" and
                // did "d1", updateNameList gets two entries, (3, "A", "d1") and (7, "A", "d1"). An
                // empty array still sends a body with an empty list.
                val param = UpdateCarNameRequestBody().apply {
                    carIdArray.forEach { carId ->
                        val update = UpdateCarNameRequestBody.UpdateName()
                        update.carName = carName
                        update.carId = carId
                        update.did = did
                        this.updateNameList.add(update)
                    }
                }
                return api(CarApi::class.java).updateCarName(param)
            }

        }
    }

    /**
     * 删除设备绑定汽车
     */
    fun removeDeviceCar(did: String, CarIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        val param = JSONObject().run {
            put("did", did)
            put("carIds", CarIds)
            return@run this
        }
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(dispatcher) {
                override fun processResponse(result: String): String = result

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CarApi::class.java).removeDeviceCar(param)
                }
            }
        }
    }

    /**
     * 获取车辆绑定的设备信息
     */
    fun queryCarRelationDevice(
        carIds: List<Long?>
    ): Flowable<ApiResponseWithJava<List<CarRelationDevice>>> {
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<List<CarRelationDevice>>> ->
            object : NetworkResource<List<CarRelationDevice>, List<CarRelationDevice>>(dispatcher) {
                override fun processResponse(result: List<CarRelationDevice>): List<CarRelationDevice> {
                    result.forEach { relation ->
                        relation.deviceCarInfos.forEach { d ->
                            d.iconUrl = getDeviceIconUrl(d.model)
                        }
                    }
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<CarRelationDevice>>> {
                    // The id list is sent as Kotlin's List.toString text, not as JSON. For
                    // example, listOf(12L, 34L) becomes "[12, 34]", and a null element appears as
                    // "null" in that text.
                    return api(CarApi::class.java).queryCarRelationDevice(carIds.toString())

                }
            }
        }
    }

    fun getDeviceIconUrl(model: String? = ""): String {
        return ""
    }

    /**
     * 根据设备did获取以绑定的车辆信息
     */
    fun queryDeviceCarInfo(did: String): Flowable<ApiResponseWithJava<List<CarInfo>>> {
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<List<CarInfo>>> ->
            object : NetworkResource<List<CarInfo>, List<CarInfo>>(dispatcher) {
                override fun processResponse(result: List<CarInfo>): List<CarInfo> {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<CarInfo>>> {
                    return api(CarApi::class.java).queryDeviceCarList(did)
                }
            }
        }
    }

    /**
     * 获取用户车辆列表
     */
    fun queryUserCarList(): Flowable<ApiResponseWithJava<List<CarInfo>>> {
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<List<CarInfo>>> ->
            object : NetworkResource<List<CarInfo>, List<CarInfo>>(dispatcher) {
                override fun processResponse(result: List<CarInfo>): List<CarInfo> = result

                override fun getRemoteData(): Single<ApiResponseWithJava<List<CarInfo>>> {
                    return api(CarApi::class.java).queryUserCarList()
                }
            }
        }
    }

    /**
     * 删除用户车辆
     *
     * @param carIds 车辆ID
     */
    fun removeUserCar(carIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        val param = JSONObject().run {
            put("carIds", carIds)
            return@run this
        }
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(dispatcher) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CarApi::class.java).removeUserCar(param)
                }
            }
        }
    }

    /**
     * 获取设备最后是否在线
     */
    fun queryDeviceState(
        did: String,
        area: String
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(dispatcher) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CarApi::class.java).queryDeviceInfo(did, area)
                }
            }
        }
    }

    /**
     * 校验码图片
     */
    fun checkImageValid(
        originalUrl: String,
        encryKey: String,
        CarName: String
    ): Flowable<ApiResponseWithJava<String>> {
        // These checks run when the method is called, before any Flowable exists. A blank argument
        // therefore throws IllegalArgumentException to the caller directly instead of arriving as
        // a stream error. isBlank also rejects strings that hold only whitespace.
        if (originalUrl.isBlank()) {
            throw IllegalArgumentException("originalUrl can not blank")
        }
        if (encryKey.isBlank()) {
            throw IllegalArgumentException("encryKey can not blank")
        }
        if (CarName.isBlank()) {
            throw IllegalArgumentException("CarName can not blank")
        }

        val param = JSONObject().run {
            put("originalUrl", originalUrl)
            put("encryKey", encryKey)
            put("CarName", CarName)
            return@run this
        }
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(dispatcher) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CarApi::class.java).checkImageValid(param)
                }

                override fun onFetchFailed(
                    message: String?,
                    code: Int?
                ) {
                    // Integer division keeps the thousands part of the code. Code 98123 gives 98
                    // and is dropped silently. A null code becomes 0 and goes on to super. Code 98
                    // gives 0 and goes on to super. Code -98123 gives -98 and also goes on to
                    // super.
                    if ((code ?: 0) / 1000 == 98) {
                        // 98xxx 错误码不做处理
                        return
                    }
                    super.onFetchFailed(message, code)
                }
            }
        }
    }

    /**
     * 发送码图片到设备端
     * @param did 设备ID
     * @param originalUrl 图片URL
     * @param encryKey 加密KEY
     * @param CarName 车辆名称
     */
    fun sendCarInfo2Device(
        did: String,
        originalUrl: String,
        encryKey: String,
        CarName: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Same eager blank checks as checkImageValid. did is not checked and may be blank.
        if (originalUrl.isBlank()) {
            throw IllegalArgumentException("originalUrl can not blank")
        }
        if (encryKey.isBlank()) {
            throw IllegalArgumentException("encryKey can not blank")
        }
        if (CarName.isBlank()) {
            throw IllegalArgumentException("CarName can not blank")
        }
        val param = JSONObject().run {
            put("did", did)
            put("originalUrl", originalUrl)
            put("encryKey", encryKey)
            put("CarName", CarName)
            return@run this
        }
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(dispatcher) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CarApi::class.java).sendCarInfo2Device(param)
                }

                // The override does not call super, so no failure from this request reaches the
                // base class's failure handling, whatever the code or message.
                override fun onFetchFailed(
                    message: String?,
                    code: Int?
                ) {
                    // 忽略错误
                }
            }
        }
    }

    /**
     * 重发给对应设备
     *
     * @param did 设备ID
     * @param carId 车辆ID
     */
    fun retrySend(did: String, carId: Long): Flowable<ApiResponseWithJava<String>> {
        // Sends only the device id and car id; no image URL or key is passed again, unlike
        // sendCarInfo2Device.
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(dispatcher) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CarApi::class.java).retrySend(did, carId)
                }
            }
        }
    }

    /**
     * 获取设备当前生效的车辆限制数量
     *
     * @param did 设备ID
     */
    fun getCarLimit(did: String): Flowable<ApiResponseWithJava<LimitEntity>> {
        // Reads the device's car limit as a LimitEntity, a type shared with the face manager
        // module, and returns it unchanged.
        return createRequest { dispatcher: FlowableEmitter<ApiResponseWithJava<LimitEntity>> ->
            object : NetworkResource<LimitEntity, LimitEntity>(dispatcher) {
                override fun processResponse(result: LimitEntity): LimitEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<LimitEntity>> {
                    return api(CarApi::class.java).getCarLimit(did)
                }
            }
        }
    }
}
