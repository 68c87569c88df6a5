/*
 * Forwards each IAccessMagicPairRemoteSource call to a BleAccessDepository and hands back its
 * response, so callers of the interface reach the device-pairing and gateway requests through one
 * object. The depository is the only state: it is given to the constructor or created by default,
 * and every method uses it. Most results pass through an unchecked cast to the interface's
 * response type. At runtime that cast checks only the outer ApiResponseWithJava class; the body
 * type argument is erased, so a body of another class would fail only where it is later read.
 */
package com.drabevan.module.smart_connect.model.ble.repository

import com.alibaba.fastjson.JSONObject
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
import com.drabevan.module.smart_connect.model.ble.api.IAccessMagicPairRemoteSource

/**
 * The default argument builds a fresh BleAccessDepository for each instance made without one, so
 * instances share nothing unless the same depository is passed in.
 */
class AccessMagicPairRemoteSource(private val depository: BleAccessDepository = BleAccessDepository()) :
    IAccessMagicPairRemoteSource {

    override suspend fun getBindRandomCodeMagicPair(
        token: String?,
        deviceDid: String?,
        productId: String?
    ): ApiResponseWithJava<RandomCodeResponseBody?> {
        // The three nullable values go to the depository unchanged, with no null or blank check
        // here.
        return depository.getBindRandomCodeMagicPair(token, deviceDid, productId) as ApiResponseWithJava<RandomCodeResponseBody?>
    }

    override suspend fun getDeviceIdByCloudMagicPair(
        mac: String,
        supportEcoSys: Int,
        protocol: Int,
        uniqueId: String,
        homeId: String,
        securityCode: String?,
        tokenSign: String?,
        cert: String?,
        oldDid: String?,
        did: String?
    ): ApiResponseWithJava<CertIdByDeviceIdResponseBody?> {
        // Arguments are passed by position in the interface's order, so reordering either
        // parameter list silently swaps values of the same type, such as supportEcoSys and
        // protocol (both Int).
        return depository.getDeviceIdByCloudMagicPair(
            mac,
            supportEcoSys,
            protocol,
            uniqueId,
            homeId,
            securityCode,
            tokenSign,
            cert,
            oldDid,
            did
        ) as ApiResponseWithJava<CertIdByDeviceIdResponseBody?>
    }

    override suspend fun getCloudCert(): ApiResponseWithJava<CertResponseBody?> {
        // Takes no arguments; the cast narrows the depository's result to a CertResponseBody
        // response.
        return depository.getCloudCert() as ApiResponseWithJava<CertResponseBody?>
    }

    override suspend fun certConfirmToken(
        token: String?,
        certId: String?
    ): ApiResponseWithJava<CertConfirmTokenResponseBody?> {
        // Token and certId may both be null and are forwarded as is.
        return depository.certConfirmToken(token, certId) as ApiResponseWithJava<CertConfirmTokenResponseBody?>
    }

    override suspend fun getBindKey(
        deviceDid: String,
        requestId: String
    ): ApiResponseWithJava<BindKeyResponseBody?> {
        // the three middle parameters keep their defaults
        return depository.getBindKey(deviceDid, appUrl = requestId) as ApiResponseWithJava<BindKeyResponseBody?>
    }

    override suspend fun bleDeviceBindUser(data: BleDeviceBindUserRequestBody): ApiResponseWithJava<String> {
        // Returned without a cast because the depository already yields
        // ApiResponseWithJava<String>.
        return depository.bleDeviceBindUser(data)
    }

    override suspend fun queryGatewayBindState(
        gatewayDid: String?,
        deviceDid: String?
    ): ApiResponseWithJava<DeviceBindResponseBody?> {
        // A non-empty deviceDid wins; otherwise gatewayDid is queried, with null turned into "".
        // For example, deviceDid "" and gatewayDid "g1" query "g1", and both null query "".
        return (if (!deviceDid.isNullOrEmpty()) depository.queryBindState(deviceDid) else depository.queryBindState(
            gatewayDid ?: ""
        )) as ApiResponseWithJava<DeviceBindResponseBody?>
    }

    override suspend fun getGatewayZigbeeInfo(
        productId: String,
        deviceDid: String,
        userId: String
    ): ApiResponseWithJava<AddOrUpdateZigbeeNetworkEntity?> {
        // Zigbee gateway info is fetched through the depository's getGatewayAccessInfo, with
        // arguments in the same order.
        return depository.getGatewayAccessInfo(productId, deviceDid, userId) as ApiResponseWithJava<AddOrUpdateZigbeeNetworkEntity?>
    }

    override suspend fun queryZigbeeSubDeviceBindState(subDeviceDid: String): ApiResponseWithJava<DeviceBindResponseBody?> {
        // The sub-device bind state is read from querySubDeviceConnectInfo, not from
        // queryBindState.
        return depository.querySubDeviceConnectInfo(subDeviceDid) as ApiResponseWithJava<DeviceBindResponseBody?>
    }

    override suspend fun zigbeeDeviceBindGateway(
        gatewayDid: String,
        zigbeeDeviceDid: String,
        force: Boolean,
        zigbeeInfo: DeviceZigbeeInfoEntity
    ): ApiResponseWithJava<String> {
        // The force flag and Zigbee info are passed straight through, and the result is returned
        // uncast.
        return depository.deviceBindGateway(gatewayDid, zigbeeDeviceDid, force, zigbeeInfo)
    }

    override suspend fun resWrite(
        gatewayDid: String,
        stringMaps: Map<String, String>
    ): ApiResponseWithJava<String> {
        // The string map is wrapped in a fastjson JSONObject, so all its entries are sent as one
        // JSON object.
        return depository.resWrite(gatewayDid, JSONObject(stringMaps))
    }

    override suspend fun queryDeviceDetail(
        subDeviceList: List<String>,
        returnFiled: String
    ): ApiResponseWithJava<List<DeviceDetailResponseBody>> {
        // The list and the field selector go through unchanged.
        return depository.queryDeviceDetail(subDeviceList, returnFiled)
    }

    override suspend fun resRead(
        meshgroupId: String,
        blueRes: List<String>
    ): ApiResponseWithJava<List<AttrEntity>> {
        // meshgroupId and the resource names are forwarded as is, and the list of attributes comes
        // back uncast.
        return depository.resRead(meshgroupId, blueRes)
    }
}
