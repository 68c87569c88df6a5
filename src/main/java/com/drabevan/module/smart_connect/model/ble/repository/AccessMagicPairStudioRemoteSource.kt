/*
 * Talks to the studio open API through a CommonApi. Command and trait lists are wrapped in
 * StudioRequestBody and posted, and gateway queries are sent as GET requests. Raw response data is
 * parsed into typed entities with toBean or toList, and copyStatus carries the original status
 * over. getGatewayZigbeeInfo chains these calls: commandExecute asks the gateway to upload its
 * network info, a fixed wait follows, then traitRead fetches the values. They are folded into one
 * AddOrUpdateZigbeeNetworkEntity. Private helpers turn loosely typed trait values into ints,
 * strings or 16-digit uppercase hex.
 */
package com.drabevan.module.smart_connect.model.ble.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateZigbeeNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.StudioCommandExecuteArg
import com.drabevan.module.smart_connect.magicpair.entities.StudioCommandExecuteEntity
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectAddressResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceBindResultRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitExecuteRequestItem
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitReadRequestItem
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitReadResponseBody
import com.drabevan.module.smart_connect.model.ble.api.ApiRequestModel
import com.drabevan.module.smart_connect.model.ble.api.CommonApi
import com.drabevan.module.smart_connect.model.ble.api.IAccessMagicPairStudioRemoteSource
import kotlinx.coroutines.delay
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

/**
 * 跟 devstudio 交互
 */
