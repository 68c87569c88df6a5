package com.drabevan.module.smart_connect.model.ble.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.AttrEntity
import com.drabevan.module.smart_connect.magicpair.entities.BindKeyResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.BleDeviceBindUserRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.CertConfirmTokenResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.CertIdByDeviceIdResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.CertResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceBindResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceDetailResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.RandomCodeResponseBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * @desc 接入设备api
 */
@JvmSuppressWildcards
internal interface BleAccessApi {

    /**用户登录校验公钥获取*/
    @POST("/app/v1.0/lumi/dev/bluetooth/login/assure/publickey")
    fun getLoginPublicKey(@Body requestBody: Any): Single<ApiResponseWithJava<String>>

    /**用户登录校验*/
    @POST("/app/v1.0/lumi/dev/bluetooth/login/assure/verify")
    fun loginDeviceVerify(@Body requestBody: Any): Single<ApiResponseWithJava<String>>

    /**注册公钥获取*/
    @POST("/app/v1.0/lumi/dev/bluetooth/reg/assure/publickey")
    fun getRegPublicKey(@Body requestBody: Any): Single<ApiResponseWithJava<String>>

    /**注册确认（设备端）*/
    @POST("/app/v1.0/lumi/dev/bluetooth/reg/assure/confirm/device")
    fun registerDeviceVerify(@Body requestBody: Any): Single<ApiResponseWithJava<String>>

    /**注册确认（App端）*/
    @POST("/app/v1.0/lumi/dev/bluetooth/reg/assure/confirm/app")
    fun registerAppVerify(@Body requestBody: Any): Single<ApiResponseWithJava<String>>

    //----------------------------------------ble设备相关接口----------------------------------------

    /**BLE设备绑定云端用户*/
    @POST("/app/v1.0/lumi/dev/magicpair/bind/user")
    suspend fun bleDeviceBindUser(@Body requestBody: BleDeviceBindUserRequestBody): ApiResponseWithJava<String>

    /**获取云端服务时间*/
    @GET("/app/v1.0/lumi/app/time")
    fun getServiceTime(): Single<ApiResponseWithJava<JSONObject>>

    /**蓝牙设备&子设备绑定网关*/
    @POST("/app/v1.0/lumi/dev/bluetooth/connect/bind/gateway")
    suspend fun deviceBindGateway(@Body requestBody: Map<String, Any?>): ApiResponseWithJava<String>

    /**
     *    查询设备绑定状态
     */
    @GET("/app/v1.0/lumi/dev/bind/query")
    suspend fun queryBindState(@QueryMap params: Map<String, Any?>): ApiResponseWithJava<DeviceBindResponseBody>

    /**
     * 查询设备详情
     */
    @GET("/app/v1.0/lumi/app/dev/query/detail")
    suspend fun queryDeviceDetail(@QueryMap params: Map<String, Any?>): ApiResponseWithJava<List<DeviceDetailResponseBody>>

    /**查询设备ble连接相关信息*/
    @GET("/app/v1.0/lumi/dev/bluetooth/query")
    fun getBleInfo(@Query("did") did: String? = null): Single<ApiResponseWithJava<JSONObject>>


    /**设备上报蓝牙信息*/
    @POST("/app/v1.0/lumi/dev/bluetooth/report")
    suspend fun reportBleInfo(@Body body: Map<String, String>): ApiResponseWithJava<String>

    //----------------------------------------网关魔法配网相关接口----------------------------------------

    /**获取BindKey*/
    @POST("/app/v1.0/lumi/dev/bindkey")
    suspend fun getBindKey(@Body requestBody: Any): ApiResponseWithJava<BindKeyResponseBody>

    /**校验token*/
    @POST("/app/v1.0/lumi/dev/magicpair/token/confirm")
    suspend fun confirmToken(@Body requestBody: Map<String, Any?>): ApiResponseWithJava<CertConfirmTokenResponseBody>

    /**获取魔法配网随机码*/
    @POST("/app/v1.0/lumi/dev/magicpair/get/random/code")
    suspend fun getMagicPairRandomCode(@Body requestBody: Map<String, Any?>): ApiResponseWithJava<RandomCodeResponseBody>


    /**查询子设备连接信息*/
    @GET("/app/v1.0/lumi/dev/subdevice/connect/info")
    suspend fun querySubDeviceConnectInfo(@QueryMap params: MutableMap<String, Any?>): ApiResponseWithJava<DeviceBindResponseBody>

    //----------------------------------------在线魔法配网相关接口----------------------------------------

    /**获取云端证书*/
    @GET("/app/v1.0/lumi/dev/magicpair/server/cert/get")
    suspend fun getCloudCert(): ApiResponseWithJava<CertResponseBody>

    /**通过魔法配网信息获取设备did*/
    @POST("/app/v1.0/lumi/dev/magicpair/get/did")
    suspend fun getDeviceIdByCloudMagicPair(@Body request: Map<String, Any?>): ApiResponseWithJava<CertIdByDeviceIdResponseBody>

    /**蓝牙设备绑定网关*/
    @POST("/app/v1.0/lumi/dev/bluetooth/send/gateway")
    suspend fun bleDeviceBindGateway(@Body request: Map<String, Any?>): ApiResponseWithJava<String>

    /**资源读取*/
    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    suspend fun resRead(@Body request: Map<String, Any?>): ApiResponseWithJava<List<AttrEntity>>

    /**资源写入*/
    @POST("/app/v1.0/lumi/res/write/batch")
    suspend fun resWrite(@Body request: Map<String, Any?>): ApiResponseWithJava<String>


}
