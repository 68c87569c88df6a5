/*
 * Suspend-based contract for the Studio open-API calls: running commands and traits, reading
 * traits, looking up the gateway connect address and connect results, checking sub-device bind
 * results and joining Zigbee sub-devices to a gateway. Calls must come from a coroutine, and
 * results arrive wrapped in ApiResponseWithJava. Several methods take plain device lists where
 * StudioApi takes a StudioRequestBody, so an implementation has to build that body.
 */
package com.drabevan.module.smart_connect.model.ble.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateZigbeeNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.StudioCommandExecuteEntity
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectAddressResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceBindResultRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitExecuteRequestItem
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitReadRequestItem
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitReadResponseBody

interface IAccessMagicPairStudioRemoteSource {

    suspend fun commandExecute(devices: List<StudioCommandExecuteEntity>): ApiResponseWithJava<String>

    suspend fun getGatewayZigbeeInfo(
        userId: String,
        did: String,
        model: String
    ): ApiResponseWithJava<AddOrUpdateZigbeeNetworkEntity?>

    suspend fun queryGatewayConnectAddress(): ApiResponseWithJava<StudioGatewayConnectAddressResponseBody>

    /**
     * Kotlin evaluates the timestamp default anew on each call that omits it, and overriding
     * implementations inherit both defaults; dids stays null unless given.
     */
    suspend fun queryGatewayConnectResult(
        dids: List<String>? = null,
        timestamp: Long = System.currentTimeMillis()
    ): ApiResponseWithJava<List<StudioGatewayConnectResultResponseBody>>

    /**
     * Result elements are nullable here, so callers must check each entry before use.
     */
    suspend fun querySubDeviceConnectResult(
        subDids: StudioSubDeviceBindResultRequestBody
    ): ApiResponseWithJava<List<StudioSubDeviceConnectResultResponseBody?>>

    suspend fun traitExecute(devices: List<StudioTraitExecuteRequestItem>): ApiResponseWithJava<String>

    suspend fun traitRead(devices: List<StudioTraitReadRequestItem>): ApiResponseWithJava<List<StudioTraitReadResponseBody>>

    /**
     * Zigbee子设备绑定/解绑网关
     */
    suspend fun zigbeeDeviceBindGateway(
        userId: String,
        gatewayDid: String,
        isSubDid: Int,
        bind: Boolean,
        zigbee: DeviceZigbeeInfoEntity
    ): ApiResponseWithJava<String>
}