class AccessMagicPairStudioRemoteSource(
    private val apiRequestModel: CommonApi = ApiRequestModel()
) : IAccessMagicPairStudioRemoteSource {

    companion object {
        private const val API_COMMAND_EXECUTE = "/open/api/v1/devices/command/execute"
        private const val API_TRAIT_EXECUTE = "/open/api/v1/devices/trait/execute"
        private const val API_TRAIT_READ = "/open/api/v1/devices/trait/read"

        private const val API_GATEWAY_CONNECT_ADDRESS = "/open/api/v1/gateways/connect/address"
        private const val API_GATEWAY_CONNECT = "/open/api/v1/gateways/connect"
        private const val API_GATEWAY_CONNECT_RESULT = "/open/api/v1/gateways/connect/result"

        /**
         * 网关下发入网和网关出网指令是一个接口
         */
        private const val API_SUBDEVICE_JOIN = "/open/api/v1/gateways/subdevices/join"
        private const val API_SUBDEVICE_JOIN_STOP = API_SUBDEVICE_JOIN

        private const val API_SUBDEVICE_BIND_RESULT = "/open/api/v1/gateways/subdevices/bindResult"

        /**
         * Sixty-four one bits. And-ing a BigInteger with this keeps only the low 64 bits, so a
         * negative value becomes its unsigned form, e.g. -1 gives FFFFFFFFFFFFFFFF.
         */
        private val UINT64_MASK = BigInteger("FFFFFFFFFFFFFFFF", 16)
    }

    /**
     * Returns the response data as the raw string, with no parsing.
     */
    override suspend fun commandExecute(list: List<StudioCommandExecuteEntity>): ApiResponseWithJava<String> {
        val studioRequestBody = StudioRequestBody(list)
        return apiRequestModel.postRequest(API_COMMAND_EXECUTE, body = studioRequestBody)
    }

    override suspend fun getGatewayZigbeeInfo(
        gatewayDeviceId: String,
        otaInstallCode: String,
        gatewayMAC: String
    ): ApiResponseWithJava<AddOrUpdateZigbeeNetworkEntity?> {
        // The trigger goes to endpoint 1, but the values are read later from endpoint 2.
        val list = listOf(
            StudioCommandExecuteEntity(
                deviceId = gatewayDeviceId,
                endpointId = 1,
                functionCode = "NetworkCommissioning",
                commandCode = "TriggerZigbeeNetworkInfoUpload",
                args = listOf(
                    StudioCommandExecuteArg("InstallCode", otaInstallCode),
                    StudioCommandExecuteArg("MAC", gatewayMAC)
                )
            )
        )
        /**
        {
        "data": [{
        "did": "lumi1.xxxxxxxxxxxx",
        "endpointId": 1,
        "traitId": "NetworkCommissioning",
        "commandCode": "TriggerZigbeeNetworkInfoUpload",
        "args": [{
        "argCode": "InstallCode",
        "value": "xxxxxxx"
        }, {
        "argCode": "MAC",
        "value": "xxxxxx"
        }]
        }]
        }
         */
        val hubCommandRet = commandExecute(list)
        // On failure, copyStatus passes the status on with no data and the read is skipped. delay
        // suspends the coroutine rather than blocking the thread.
        if (!hubCommandRet.isSuccess()) {
            return ApiResponseWithJava.copyStatus(hubCommandRet)
        } else {
            // 等待网关上报网络信息后再读取
            delay(5000L)
        }

        // Both extended PANID trait names are requested because the fold below accepts either one.
        val hubZigbeeRequest = listOf(
            StudioTraitReadRequestItem(
                deviceId = gatewayDeviceId,
                endpointId = 2,
                functionCode = "ZigbeeNetworkDiagnostics",
                traitCodes = listOf(
                    "PANID",
                    "ExtendedPANID",
                    "ZigbeeExtendedPANID",
                    "Channel",
                    "ZigbeeCoordNetworkKey",
                    "ZigbeeCoordMac",
                    "ZigbeeKeySeqNumber"
                )
            )
        )
        val hubZigbee = traitRead(hubZigbeeRequest)
        if (!hubZigbee.isSuccess()) return ApiResponseWithJava.copyStatus(hubZigbee)

        // Any trait missing from the response keeps these defaults, 0 or an empty string, in the
        // returned entity.
        var pid = 0
        var extPanId = ""
        var channel = 0
        var networkKey = ""
        var coordMac = ""
        var keySeqNumber = 0
        // If data is null, the loop does nothing and a successful response still comes back with
        // an all-default entity.
        hubZigbee.data?.forEach {
            val value = it.value
            when (it.traitCode) {
                "PANID" -> pid = value.toIntValue()
                "ZigbeeExtendedPANID", "ExtendedPANID" -> if (extPanId.isEmpty()) {
                    extPanId = if (it.traitCode == "ZigbeeExtendedPANID") value.toStringOrEmpty() else toUInt64HexString(value)
                }
                "Channel" -> channel = value.toIntValue()
                "ZigbeeCoordNetworkKey" -> networkKey = value.toStringOrEmpty()
                "ZigbeeCoordMac" -> coordMac = value.toStringOrEmpty()
                "ZigbeeKeySeqNumber" -> keySeqNumber = value.toIntValue()
            }
        }
        // The status comes from the trait read, not the command call, because only a successful
        // command reaches this point.
        val ret = ApiResponseWithJava.copyStatus<AddOrUpdateZigbeeNetworkEntity?>(hubZigbee)
        ret.data = AddOrUpdateZigbeeNetworkEntity(
            Channel = channel,
            ExtendedPANID = extPanId,
            NetworkKey = networkKey,
            PANID = pid,
            NetworkKeySequenceNumber = keySeqNumber,
            TrustCenterAddress = coordMac
        )
        return ret
    }

    /**
     * 按 studio 里的顺序组装对象
     */
    override suspend fun zigbeeDeviceBindGateway(
        deviceId: String,
        gatewayId: String,
        pid: Int,
        wifiSupport: Boolean,
        deviceZigbeeInfo: DeviceZigbeeInfoEntity
    ): ApiResponseWithJava<String> {
        // A blank Mac falls back to the text after the first dot of deviceId, e.g. "lumi1.abc"
        // gives "abc". If there is no dot, substringAfter returns the whole id.
        val finalMac = deviceZigbeeInfo.Mac.ifBlank {
            deviceId.substringAfter(".") // 取后缀
        }
        // mutableMapOf keeps insertion order, so the keys stay in the order they are put here.
        val data = mutableMapOf<String, Any>()
        data["shortAddr"] = deviceZigbeeInfo.shortAddr
        data["mac"] = finalMac.uppercase()
        data["manufacturerCode"] = deviceZigbeeInfo.manufacturerCode
        data["fwVer"] = deviceZigbeeInfo.fwVer
        data["model"] = deviceZigbeeInfo.model

        data["did"] = deviceId
        data["devType"] = deviceZigbeeInfo.devType
        data["hdVer"] = deviceZigbeeInfo.hdVer
        // zbVer is turned into a string, while the other fields are stored as they come.
        data["zbVer"] = deviceZigbeeInfo.zbVer.toString()
        data["pid"] = pid

        // The outer body names the gateway and the command code and nests the device map under
        // data.
        val bodyDataMap: MutableMap<String, Any> = mutableMapOf()
        bodyDataMap["gatewayId"] = gatewayId
        bodyDataMap["commandCode"] = "APIBindBleDeviceToHub"
        bodyDataMap["data"] = data
        return apiRequestModel.postRequest(API_SUBDEVICE_JOIN, body = bodyDataMap)
    }

    override suspend fun traitExecute(list: List<StudioTraitExecuteRequestItem>): ApiResponseWithJava<String> {
        val studioRequestBody = StudioRequestBody(list)
        return apiRequestModel.postRequest(API_TRAIT_EXECUTE, body = studioRequestBody)
    }

    override suspend fun traitRead(list: List<StudioTraitReadRequestItem>): ApiResponseWithJava<List<StudioTraitReadResponseBody>> {
        val studioRequestBody = StudioRequestBody(list)
        val studioTraitReadResponse = apiRequestModel.postRequest(API_TRAIT_READ, body = studioRequestBody)
        // copyStatus keeps the request status, and toList parses the raw data string into response
        // items.
        return ApiResponseWithJava.copyStatus(studioTraitReadResponse, toList(studioTraitReadResponse.data, StudioTraitReadResponseBody::class.java))
    }

    override suspend fun queryGatewayConnectAddress(): ApiResponseWithJava<StudioGatewayConnectAddressResponseBody> {
        // An empty map is passed because the address query takes no parameters.
        val apiRet = apiRequestModel.getRequest(API_GATEWAY_CONNECT_ADDRESS, queryParams = mutableMapOf())
        return ApiResponseWithJava.copyStatus(apiRet, toBean(apiRet.data, StudioGatewayConnectAddressResponseBody::class.java))
    }

    override suspend fun queryGatewayConnectResult(
        gatewayDeviceIds: List<String>?,
        bindTime: Long
    ): ApiResponseWithJava<List<StudioGatewayConnectResultResponseBody>> {
        val argMap = mutableMapOf<String, Any>()
        argMap["bindTime"] = bindTime
        // bindTime is always sent. deviceIds is added only when the list is non-null and
        // non-empty, so an empty list sends the same query as null.
        if (!gatewayDeviceIds.isNullOrEmpty()) {
            argMap["deviceIds"] = gatewayDeviceIds
        }
        val apiRet = apiRequestModel.getRequest(API_GATEWAY_CONNECT_RESULT, queryParams = argMap)
        return ApiResponseWithJava.copyStatus(apiRet, toList(apiRet.data, StudioGatewayConnectResultResponseBody::class.java))
    }

    override suspend fun querySubDeviceConnectResult(body: StudioSubDeviceBindResultRequestBody): ApiResponseWithJava<List<StudioSubDeviceConnectResultResponseBody?>> {
        val apiRet = apiRequestModel.postRequest(API_SUBDEVICE_BIND_RESULT, body = body)
        return ApiResponseWithJava.copyStatus(apiRet, toList(apiRet.data, StudioSubDeviceConnectResultResponseBody::class.java))
    }

    /**
     * Parses text into a BigInteger, or returns null. Examples: "0x1A" with a prefix is read as
     * hex and gives 26. "1.5e3", which has a dot or e, goes through BigDecimal and gives 1500.
     * "123", all digits, is read as decimal. "ABCD" falls back to hex. Blank text or an unparsable
     * string gives null.
     */
    private fun toUInt64BigInteger(valueText: String): BigInteger? {
        if (valueText.isBlank()) return null
        val trimmed = valueText.trim()
        val hexBody = trimmed.removePrefix("0x").removePrefix("0X")
        return when {
            trimmed.startsWith("0x", ignoreCase = true) -> hexBody.toBigIntegerOrNull(16)
            trimmed.contains('.') || trimmed.contains('e', ignoreCase = true) -> {
                runCatching { BigDecimal(trimmed).toBigInteger() }.getOrNull()
            }
            hexBody.all { it.isDigit() } -> hexBody.toBigIntegerOrNull(10)
            else -> hexBody.toBigIntegerOrNull(16)
        }
    }

    /**
     * Integer types are widened to Long. Float and Double are truncated through their decimal
     * text. Anything else goes through the text parser. If parsing fails, the original text is
     * returned unchanged, e.g. "NaN" stays "NaN". Otherwise the low 64 bits are shown as 16
     * uppercase hex digits, padded with zeros.
     */
    private fun toUInt64HexString(value: Any?): String {
        val src = value ?: return ""
        val parsed = when (src) {
            is Byte, is Short, is Int, is Long -> BigInteger.valueOf((src as Number).toLong())
            is Float, is Double -> runCatching { BigDecimal(src.toString()).toBigInteger() }.getOrNull()
            else -> toUInt64BigInteger(src.toString())
        } ?: return src.toString()

        return parsed
            .and(UINT64_MASK)
            .toString(16)
            .padStart(16, '0')
            .uppercase()
    }

    /**
     * Goes through text and then Double, so "12.7" gives 12 and 3.9 gives 3. Null or non-numeric
     * values give 0. Double.toInt truncates toward zero and clamps to the Int range.
     */
    private fun Any?.toIntValue(): Int {
        return this?.toString()?.toDoubleOrNull()?.toInt() ?: 0
    }

    /**
     * Null becomes an empty string. Any other value uses its toString.
     */
    private fun Any?.toStringOrEmpty(): String {
        return this?.toString() ?: ""
    }
}
