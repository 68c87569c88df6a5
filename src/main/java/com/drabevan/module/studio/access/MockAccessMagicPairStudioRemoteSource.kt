/*
 * Implements the studio remote-source interface by forwarding every call but one to an
 * AccessMagicPairStudioRemoteSource built from the same CommonApi. getGatewayZigbeeInfo is built
 * on top of this class's own commandExecute and traitRead. It first tells the gateway to upload
 * its Zigbee network info, then pauses, then reads the network diagnostics traits back and folds
 * them into one AddOrUpdateZigbeeNetworkEntity. The delegate is the only state kept, so calls may
 * come in any order.
 */
package com.drabevan.module.studio.access

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateZigbeeNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.StudioCommandExecuteArg
import com.drabevan.module.smart_connect.magicpair.entities.StudioCommandExecuteEntity
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectAddressResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceBindResultRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitExecuteRequestItem
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitReadRequestItem
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitReadResponseBody
import com.drabevan.module.smart_connect.model.ble.api.ApiRequestModel
import com.drabevan.module.smart_connect.model.ble.api.CommonApi
import com.drabevan.module.smart_connect.model.ble.api.IAccessMagicPairStudioRemoteSource
import com.drabevan.module.smart_connect.model.ble.repository.AccessMagicPairStudioRemoteSource
import kotlinx.coroutines.delay

