/*
 * Runs the Magic Pair network-access steps for one device: it reads and writes trait paths through
 * the given MagicPairConnectViewModel and asks the remote source for gateway and bind results.
 * autoAccess first queries the supported-network value, which is also cached, and then takes
 * either the Wi-Fi/Ethernet path through addOrUpdateWiFiNetwork or the Zigbee path through
 * updateZigbeeNetwork. Later, queryDeviceBindState checks whether the device reached its gateway,
 * reusing the cached network list when the caller passes none. Failures are mostly returned as
 * ApiResponseWithJava statuses, and blank error messages are filled with localized text from the
 * error code.
 */
package com.drabevan.module.smart_connect.magicpair

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.getAccessErrorMessage
import com.drabevan.module.smart_connect.exception.magicPairWifiErrorCodeConvert
import com.drabevan.module.smart_connect.exception.magicPairZigbeeErrorCodeConvert
import com.drabevan.module.smart_connect.icallback.CborDataFormat
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateWiFiNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.DeviceBindResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.IMagicPairConfig
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewaySubdeviceFilterRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceBindResultRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.magicpair.entities.cert.LocalizationConfigurationEntity
import com.drabevan.module.smart_connect.magicpair.entities.cert.TimeSyncEntity
import com.drabevan.module.smart_connect.model.ble.api.IAccessMagicPairStudioRemoteSource
import com.drabevan.module.smart_connect.model.ble.repository.AccessMagicPairStudioRemoteSource
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * Magic Pair配网相关的业务类
 */
