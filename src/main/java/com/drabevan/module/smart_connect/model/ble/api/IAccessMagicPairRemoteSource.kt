package com.drabevan.module.smart_connect.model.ble.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateZigbeeNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.AttrEntity
import com.drabevan.module.smart_connect.magicpair.entities.BindKeyResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.BleDeviceBindUserRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.CertConfirmTokenResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.CertIdByDeviceIdResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.CertResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceBindResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceDetailResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.RandomCodeResponseBody

/**
 * Cloud calls for magic pairing: binding devices to the user account or a gateway, fetching bind
 * keys, random codes and certificates, and reading or writing device resources. All are suspend
 * functions, so they must be called from a coroutine; the Single-based endpoints of BleAccessApi
 * are not exposed here. Parameters that default to null are optional and the rest must be given.
 * Results come wrapped in ApiResponseWithJava. getDeviceIdByCloudMagicPair identifies the device
 * by its MAC, supported ecosystems, encryption type, unique id and home, plus the optional
 * signature, certificate and dids.
 */
interface IAccessMagicPairRemoteSource {

    /**
     * 云端账号绑定设备
     */
    suspend fun bleDeviceBindUser(request: BleDeviceBindUserRequestBody): ApiResponseWithJava<String>

    /**
     * 查询设备绑定状态
     */
    suspend fun queryGatewayBindState(
        did: String? = null,
        accessToken: String? = null
    ): ApiResponseWithJava<DeviceBindResponseBody?>

    /**
     * 查询Zigbee子设备绑定网关状态
     */
    suspend fun queryZigbeeSubDeviceBindState(did: String): ApiResponseWithJava<DeviceBindResponseBody?>

    /**
     * Zigbee子设备绑定/解绑网关
     */
    suspend fun zigbeeDeviceBindGateway(
        did: String,
        powerChannel: String,
        powerSwitch: Boolean,
        zigbee: DeviceZigbeeInfoEntity
    ): ApiResponseWithJava<String>

    /**
     * 获取BindKey
     */
    suspend fun getBindKey(did: String, deviceToken: String): ApiResponseWithJava<BindKeyResponseBody?>

    /**
     * 向云端发送token用于证书校验
     */
    suspend fun certConfirmToken(did: String? = null, token: String? = null): ApiResponseWithJava<CertConfirmTokenResponseBody?>

    /**
     * 获取绑定随机码
     */
    suspend fun getBindRandomCodeMagicPair(
        did: String? = null,
        model: String? = null,
        token: String? = null
    ): ApiResponseWithJava<RandomCodeResponseBody?>

    /**
     * 查询设备zigbee相关信息
     */
    suspend fun getGatewayZigbeeInfo(
        did: String,
        createdAt: String,
        model: String,
    ): ApiResponseWithJava<AddOrUpdateZigbeeNetworkEntity?>

    /**
     * 查询设备详情
     */
    suspend fun queryDeviceDetail(dids: List<String>, data: String): ApiResponseWithJava<List<DeviceDetailResponseBody>>

    /**
     * 读取资源
     */
    suspend fun resRead(did: String, resourceIds: List<String>): ApiResponseWithJava<List<AttrEntity>>

    /**
     * 写入资源
     */
    suspend fun resWrite(did: String, writeData: Map<String, String>): ApiResponseWithJava<String>

    /**
     * 获取云端证书
     */
    suspend fun getCloudCert(): ApiResponseWithJava<CertResponseBody?>

    /**
     * 通过魔法配网信息获取设备did
     */
    suspend fun getDeviceIdByCloudMagicPair(
        mac: String,
        supportEcoSys: Int,
        protocol: Int,
        uniqueId: String,
        homeId: String,
        securityCode: String? = null,
        tokenSign: String? = null,
        cert: String? = null,
        oldDid: String? = null,
        did: String? = null,
    ): ApiResponseWithJava<CertIdByDeviceIdResponseBody?>
}