public class MockAccessMagicPairStudioRemoteSource(
    apiRequestModel: CommonApi = ApiRequestModel()
) : IAccessMagicPairStudioRemoteSource {

    /**
     * Created once per instance; every forwarded call shares it, and so shares the same
     * apiRequestModel.
     */
    private val delegate = AccessMagicPairStudioRemoteSource(apiRequestModel)

    override suspend fun zigbeeDeviceBindGateway(
        deviceId: String,
        gatewayDeviceId: String,
        gatewayRssi: Int,
        isBridge: Boolean,
        zigbeeInfo: DeviceZigbeeInfoEntity
    ): ApiResponseWithJava<String> {
        return delegate.zigbeeDeviceBindGateway(
            deviceId,
            gatewayDeviceId,
            gatewayRssi,
            isBridge,
            zigbeeInfo
        )
    }

    /**
     * Returns early with the command's status if the upload trigger fails, and with the read's
     * status if the trait read fails; data is filled in only when both succeed. Expect each call
     * to take at least five seconds.
     */
    override suspend fun getGatewayZigbeeInfo(
        deviceId: String,
        coordInstallCode: String,
        coordMac: String
    ): ApiResponseWithJava<AddOrUpdateZigbeeNetworkEntity?> {
        // The trigger goes to endpoint 1 with the coordinator install code and MAC as arguments,
        // while the readback below targets endpoint 2.
        val cmds = listOf(
            StudioCommandExecuteEntity(
                deviceId = deviceId,
                endpointId = 1,
                functionCode = "NetworkCommissioning",
                commandCode = "TriggerZigbeeNetworkInfoUpload",
                args = listOf(
                    StudioCommandExecuteArg(
                        fieldCode = "InstallCode",
                        value = coordInstallCode
                    ),
                    StudioCommandExecuteArg(
                        fieldCode = "MAC",
                        value = coordMac
                    )
                )
            )
        )

        // Goes through this class's own commandExecute, so it reaches the delegate like any other
        // call.
        val res = commandExecute(cmds)
        if (!res.isSuccess) {
            // copyStatus carries the failed status over into the nullable entity response type.
            return ApiResponseWithJava.copyStatus(res)
        } else {
            // Give the gateway time to upload its network info before reading it back
            delay(5 * 1000L)
            val networkRequest = StudioTraitReadRequestItem(
                deviceId = deviceId,
                endpointId = 2,
                functionCode = "ZigbeeNetworkDiagnostics",
                traitCodes = listOf(
                    "PANID",
                    "ZigbeeExtendedPANID",
                    "ExtendedPANID",
                    "Channel",
                    "ZigbeeCoordNetworkKey",
                    "ZigbeeCoordMac",
                    "ZigbeeKeySeqNumber"
                )
            )
            StudioTraitReadRequestItem(
                deviceId = deviceId,
                endpointId = 2,
                functionCode = "BridgeConfiguration",
                traitCodes = listOf("ZigbeeExtendedPANID")
            )
            // Only networkRequest is sent, as a single-item list asking for seven trait codes at
            // once.
            val networkResult = traitRead(listOf(networkRequest))
            if (!networkResult.isSuccess) {
                return ApiResponseWithJava.copyStatus(networkResult)
            } else {
                // Each field keeps its default of 0 or an empty string when its trait is absent;
                // if data is null, an entity built wholly from these defaults is still returned
                // with a success status.
                var channel = 0
                var extPanId = ""
                var panId = 0
                var extNetworkKey = ""
                var keySeq = 0
                // This local shadows the coordMac argument, so TrustCenterAddress comes from the
                // ZigbeeCoordMac trait that is read back, not from what the caller passed.
                var coordMac = ""
                networkResult.data?.forEach {
                    // Only six codes are mapped; ExtendedPANID and any other code fall to the
                    // empty else branch, and a repeated code overwrites the earlier value.
                    when (it.traitCode) {
                        "Channel" -> {
                            channel = it.value?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                        }

                        "ZigbeeExtendedPANID" -> {
                            extPanId = it.value?.toString() ?: ""
                        }

                        "ZigbeeKeySeqNumber" -> {
                            keySeq = it.value?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                        }

                        "PANID" -> {
                            panId = it.value?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                        }

                        "ZigbeeCoordNetworkKey" -> {
                            extNetworkKey = it.value?.toString() ?: ""
                        }

                        "ZigbeeCoordMac" -> {
                            coordMac = it.value?.toString() ?: ""
                        }

                        else -> {}
                    }
                }
                // The read's status is copied and the assembled entity is set as its data; the key
                // and extended PAN ID pass through as the strings received.
                return ApiResponseWithJava.copyStatus<AddOrUpdateZigbeeNetworkEntity?>(networkResult).apply {
                    this.data = AddOrUpdateZigbeeNetworkEntity(
                        Channel = channel,
                        ExtendedPANID = extPanId,
                        NetworkKey = extNetworkKey,
                        PANID = panId,
                        NetworkKeySequenceNumber = keySeq,
                        TrustCenterAddress = coordMac
                    )
                }
            }
        }
    }

    /**
     * This override and the ones after it forward their arguments unchanged to the delegate.
     */
    override suspend fun queryGatewayConnectAddress(): ApiResponseWithJava<StudioGatewayConnectAddressResponseBody> {
        return delegate.queryGatewayConnectAddress()
    }

    override suspend fun queryGatewayConnectResult(
        didList: List<String>?,
        timestampMs: Long
    ): ApiResponseWithJava<List<StudioGatewayConnectResultResponseBody>> {
        return delegate.queryGatewayConnectResult(didList, timestampMs)
    }

    override suspend fun traitExecute(req: List<StudioTraitExecuteRequestItem>): ApiResponseWithJava<String> {
        return delegate.traitExecute(req)
    }

    override suspend fun traitRead(req: List<StudioTraitReadRequestItem>): ApiResponseWithJava<List<StudioTraitReadResponseBody>> {
        return delegate.traitRead(req)
    }

    override suspend fun commandExecute(req: List<StudioCommandExecuteEntity>): ApiResponseWithJava<String> {
        return delegate.commandExecute(req)
    }

    override suspend fun querySubDeviceConnectResult(
        body: StudioSubDeviceBindResultRequestBody
    ): ApiResponseWithJava<List<StudioSubDeviceConnectResultResponseBody?>> {
        return delegate.querySubDeviceConnectResult(body)
    }
}