class MagicPairAccessStudioViewModel(
    private val remoteSource: IAccessMagicPairStudioRemoteSource = AccessMagicPairStudioRemoteSource()
) : BaseViewModel() {


    /**
     * Overwritten by every successful querySupportedNetwork and read by queryDeviceBindState when
     * its caller gives no list; it stays null until the first successful query on this instance.
     */
    private var cachedSupportedNetworkTypes: List<SupportedNetworkType>? = null

    /**
     * @param ssid WiFi SSID
     * @param credentials wifi密码
     */
    suspend fun addOrUpdateWiFiNetwork(
        ssid: String? = null,
        credentials: String? = null,
        config: IMagicPairConfig,
        model: MagicPairConnectViewModel,
    ): ApiResponseWithJava<String> {
        val deviceId = model.deviceId
        val userId = config.userId
        // A blank device id fails with 10003 before anything is written to the device.
        if (deviceId.isBlank()) {
            return ApiResponseWithJava.apiError(10003, "device did is blank", null)
        }
        // 传输用户id
        if (userId.isNotBlank()) {
            // The user id goes out in its own write, and only the first emission is awaited; if
            // that write is not completed, the Wi-Fi configuration is never sent and its status is
            // returned.
            val userIdResult = model.writeWithoutResponse(
                mutableListOf(
                    TraitEntity(
                        "1.172.35000",
                        CborDataFormat.CmdParams(
                            8,
                            userId
                        )
                    )
                )
            ).first()
            if (!userIdResult.isCompleted()) {
                return ApiResponseWithJava.copyStatus(userIdResult)
            }
        }
        // Fields whose input is blank are left unset; Encryption is set to 4 only together with a
        // non-blank SSID, so a call without ssid sends no SSID or Encryption.
        val connectData = AddOrUpdateWiFiNetworkEntity()
        if (!ssid.isNullOrBlank()) {
            connectData.SSID = ssid
            connectData.Encryption = 4
        }
        if (!credentials.isNullOrBlank()) {
            connectData.Credentials = credentials
        }
        if (config.coapServer.isNotBlank()) {
            connectData.CountryDomain = config.coapServer
        }
        if (config.positionZoneId.isNotBlank()) {
            connectData.TimeZone = config.positionZoneId
        }
        if (config.countryCode.isNotBlank()) {
            // Upper-casing with Locale.ROOT keeps the result independent of the device locale,
            // e.g. "cn" becomes "CN".
            connectData.CountryCode = config.countryCode.uppercase(Locale.ROOT)
        }
        connectData.Ecosystem = 1

        // Writes the configuration to 33033 and listens on 33034. Each emission's 33034 value is
        // passed through magicPairWifiErrorCodeConvert, and a missing path counts as -1.
        val result = model.writeWithResponse(
            mutableListOf(TraitEntity("1.171.33033", connectData)),
            listOf("1.171.33034")
        ).map {
            val pathData = it.data?.firstOrNull { item ->
                item.path == "1.171.33034"
            }
            val intValue = pathData?.intValue() ?: -1
            val errorCode = magicPairWifiErrorCodeConvert(intValue)
            // A converted code other than 0 or 6 becomes an error carrying the emission's message;
            // otherwise the status is copied and the raw int becomes the data.
            if (errorCode != 0 && errorCode != 6) {
                ApiResponseWithJava.apiError(errorCode, it.message, null)
            } else {
                ApiResponseWithJava.copyStatus(it, intValue)
            }
        }.filter {
            // 等待状态为6的结果或错误结果
            it.isError() || it.data == 6
        }.first()
        // Re-types the kept result to the String response the callers expect.
        return ApiResponseWithJava.copyStatus(result)
    }


    /**
     * 新设备入网
     */
    suspend fun autoAccess(
        config: IMagicPairConfig,
        ssid: String? = null,
        credentials: String? = null,
        zigbeeGatewayId: String? = null,
        model: MagicPairConnectViewModel,
    ): ApiResponseWithJava<String> {
        // 查询支持哪些网络
        val supportedNetworkResult = querySupportedNetwork(model)
        // If the network query fails, its status is returned and no network setup is attempted.
        if (!supportedNetworkResult.isSuccess()) {
            return ApiResponseWithJava.copyStatus(supportedNetworkResult)
        }
        // Only reached on success, where querySupportedNetwork always sets data.
        val supportedNetworks = supportedNetworkResult.data!!
        // When Wi-Fi or Ethernet is supported it wins over Zigbee, even if the device also lists
        // Zigbee.
        return if (supportedNetworks.any { it == SupportedNetworkType.WIFI || it == SupportedNetworkType.ETHERNET }) { // wifi
            // 查询是否连接到lan
            val queryLanResult = queryLanStatus(model)
            if (!queryLanResult.isSuccess()) {
                ApiResponseWithJava.copyStatus<String>(queryLanResult)
            } else if (queryLanResult.data) {
                // 已连接到lan，不传ssid与credentials
                addOrUpdateWiFiNetwork(config = config, model = model)
            } else {
                // 未连接lan
                addOrUpdateWiFiNetwork(ssid, credentials, config, model)
            }
        } else if (supportedNetworks.contains(SupportedNetworkType.ZIGBEE)) { // zigbee
            // A null gateway id is passed on as an empty string.
            updateZigbeeNetwork(zigbeeGatewayId ?: "", model)
        } else {
            Logs.e("不支持的网络类型")
            // Devices that list neither Wi-Fi/Ethernet nor Zigbee get 10037.
            ApiResponseWithJava.apiError(10037, "", null)
        }.let {
            // A blank error message is replaced by the localized text for its error code, or by an
            // empty string when there is none.
            if (it.isError()) {
                var message = it.message ?: ""
                if (message.isBlank()) {
                    message = applicationContext.getAccessErrorMessage(it.errorCode) ?: ""
                }
                it.message = message
            }
            ApiResponseWithJava.copyStatus(it)
        }
    }

    /**
     * 安全校验
     */
    suspend fun magicPairSafetyVerification(
        config: IMagicPairConfig,
        model: MagicPairConnectViewModel,
    ): ApiResponseWithJava<String> {
        // 1. 本地化配置
        // 2. 时间同步
        val writeResult = ApiResponseWithJava.copyStatus<String>(
            model.writeWithoutResponse(
                mutableListOf(
                    TraitEntity("1.171.33140", LocalizationConfigurationEntity()),
                    TraitEntity("1.171.33114", TimeSyncEntity())
                )
            ).first()
        )
        return writeResult
    }

    /**
     * 查询设备是否成功连接到网关
     */
    suspend fun queryDeviceBindState(
        model: MagicPairConnectViewModel,
        requestTime: Long,
        gatewayId: String? = null,
        supportNetworks: List<SupportedNetworkType>? = null
    ): ApiResponseWithJava<DeviceBindResponseBody> {
        // The network list comes from the non-empty argument, else the non-empty cache, else a
        // fresh query, which also refreshes the cache. A failed query returns its status.
        val networks = supportNetworks?.takeIf { it.isNotEmpty() } ?: cachedSupportedNetworkTypes?.takeIf { it.isNotEmpty() } ?: run {
            val networksResult = querySupportedNetwork(model)
            if (!networksResult.isSuccess()) {
                return ApiResponseWithJava.copyStatus(networksResult)
            }
            networksResult.data
        }
        val deviceId = model.deviceId
        // Reached with a successful query, a non-empty argument or a non-empty cache; the same
        // Wi-Fi/Ethernet-over-Zigbee order as autoAccess applies.
        return if (networks!!.any { it == SupportedNetworkType.WIFI || it == SupportedNetworkType.ETHERNET }) { // wifi
            // A blank device id sends a null id list, so the query is bounded only by requestTime.
            val gateway = remoteSource.queryGatewayConnectResult(deviceId.takeIf { it.isNotBlank() }?.let { listOf(it) }, requestTime)
            if (gateway.isError()) {
                ApiResponseWithJava.copyStatus(gateway)
            } else {
                val body = gateway.data?.firstOrNull {
                    deviceId.isBlank() || it.deviceId == deviceId //gatewayDeviceId 为空时认为只要返回不为空就是对的
                }
                // When no returned gateway result matches, the call fails with 10010.
                if (body == null) {
                    ApiResponseWithJava.apiError(10010, "", null)
                } else {
                    ApiResponseWithJava.copyStatus<DeviceBindResponseBody>(gateway).apply {
                        data = body.toDeviceBindResponseBody()
                    }
                }
            }
        } else if (networks.contains(SupportedNetworkType.ZIGBEE)) { // zigbee
            // The Zigbee check needs the gateway id and fails with 10003 when it is null or blank.
            if (gatewayId.isNullOrBlank()) {
                return ApiResponseWithJava.apiError(10003, "gatewayId is blank", null)
            }
            val gateway = remoteSource.querySubDeviceConnectResult(
                StudioSubDeviceBindResultRequestBody(
                    protocols = listOf("zigbee"),
                    gatewaySubdeviceFilters = listOf(
                        StudioGatewaySubdeviceFilterRequestBody(
                            gatewayId = gatewayId,
                            subDeviceIds = if (deviceId.isNotBlank()) listOf(deviceId) else emptyList(),
                        )
                    )
                )
            )
            if (gateway.isError()) {
                ApiResponseWithJava.copyStatus(gateway)
            } else {
                // A match must have the requested gateway id and, when the device id is known, the
                // same device id; with no match the call fails with 10012.
                val body = gateway.data?.firstOrNull {
                    it?.gatewayId == gatewayId
                            && (deviceId.isBlank() || it.deviceId == deviceId)
                }
                if (body == null) {
                    ApiResponseWithJava.apiError(10012, "", null)
                } else {
                    ApiResponseWithJava.copyStatus<DeviceBindResponseBody>(gateway).apply {
                        data = body.toDeviceBindResponseBody()
                    }
                }
            }
        } else {
            Logs.e("不支持的网络类型")
            ApiResponseWithJava.apiError(10037, "", null)
        }.let {
            // Same message fill-in as in autoAccess, applied to every error from the branches
            // above.
            if (it.isError()) {
                var message = it.message ?: ""
                if (message.isBlank()) {
                    message = applicationContext.getAccessErrorMessage(it.errorCode) ?: ""
                }
                it.message = message
            }
            ApiResponseWithJava.copyStatus(it)
        }
    }

    /**
     * 查询是否连接到lan
     */
    suspend fun queryLanStatus(model: MagicPairConnectViewModel): ApiResponseWithJava<Boolean> {
        val result = model.queryWithResponse(
            mutableListOf(
                TraitEntity(
                    "1.171.33058"
                )
            ),
        ).first()
        if (!result.isSuccess()) {
            return ApiResponseWithJava.copyStatus(result)
        }
        // The result is true only when the 33058 entry exists and its int value is 1; a missing
        // entry gives false.
        val entity = result.data.firstOrNull {
            it.path == "1.171.33058"
        }
        return ApiResponseWithJava.copyStatus<Boolean>(result).apply {
            this.data = entity?.intValue() == 1
        }
    }

    /**
     * 查询设备支持的联网方式
     */
    suspend fun querySupportedNetwork(
        model: MagicPairConnectViewModel
    ): ApiResponseWithJava<List<SupportedNetworkType>> {
        val result = model.queryWithResponse(
            mutableListOf(TraitEntity("1.171.33027"))
        ).first()
        if (!result.isSuccess()) {
            return ApiResponseWithJava.copyStatus(result)
        }
        // A missing 33027 entry is treated as 0 before conversion.
        val queryPathValue = result.data.firstOrNull {
            it.path == "1.171.33027"
        }?.intValue() ?: 0
        val supportedNetworks = queryPathValue.toSupportedNetworkTypes()
        // The cache is replaced on every successful query, including when the converted list is
        // empty.
        cachedSupportedNetworkTypes = supportedNetworks
        return ApiResponseWithJava.copyStatus<List<SupportedNetworkType>>(result).apply {
            this.data = supportedNetworks
        }
    }

    /**
     * 查询设备可用wifi频段
     */
    suspend fun querySupportedWifiBands(model: MagicPairConnectViewModel): ApiResponseWithJava<List<SupportedWifiBand>> {
        // firstOrNull lets an empty flow come back as null, which is passed to copyStatus.
        val result = model.queryWithResponse(
            mutableListOf(
                TraitEntity(
                    "1.204.21"
                )
            ),
        ).firstOrNull()
        if (result == null || !result.isSuccess()) {
            return ApiResponseWithJava.copyStatus(result)
        }
        val data = result.data.firstOrNull {
            it.path == "1.204.21"
        }
        if (data != null) {
            val bands = try {
                // A value that is already a List is cast without checking its elements; any other
                // non-null value is round-tripped through JSON into an Int list.
                when (val value = data.value) {
                    is List<*> -> {
                        value as? List<Int>
                    }

                    null -> null
                    else -> {
                        toList(
                            toJson(value),
                            Int::class.javaObjectType
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // A parsing failure is printed and treated like a missing list, so the bitmap
                // fallback below is used.
                throwable.printStackTrace()
                null
            }
            if (bands != null) {
                val supportBands = bands.toSupportedWifiBands()
                // If toSupportedWifiBands returns null, the code falls through to the bitmap
                // reading of the same entry.
                if (supportBands != null) {
                    return ApiResponseWithJava.copyStatus<List<SupportedWifiBand>>(result).apply {
                        this.data = supportBands
                    }
                }
            }
        }
        // 回退到位图
        val supportBands = if (data != null) {
            // The same entry is read as an int bitmap; with no entry or no decoded bands, the
            // success status is returned with an empty list.
            data.intValue().toSupportedWifiBandsFromBitmap()
        } else {
            null
        }
        return ApiResponseWithJava.copyStatus<List<SupportedWifiBand>>(result).apply {
            this.data = supportBands ?: emptyList()
        }
    }

    /**
     * Zigbee入网
     */
    suspend fun updateZigbeeNetwork(
        gatewayId: String,
        model: MagicPairConnectViewModel
    ): ApiResponseWithJava<String> {
        // 查询zigbeeInfo
        val queryResult = model.queryWithResponse(
            mutableListOf(
                TraitEntity("1.171.33057"),
            )
        ).first()
        if (!queryResult.isSuccess()) {
            return ApiResponseWithJava.copyStatus(queryResult)
        }
        // The Zigbee info at 33057 is used as is when already typed; otherwise it goes through a
        // JSON round-trip. A parsing failure yields null.
        val zigbeeInfoEntity = queryResult.data?.firstOrNull {
            it.path == "1.171.33057"
        }?.let {
            try {
                when (val value = it.value) {
                    is DeviceZigbeeInfoEntity -> {
                        value
                    }

                    null -> null
                    else -> {
                        toBean(
                            toJson(value),
                            DeviceZigbeeInfoEntity::class.java
                        )
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                null
            }
        }
        // Missing Zigbee info sends an empty install code and MAC to the remote source.
        val accessToken = remoteSource.getGatewayZigbeeInfo(
            gatewayId,
            zigbeeInfoEntity?.InstallCode ?: "",
            zigbeeInfoEntity?.Mac ?: ""
        )
        if (!accessToken.isSuccess()) {
            return ApiResponseWithJava.copyStatus(accessToken)
        }
        // The token from the remote source is written to 33037, and only the first emission's
        // 33038 status is read; a missing status counts as -1.
        val writeResult = model.writeWithResponse(
            mutableListOf(
                TraitEntity(
                    "1.171.33037",
                    accessToken.data
                ),
            ),
            listOf("1.171.33038")
        ).first()
        if (!writeResult.isSuccess()) {
            return ApiResponseWithJava.copyStatus(writeResult)
        }
        val statusValue = writeResult.data?.firstOrNull {
            it.path == "1.171.33038"
        }?.intValue() ?: -1
        val zigbeeErrorCode = magicPairZigbeeErrorCodeConvert(statusValue)
        // Only a converted code of 0 goes on to bind the device; this path relies on the Zigbee
        // info having parsed, because a null value fails the non-null assertion.
        val result = if (zigbeeErrorCode == 0) {
            remoteSource.zigbeeDeviceBindGateway(
                model.deviceId,
                gatewayId,
                model.deviceEntity?.ProductId ?: 0,
                false,
                zigbeeInfoEntity!!
            )
        } else {
            // Other codes become an error carrying the converted code and the write's message.
            ApiResponseWithJava.apiError(zigbeeErrorCode, writeResult.message, "")
        }
        // Error 10012, whether from the bind call or from the code conversion, also disconnects
        // the device.
        if (result.isError() && result.errorCode == 10012) {
            // 入网失败断开蓝牙
            model.disconnectDevice()
        }
        return result
    }


    /**
     * create ignores modelClass and always builds this view model with the given remote source, so
     * it must only be used for this type.
     */
    class Factory(private val remoteSource: IAccessMagicPairStudioRemoteSource = AccessMagicPairStudioRemoteSource()) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MagicPairAccessStudioViewModel(remoteSource) as T
        }
    }
}

/** The gateway's connect result as the bind result the page gets (the message empty when it has none). */
private fun StudioGatewayConnectResultResponseBody.toDeviceBindResponseBody() = DeviceBindResponseBody(
    deviceName = deviceName, did = deviceId, state = code, timeStamp = bindTime, errorMsg = message ?: ""
)

/** A sub-device's connect result as the bind result, with its gateway as the parent (name and message empty when absent). */
private fun StudioSubDeviceConnectResultResponseBody.toDeviceBindResponseBody() = DeviceBindResponseBody(
    deviceName = deviceName ?: "", did = deviceId, parentDeviceId = gatewayId, state = code, timeStamp = bindTime,
    errorMsg = message ?: ""
)
