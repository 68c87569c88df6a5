/*
 * Drives the device side of pairing after a Bluetooth link exists: it checks the device's
 * authenticity and gets it a device id, then joins it to Wi-Fi, Zigbee or BLE networks and asks
 * the server whether binding finished. Each step writes or reads trait paths through the
 * MagicPairConnectViewModel passed in, calls the remote source, and turns every failure into an
 * ApiResponseWithJava by copying its status. magicPairSafetyVerification must run first, because
 * it stores the registration info and device certificate that updateBLENetwork later reads from
 * fields. The bind key saved by the Wi-Fi methods becomes the default key for
 * queryDeviceAccessState.
 */
package com.drabevan.module.smart_connect.magicpair

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.isAqaraDeviceVId
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.exception.getAccessErrorMessage
import com.drabevan.module.smart_connect.exception.magicPairZigbeeErrorCodeConvert
import com.drabevan.module.smart_connect.icallback.CborDataFormat
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateWiFiNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateWifiEndpointNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.BleDeviceBindUserRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceBindResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceDetailResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.HomeStationInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.IMagicPairConfig
import com.drabevan.module.smart_connect.magicpair.entities.RegistrationInformationEntity
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.magicpair.entities.cert.CertSignEntity
import com.drabevan.module.smart_connect.magicpair.entities.cert.LocalizationConfigurationEntity
import com.drabevan.module.smart_connect.magicpair.entities.cert.TimeSyncEntity
import com.drabevan.module.smart_connect.model.ble.api.IAccessMagicPairRemoteSource
import com.drabevan.module.smart_connect.model.ble.repository.AccessMagicPairRemoteSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The suppression allows underscore local names such as did_token and uniqueId_SignedValue. The
 * ViewModel keeps state between calls in three fields, so one instance should serve a single
 * pairing session from verification through the bind state queries.
 */
@Suppress("LocalVariableName")
class MagicPairAccessViewModel(private val remoteSource: IAccessMagicPairRemoteSource = AccessMagicPairRemoteSource()) : BaseViewModel() {

    /**
     * Set by supportCert from the device's reply to the cloud certificate. It stays null when
     * tuple verification or no verification was used, and updateBLENetwork then sends null as the
     * certificate when it asks for a random code.
     */
    private var deviceCert: String? = null
    /**
     * Saved by magicPairSafetyVerification, even when parsing failed and the value is null.
     * updateBLENetwork reads Mac, LastResetType and EncryptionType from it, and putLTMK reads Mac.
     */
    private var registrationInformationEntity: RegistrationInformationEntity? = null
    /**
     * Cleared at the start of both Wi-Fi methods and filled only when a server bind key is
     * fetched. queryDeviceAccessState uses it as the default key, so when isSwitchNetwork is true
     * that default becomes an empty string.
     */
    private var bindKey: String? = null

    /**
     * 自动接入
     * @param ssid 在非WiFi接入的情况下不需要用到
     * @param credentials 在非WiFi接入的情况下不需要用到
     * @param gatewayId 在非zigbee/BLE接入的情况下不需要用到
     */
    suspend fun autoAccess(
        config: IMagicPairConfig,
        ssid: String? = null,
        credentials: String? = null,
        gatewayId: String? = null,
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<String> {
        // Every branch below depends on the network bitmap that the device reports, so a failed
        // read ends the call here with the same status.
        val supportedNetwork = querySupportedNetwork(magicPairConnectViewModel)
        if (!supportedNetwork.isSuccess) {
            return ApiResponseWithJava.copyStatus(supportedNetwork)
        }
        // Branches are checked in order, and the first match wins. A device that reports both
        // ZIGBEE and BLE takes the Zigbee path, and one that reports WIFI along with anything else
        // takes the Wi-Fi path.
        val result = when {
            supportedNetwork.data!!.any { it == SupportedNetworkType.WIFI || it == SupportedNetworkType.ETHERNET } -> {
                // Only the data of the LAN status is used here. True means the device already has
                // a LAN link, so no SSID or credentials are sent. False or a missing value means
                // the caller's ssid and credentials go into the write.
                val queryLanStatus = queryLanStatus(magicPairConnectViewModel)
                val addOrUpdateWiFiNetwork = if (queryLanStatus.data) {
                    addOrUpdateWiFiNetwork(
                            config = config,
                            magicPairConnectViewModel = magicPairConnectViewModel)
                } else {
                    addOrUpdateWiFiNetwork(
                            ssid = ssid,
                            credentials = credentials,
                            config = config,
                            magicPairConnectViewModel = magicPairConnectViewModel)
                }

                // The Wi-Fi write returns an Int status code. Only its success and error status
                // are carried over, so the String data of this branch stays empty.
                ApiResponseWithJava.copyStatus<String>(addOrUpdateWiFiNetwork)

            }

            supportedNetwork.data.any { it == SupportedNetworkType.ZIGBEE } -> {
                // A null gatewayId becomes an empty string, which is then passed on to the gateway
                // lookup and the bind request.
                updateZigbeeNetwork(gatewayId ?: "", magicPairConnectViewModel)
            }

            supportedNetwork.data.any { it == SupportedNetworkType.BLE || it == SupportedNetworkType.BLE_ENDPOINT } -> {
                updateBLENetwork(gatewayId ?: "", config, magicPairConnectViewModel)
            }

            else -> {
                Logs.e("不支持的网络类型")
                // No supported network type matched, so a fixed local error code is returned with
                // an empty message, which the block below may fill in.
                ApiResponseWithJava.apiError<String>(
                    10037,
                    "",
                    null
                )
            }
        }

        // Server and device errors may come back with no text. A blank message is replaced by the
        // localized text that the context lookup finds for the error code, or by an empty string
        // when the lookup returns nothing.
        if (result.isError) {
            val localErrorMsg = (result.message ?: "")
                .ifBlank {
                    applicationContext.getAccessErrorMessage(result.errorCode) ?: ""
                }
            result.message = localErrorMsg
        }
        return ApiResponseWithJava.copyStatus(result)
    }

    /*
     * wifi 切换网络指令透传
     * @param viewModel 连接ble后返回的viewmodel
     * @param block 接收写入结果的回调
     */
    fun addOrUpdateWiFiEndpointNetwork(
        gatewayId:String,
        config: IMagicPairConfig,
        viewModel: MagicPairConnectViewModel,
        isSwitchNetwork: Boolean = false,
        block: (ApiResponseWithJava<Int>) -> Unit
    ) {
        // The work runs in viewModelScope, and the result reaches the caller only through block.
        // Every early exit calls block once with the failing status before it returns.
        viewModelScope.safeLaunch {
            // The key is reset before the switch check, so a network switch never reuses a key
            // from an earlier pairing.
            bindKey = null
            if(!isSwitchNetwork){
                val bind = remoteSource.getBindKey(
                    config.roomId,
                    config.server
                )
                if (!bind.isSuccess) {
                    block(ApiResponseWithJava.copyStatus(bind))
                    return@safeLaunch
                }
                bindKey = bind.data?.bindKey
            }

            // The home station settings are read from the gateway through the remote source, not
            // from the connected device. The list holds the only resource id that is later matched
            // in the reply.
            val attrIds = mutableListOf("14.33.700")
            val resRead = remoteSource.resRead(gatewayId, attrIds)
            if (!resRead.isSuccess) {
                block.invoke(ApiResponseWithJava.copyStatus(resRead))
                return@safeLaunch
            }
            // The value of the first returned resource with the requested id is parsed into
            // HomeStationInfoEntity. If there is no such resource or the value cannot be mapped,
            // the result is null, which is handled on the next step as error 10003.
            val homeStationInfo = resRead.data
                ?.firstOrNull { attrIds.contains(it.resourceId) }?.value
                ?.toBean(HomeStationInfoEntity::class.java)
            if (homeStationInfo == null) {
                block.invoke(ApiResponseWithJava.apiError(10003, "homeStation Info is null", -1))
                return@safeLaunch
            }
            // Hotspot and relay fields may be null, and they are copied into the entity as they
            // are. Only the country code is changed, made upper case so a config value "de" is
            // sent as "DE".
            val ssid = homeStationInfo.hotspot?.ssid
            val passphrase = homeStationInfo.hotspot?.passphrase
            val type = homeStationInfo.type
            val key = homeStationInfo.relay?.key
            val port = homeStationInfo.relay?.port
            val did = homeStationInfo.relay?.did
            val aport = homeStationInfo.relay?.aport
            val coapServer = config.coapServer
            val countryCode = config.countryCode.uppercase()
            val addOrUpdateWifiEndpointNetworkEntity: AddOrUpdateWifiEndpointNetworkEntity =
                AddOrUpdateWifiEndpointNetworkEntity(
                    SSID = ssid,
                    Credentials = passphrase,
                    Type = type,
                    RelayKey = key,
                    RelayPort = port,
                    CloudIdOfStation = did,
                    AlivePort = aport,
                    CountryDomain = coapServer,
                    TimeZone = config.positionZoneId,
                    CountryCode = countryCode
                )
            // Bindkey is set only when a non-blank key was fetched, so a switch write carries no
            // bind key.
            bindKey?.let {
                if (it.isNotBlank()) {
                    addOrUpdateWifiEndpointNetworkEntity.Bindkey = it
                }
            }
            // The entity is written to one trait, and the device's answer is expected at the
            // separate response path listed below.
            val writeWithResponse = viewModel.writeWithResponse(
                traits = mutableListOf(
                    TraitEntity(
                        "1.171.40038",
                        addOrUpdateWifiEndpointNetworkEntity
                    )
                ),
                responsePath = listOf(
                    "1.171.40039"
                )
            )
            // Each emission of the write flow is turned into an Int status and passed to block, so
            // block can be called more than once. flowOn moves the write flow and the map upstream
            // of it onto the main dispatcher.
            writeWithResponse
                .map { response ->
                    ApiResponseWithJava.copyStatus<Int>(response).apply {
                        // The data is the int value at the response path, or null when the reply
                        // lacks that path.
                        data = response.data?.firstOrNull { it.path == "1.171.40039" }?.intValue()
                    }
                }
                .flowOn(Dispatchers.Main).collect {
                    block(it)
                }
        }
    }

    /*
     * wifi 切换网络
     * @param magicPairConnectViewModel 连接ble后返回的viewmodel
     * @return 写入结果
     */
    suspend fun addOrUpdateWiFiNetwork(
        ssid: String? = null,
        credentials: String? = null,
        config: IMagicPairConfig,
        magicPairConnectViewModel: MagicPairConnectViewModel,
        isSwitchNetwork: Boolean = false
    ): ApiResponseWithJava<Int> {
        // This mirrors the endpoint variant, but it suspends and returns the result instead of
        // using a callback, and it builds the entity only from the arguments and config.
        bindKey = null
        if(!isSwitchNetwork){
            val bind = remoteSource.getBindKey(
                config.roomId,
                config.server
            )
            if (!bind.isSuccess) {
                return ApiResponseWithJava.copyStatus(bind)
            }
            bindKey = bind.data?.bindKey
        }

        val addOrUpdateWiFiNetworkEntity: AddOrUpdateWiFiNetworkEntity =
            AddOrUpdateWiFiNetworkEntity()
        // SSID and the fixed Encryption value are set together and only for a non-blank ssid. On
        // the LAN path from autoAccess both stay unset.
        if (!ssid.isNullOrBlank()) {
            addOrUpdateWiFiNetworkEntity.SSID = ssid
            addOrUpdateWiFiNetworkEntity.Encryption = 4
        }
        if (!credentials.isNullOrBlank()) {
            addOrUpdateWiFiNetworkEntity.Credentials = credentials
        }
        bindKey?.let {
            if (it.isNotBlank()) {
                addOrUpdateWiFiNetworkEntity.Bindkey = it
            }
        }
        // A blank coapServer leaves CountryDomain at the entity's default instead of sending an
        // empty domain.
        if (config.coapServer.isNotBlank()) {
            addOrUpdateWiFiNetworkEntity.CountryDomain = config.coapServer
        }
        addOrUpdateWiFiNetworkEntity.TimeZone = config.positionZoneId
        addOrUpdateWiFiNetworkEntity.CountryCode = config.countryCode.uppercase()
        val writeWithResponse = magicPairConnectViewModel.writeWithResponse(
            traits = mutableListOf(
                TraitEntity(
                    "1.171.33033",
                    addOrUpdateWiFiNetworkEntity
                )
            ),
            responsePath = listOf(
                "1.171.33034"
            )
        )

        // Successful emissions that do not yet carry the int at the response path are skipped. The
        // call returns the first failure or the first success that has a value. first throws if
        // the flow completes before either appears.
        return writeWithResponse
            .map { response ->
                ApiResponseWithJava.copyStatus<Int>(response).apply {
                    data = response.data?.firstOrNull { it.path == "1.171.33034" }?.intValue()
                }
            }
            .filter { !it.isSuccess || it.data != null }
            .first()
    }

    /**
     * 生成did时的流程
     */
    private suspend fun supportCert(
        positionId: String?,
        registrationInformationEntity: RegistrationInformationEntity?,
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<String> {
        // 加密类型，判断是否需要鉴权
        val encryptionType = registrationInformationEntity?.EncryptionType ?: 0
        // Missing registration info falls back to zero and empty strings, so the server requests
        // below still get non-null values.
        val supportedEcosystem = registrationInformationEntity?.SupportedEcosystem ?: 0
        val uniqueId = registrationInformationEntity?.UniqueId ?: ""
        val mac = registrationInformationEntity?.Mac ?: ""
        val cloudId = registrationInformationEntity?.CloudId ?: ""
        // Certificate verification is a fixed chain of server and device calls, and any failure
        // returns that step's status. The cloud certificate goes to the device as trait type 7,
        // then a server random code is signed as type 0, the did token is sent as type 8, and
        // finally the did itself is sent as type 4.
        val certRequest = remoteSource.getCloudCert()
        if (!certRequest.isSuccess) {
            return ApiResponseWithJava.copyStatus(certRequest)
        }
        val cert = certRequest.data!!.cert
        val queryVerifyDeviceAuthenticity = magicPairConnectViewModel.queryVerifyDeviceAuthenticity(
            traitType = 7,
            requestCode = cert
        )
        if (!queryVerifyDeviceAuthenticity.isSuccess) {
            return ApiResponseWithJava.copyStatus(queryVerifyDeviceAuthenticity)
        }
        val cmdParams = queryVerifyDeviceAuthenticity.data
        // Only a reply whose Cmd equals 4 counts as a valid certificate answer. A missing reply or
        // any other Cmd ends the flow with error 10031.
        if (cmdParams == null || cmdParams.Cmd != 4) {
            return ApiResponseWithJava.apiError<String>(
                10031,
                "Public Key Validation Failed Response",
                null
            )
        }
        // The device certificate is stored in the field as well as used here, so that
        // updateBLENetwork can send it again.
        deviceCert = cmdParams.Params.toString()
        val bindRandomCodeMagicPair = remoteSource.getBindRandomCodeMagicPair(
            deviceCert
        )
        if (!bindRandomCodeMagicPair.isSuccess) {
            return ApiResponseWithJava.copyStatus(bindRandomCodeMagicPair)
        }
        val randomCode = bindRandomCodeMagicPair.data!!.randomCode
        val queryVerifyDeviceAuthenticityRandom =
            magicPairConnectViewModel.queryVerifyDeviceAuthenticity(
                traitType = 0,
                requestCode = randomCode
            )
        if (!queryVerifyDeviceAuthenticityRandom.isSuccess) {
            return ApiResponseWithJava.copyStatus(queryVerifyDeviceAuthenticityRandom)
        }
        // Both reading the reply and parsing the JSON sit inside runCatching. A missing or
        // malformed signature gives null TokenHash and SignedValue, which are still sent to the
        // server instead of stopping the flow.
        val certSignEntity: CertSignEntity? = runCatching {
            val certSignJson =
                queryVerifyDeviceAuthenticityRandom.data.Params.toString()
            certSignJson.toBean(CertSignEntity::class.java)
        }.getOrNull()
        val tokenHash = certSignEntity?.TokenHash
        val signedValue = certSignEntity?.SignedValue
        val getDeviceIdByCloudMagicPair = remoteSource.getDeviceIdByCloudMagicPair(
            mac,
            supportedEcosystem,
            encryptionType,
            uniqueId,
            positionId ?: "",
            signedValue,
            tokenHash,
            deviceCert,
            magicPairConnectViewModel.deviceId,
            cloudId
        )
        // certId is read before the success check because a failed did request returns it as the
        // error message, together with the server's error code.
        val certId = getDeviceIdByCloudMagicPair.data?.certId
        if (!getDeviceIdByCloudMagicPair.isSuccess) {
            return ApiResponseWithJava.apiError<String>(
                getDeviceIdByCloudMagicPair.errorCode,
                certId,
                null
            )
        }
        // A response with no did or token gives empty strings. These are still sent to the device
        // and the server.
        var did = getDeviceIdByCloudMagicPair.data?.did ?: ""
        val did_token = getDeviceIdByCloudMagicPair.data?.token ?: ""
        val queryVerifyDeviceAuthenticityToken =
            magicPairConnectViewModel.queryVerifyDeviceAuthenticity(
                traitType = 8,
                requestCode = did_token
            )
        if (!queryVerifyDeviceAuthenticityToken.isSuccess) {
            return ApiResponseWithJava.copyStatus(queryVerifyDeviceAuthenticityToken)
        }
        val cmdParamsTokenHash =
            queryVerifyDeviceAuthenticityToken.data.Params.toString()
        // The server checks the token hash that the device produced. A false result is a local
        // error 10026, even though the call itself succeeded.
        val certConfirmToken = remoteSource.certConfirmToken(did, cmdParamsTokenHash)
        if (!certConfirmToken.isSuccess) {
            return ApiResponseWithJava.copyStatus(certConfirmToken)
        }
        if (!certConfirmToken.data!!.result) {
            return ApiResponseWithJava.apiError<String>(
                10026,
                "token check failed",
                null
            )
        }
        // The status of this final write decides the returned status. The did is stored in the
        // manager whenever it is non-blank, even if this write failed.
        val queryVerifyDeviceAuthenticityDid = magicPairConnectViewModel.queryVerifyDeviceAuthenticity(
                traitType = 4,
                requestCode = did
            )
        if (did.isNotBlank()) {
            magicPairConnectViewModel.magicPairManager?.did = did
            Logs.d("下发did成功:${queryVerifyDeviceAuthenticityDid.data}")
        }
        // The did is set as data after the status is copied, so a caller that succeeds gets the
        // new device id.
        val result = ApiResponseWithJava.copyStatus<String>(queryVerifyDeviceAuthenticityDid)
        result.data = did
        return result
    }

    /**
     * 使用五元组生成did时的流程
     */
    private suspend fun supportTuple(
        positionId: String?,
        registrationInformationEntity: RegistrationInformationEntity?,
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<String> {
        // 加密类型，判断是否需要鉴权
        val encryptionType = registrationInformationEntity?.EncryptionType ?: 0
        val supportedEcosystem = registrationInformationEntity?.SupportedEcosystem ?: 0
        val uniqueId = registrationInformationEntity?.UniqueId ?: ""
        val mac = registrationInformationEntity?.Mac ?: ""
        val cloudId = registrationInformationEntity?.CloudId ?: ""
        // The tuple flow skips certificate exchange. The random code is requested with only the
        // MAC, and the raw signature text goes to the server in place of a parsed signed value.
        val bindRandomCodeMagicPair = remoteSource.getBindRandomCodeMagicPair(
            null, null, mac
        )
        if (!bindRandomCodeMagicPair.isSuccess) {
            return ApiResponseWithJava.copyStatus(bindRandomCodeMagicPair)
        }
        val randomCode = bindRandomCodeMagicPair.data!!.randomCode
        val signResult = magicPairConnectViewModel.queryVerifyDeviceAuthenticity(
            traitType = 0,
            requestCode = randomCode
        )
        if (!signResult.isSuccess) {
            return ApiResponseWithJava.copyStatus(signResult)
        }
        val tupleSign = signResult.data?.Params.toString()

        // Named arguments send the device's current id as oldDid and the registration CloudId as
        // did.
        val getDeviceIdByCloudMagicPair = remoteSource.getDeviceIdByCloudMagicPair(
            mac,
            supportedEcosystem,
            encryptionType,
            uniqueId,
            positionId ?: "",
            tupleSign,
            oldDid = magicPairConnectViewModel.deviceId,
            did = cloudId
        )
        // On failure certId is returned as the error message, as in the certificate flow.
        val certId = getDeviceIdByCloudMagicPair.data?.certId
        if (!getDeviceIdByCloudMagicPair.isSuccess) {
            return ApiResponseWithJava.apiError<String>(
                getDeviceIdByCloudMagicPair.errorCode,
                certId,
                null
            )
        }
        // From here the steps match the end of supportCert: the did is sent as trait type 4,
        // stored in the manager when non-blank, and returned as data with the status of that
        // write.
        var did = getDeviceIdByCloudMagicPair.data?.did ?: ""
        val queryVerifyDeviceAuthenticityDid = magicPairConnectViewModel.queryVerifyDeviceAuthenticity(
                traitType = 4,
                requestCode = did
            )
        if (did.isNotBlank()) {
            magicPairConnectViewModel.magicPairManager?.did = did
            Logs.d("下发did成功:${queryVerifyDeviceAuthenticityDid.data}")
        }
        val result = ApiResponseWithJava.copyStatus<String>(queryVerifyDeviceAuthenticityDid)
        result.data = did

        return result
    }

    /**
     * 魔法配对安全校验
     */
    suspend fun magicPairSafetyVerification(
        config: IMagicPairConfig,
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<String> {
        //时间同步
        val localizationConfigurationEntity = LocalizationConfigurationEntity()
        // Localization and time sync go out as one write without response. Only its first emission
        // is awaited, and its status is not checked before registration info is read.
        val localizationConfigurationTrait = TraitEntity(
            "1.171.33140",
            localizationConfigurationEntity
        )
        val timeSyncEntity = TimeSyncEntity()
        val timeSyncTrait = TraitEntity("1.171.33114", timeSyncEntity)
        magicPairConnectViewModel.writeWithoutResponse(
            traits = mutableListOf(
                localizationConfigurationTrait,
                timeSyncTrait
            )
        ).first()
        //读取注册信息
        val queryWithResponse = magicPairConnectViewModel.queryWithResponse(
            mutableListOf(TraitEntity("1.171.33093"))
        ).first()
        if (!queryWithResponse.isSuccess) {
            return ApiResponseWithJava.copyStatus(queryWithResponse)
        }
        // The registration value may already be typed or may be a generic structure. The generic
        // case is turned into JSON and parsed again, and any error while doing so gives null
        // instead of failing the call.
        val registrationInformationEntity =
            queryWithResponse.data?.firstOrNull { it.path == "1.171.33093" }
                ?.let {
                    try {
                        val value = it.value
                        val info = when (value) {
                            is RegistrationInformationEntity -> value
                            null -> null
                            else -> {
                                val toJson = value.toJson()
                                toJson.toBean(RegistrationInformationEntity::class.java)
                            }
                        }
                        info
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                }
        // Missing registration info maps to -1, which reaches the no-verification branch below.
        // The helper methods instead treat a missing EncryptionType as 0.
        val encryptionType = registrationInformationEntity?.EncryptionType ?: -1
        this@MagicPairAccessViewModel.registrationInformationEntity = registrationInformationEntity

        // For example, EncryptionType 0 runs the tuple flow, 1 turns on the MTU flag and runs the
        // certificate flow, and 2 or a missing value returns success with empty data.
        val result = when (encryptionType) {
            0 -> {
                Logs.d("使用五元组生成did")
                supportTuple(config.positionId, registrationInformationEntity, magicPairConnectViewModel)
            }

            1 -> {
                Logs.d("使用证书生成did")
                // 尝试开启BLE的MTU
                magicPairConnectViewModel.magicPairManager?.useMtu = true
                supportCert(config.positionId, registrationInformationEntity, magicPairConnectViewModel)
            }

            else -> {
                Logs.d("不需要校验")
                ApiResponseWithJava.success("", "", "")
            }
        }
        // putLTMK runs only when a verification flow produced a non-blank did. The no-verification
        // branch returns empty data and skips it, and the value passed as did is the registration
        // Mac.
        if (result.isSuccess) {
            if (!result.data.isNullOrBlank()) {
                magicPairConnectViewModel.magicPairManager?.putLTMK(
                        did = this.registrationInformationEntity?.Mac ?: "")
            }
        }
        return result
    }

    /**
     * ble绑定逻辑，请在魔法配对逻辑中使用 [magicPairSafetyVerification]后再调用
     */
    suspend fun updateBLENetwork(
        gatewayId: String,
        config: IMagicPairConfig,
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<String> {
        val deviceId = magicPairConnectViewModel.deviceId
        // Without registration info the MAC is the device id text after its first dot,
        // upper-cased. For "abc.12ab34" that gives "12AB34". An id with no dot gives indexOf -1,
        // so the whole id is used.
        val macShort = registrationInformationEntity?.Mac ?: deviceId.substring(deviceId.indexOf(".") + 1).uppercase()
        val accessTimes = registrationInformationEntity?.LastResetType ?: 0
        val userId = config.userId
        // A blank userId skips the user check on the device. A non-blank one is sent as trait type
        // 9 and must succeed.
        if (userId.isNotBlank()) {
            val verifyUserId =
                magicPairConnectViewModel.queryVerifyDeviceAuthenticity(9, userId)
            if (!verifyUserId.isSuccess) {
                return ApiResponseWithJava.copyStatus(verifyUserId)
            }
        }
        // The vid trait's value is turned into text and then into an Int. A missing value or one
        // that is not a number gives false, and otherwise the imported vid check decides. The
        // result is sent as "1" or "0" in boundEcoSystem.
        val vid = magicPairConnectViewModel.queryWithResponse(
            mutableListOf(TraitEntity("1.173.33059"))
        ).first()
            .data
            .firstOrNull { it.path == "1.173.33059" }?.value
            .toString()
            .toIntOrNull()
            .run {
                this != null && isAqaraDeviceVId(this)
            }

        // deviceCert is non-null only when certificate verification ran earlier on this same
        // instance.
        val postMacCheckCode =
            remoteSource.getBindRandomCodeMagicPair(
                deviceCert,deviceId,macShort
            )

        if (!postMacCheckCode.isSuccess) {
            return ApiResponseWithJava.copyStatus(postMacCheckCode)
        }
        val randomCode = postMacCheckCode.data!!.randomCode
        val queryVerifyDeviceAuthenticityRandom =
            magicPairConnectViewModel.queryVerifyDeviceAuthenticity(
                traitType = 0,
                requestCode = randomCode
            )
        if (!queryVerifyDeviceAuthenticityRandom.isSuccess) {
            return ApiResponseWithJava.copyStatus(queryVerifyDeviceAuthenticityRandom)
        }
        val randomCodeSign = queryVerifyDeviceAuthenticityRandom.data.Params.toString()

        // If the signature cannot be parsed as CertSignEntity, the raw signature text is used as
        // the security code and tokenSign is null.
        val certSignEntity: CertSignEntity? = runCatching {
            randomCodeSign.toBean(CertSignEntity::class.java)
        }.getOrNull()
        val tokenHash = certSignEntity?.TokenHash
        val signedValue = certSignEntity?.SignedValue

        // The LTMK lookup uses the connected device id. A missing manager or key gives an empty
        // string.
        val ltmk = magicPairConnectViewModel.magicPairManager?.getLTMK(did = deviceId) ?: ""
        val productId = magicPairConnectViewModel.deviceEntity?.ProductId.toString()
        val uniqueId_SignedValue = signedValue ?: randomCodeSign
        val positionzoneId = config.positionId
        val accessTimeStr = accessTimes.toString()
        val vidCheck = if (vid) "1" else "0"
        val encryptionType = registrationInformationEntity?.EncryptionType ?: 0
        val networkId = gatewayId
        // restore carries LastResetType as text, for example 0 gives "0", and gatewayId is passed
        // through unchanged.
        val requestBody = BleDeviceBindUserRequestBody(
            deviceId = deviceId,
            pId = productId,
            securityCode = uniqueId_SignedValue,
            positionId = positionzoneId,
            mac = macShort,
            ltmk = ltmk,
            restore = accessTimeStr,
            boundEcoSystem = vidCheck,
            encryptionType = encryptionType,
            tokenSign = tokenHash,
            gatewayId = networkId
        )
        // The status of this server bind is what the method returns. The device notification below
        // cannot change it.
        val request = remoteSource.bleDeviceBindUser(requestBody)
        // 将绑定结果通知设备，失败不影响返回
        runCatching {
            // The device is told the outcome with command 5 for success or 6 for failure. collect
            // waits for the write flow to finish, and runCatching drops any error from it.
            magicPairConnectViewModel.writeWithoutResponse(
                mutableListOf(
                    TraitEntity(
                        "1.171.35002",
                        CborDataFormat.CmdParams(
                            if (request.isSuccess)
                                5
                            else
                                6
                        )
                    )
                )
            )
                .collect { }
        }

        return request
    }

    /**
     * zigbee 子设备绑定逻辑，请在魔法配对逻辑中使用 [magicPairSafetyVerification]后再调用
     */
    suspend fun updateZigbeeNetwork(
        gatewayId: String,
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<String> {
        // The device's Zigbee identity is read first, because the gateway lookup needs its install
        // code and MAC.
        val deviceZigbeeInfo = magicPairConnectViewModel.queryWithResponse(
            mutableListOf(
                TraitEntity(
                    "1.171.33057"
                )
            )
        ).first()
        if (!deviceZigbeeInfo.isSuccess) {
            return ApiResponseWithJava.copyStatus(deviceZigbeeInfo)
        }

        // This parsing matches the registration info parsing. A typed value is used directly, and
        // other values go through a JSON round trip, with any exception giving null.
        val zigbeeInfo = deviceZigbeeInfo.data
            ?.firstOrNull { it.path == "1.171.33057" }
            ?.let {
                try {
                    val info = when (val value = it.value) {
                        is DeviceZigbeeInfoEntity -> value
                        null -> null
                        else -> {
                            val toJson = value.toJson()
                            toJson.toBean(DeviceZigbeeInfoEntity::class.java)
                        }
                    }

                    info
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }

        // A missing Zigbee info leads to empty install code and MAC in the gateway request. Later,
        // the gateway bind step needs zigbeeInfo and throws if it is null.
        val installCode = zigbeeInfo?.InstallCode ?: ""
        val mac = zigbeeInfo?.Mac ?: ""
        //zigbee 获取网关信息
        val gatewayZigbeeInfo = remoteSource.getGatewayZigbeeInfo(gatewayId, installCode, mac)

        if (!gatewayZigbeeInfo.isSuccess) {
            return ApiResponseWithJava.copyStatus(gatewayZigbeeInfo)
        }
        // The server's gateway info is written to the device, and the bind status is read from the
        // paired response path.
        val bindRequest = magicPairConnectViewModel.writeWithResponse(
            traits = mutableListOf(
                TraitEntity(
                    "1.171.33037",
                    gatewayZigbeeInfo.data
                )
            ),
            responsePath = listOf(
                "1.171.33038"
            )
        ).first()
        if (!bindRequest.isSuccess) {
            return ApiResponseWithJava.copyStatus(bindRequest)
        }
        // A reply without the status path counts as -1 before conversion.
        val bindStatus = bindRequest.data
            ?.firstOrNull { it.path == "1.171.33038" }
            ?.intValue() ?: -1

        // The converted code is 0 only when the device bind counts as successful. In that case the
        // server bind follows, and otherwise its code is returned with the device reply's message.
        val zigbeeErrorCode = magicPairZigbeeErrorCodeConvert(bindStatus)
        val result = if (zigbeeErrorCode != 0) {
            //绑定失败
            ApiResponseWithJava.apiError<String>(zigbeeErrorCode, bindRequest.message, "")
        } else {
            val zigbeeDeviceBindGateway = remoteSource.zigbeeDeviceBindGateway(
                magicPairConnectViewModel.deviceId, gatewayId, false, zigbeeInfo!!
            )
            zigbeeDeviceBindGateway
        }
        // Error 10012 from either the device step or the server step leads to a disconnect before
        // the error is returned.
        if (result.isError) {
            if (result.errorCode == 10012) {
                //这里需要手动的断开设备
                magicPairConnectViewModel.disconnectDevice()
            }
        }

        return result
    }

    /**
     * 查询支持的网络类型
     */
    suspend fun querySupportedNetwork(
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<List<SupportedNetworkType>> {
        // The device reports its network types as one int bitmap. A missing value counts as 0
        // before it is decoded.
        val queryWithResponse = magicPairConnectViewModel.queryWithResponse(
            mutableListOf(
                TraitEntity(
                    "1.171.33027"
                )
            )
        ).first()
        if (!queryWithResponse.isSuccess) {
            return ApiResponseWithJava.copyStatus(queryWithResponse)
        }
        val bitMap = queryWithResponse.data
            .firstOrNull { it.path == "1.171.33027" }
            ?.intValue() ?: 0
        val result = ApiResponseWithJava.copyStatus<List<SupportedNetworkType>>(
            queryWithResponse
        )
        result.data = bitMap.toSupportedNetworkTypes()
        return result
    }

    /**
     * 获取lan是否设置成功
     */
    suspend fun queryLanStatus(
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<Boolean> {
        // Only a value equal to 1 counts as a finished LAN setup. A missing path or any other
        // number gives false.
        val lanIsSuccess = magicPairConnectViewModel.queryWithResponse(
                mutableListOf(TraitEntity("1.171.33058"))
            )
            .first()
        if (!lanIsSuccess.isSuccess) {
            return ApiResponseWithJava.copyStatus(lanIsSuccess)
        }
        val lanStatus = lanIsSuccess.data
            .firstOrNull { it.path == "1.171.33058" }
            ?.intValue() == 1

        val repository = ApiResponseWithJava.copyStatus<Boolean>(lanIsSuccess)
        repository.data = lanStatus

        return repository
    }


    /**
     * 获取网关wifi频段
     */
    suspend fun querySupportedWifiBands(
        magicPairConnectViewModel: MagicPairConnectViewModel
    ): ApiResponseWithJava<List<SupportedWifiBand>> {
        // firstOrNull gives null when the query flow ends without an emission. That case is
        // handled the same way as a failed query.
        val result = magicPairConnectViewModel.queryWithResponse(
                mutableListOf(TraitEntity("1.204.21"))
            )
            .firstOrNull()

        if (result == null || !result.isSuccess) {
            return ApiResponseWithJava.copyStatus(result)
        }

        // A missing band trait gives an empty list. Otherwise the value is read as a list of ints,
        // either directly or by parsing it as JSON. If that list is missing or cannot be mapped,
        // the single int is decoded as a bitmap instead.
        val bands = result.data.firstOrNull {
            it.path == "1.204.21"
        }?.let { traitEntity ->
            // 第一步：转换 value 为 List<Int>
            val intList = try {
                when (val value = traitEntity.value) {
                    is List<*> -> value as List<Int>
                    null -> null
                    else -> value.toJson().toList(Int::class.javaObjectType)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            // 第二步：如果 intList 存在，尝试用它转换为 SupportedWifiBand 枚举列表
            intList?.let { it.toSupportedWifiBands() }

            // 第三步：如果 toSupportedWifiBands 转换失败（返回 null）或 intList 为 null
            // 则 fallback 到位掩码处理
            ?: traitEntity.intValue().toSupportedWifiBandsFromBitmap()
        } ?: emptyList()

        return ApiResponseWithJava.copyStatus<List<SupportedWifiBand>>(result).apply {
            data = bands
        }
    }

    /**
     * The default key is read when the call is made, so it reflects the most recent Wi-Fi bind
     * key, or an empty string. States 1, 2, a null state or a failed request are signalled by
     * throwing AccessTryException instead of returning a response.
     */
    suspend fun queryDeviceAccessState(key: String = bindKey ?: ""): ApiResponseWithJava<DeviceBindResponseBody> {
        val response = this.remoteSource.queryGatewayBindState(key)
        if (response.isSuccess) {
            return response.data!!.let {
                val errorMsg = it.errorMsg
                // State 0 returns the body with the request's status. Any other state, including
                // 685, becomes an error whose code is the state and whose message is the server's
                // errorMsg, and the body is kept as data.
                when (val state = it.state) {
                    0 -> {//成功
                        ApiResponseWithJava.copyStatus(response, it)
                    }

                    1, null, 2 -> {
                        throw AccessTryException()
                    }

                    685 -> {
                        ApiResponseWithJava.apiError<DeviceBindResponseBody>(
                            685,
                            errorMsg,
                                it
                        )
                    }

                    else -> {

                        ApiResponseWithJava.apiError<DeviceBindResponseBody>(
                                state, errorMsg, it
                        )
                    }
                }
            }

        } else {
            throw AccessTryException()
        }
    }

    suspend fun querySubDeviceAccessState(
        gatewayId: String,
        subDeviceMac: String
    ): ApiResponseWithJava<DeviceBindResponseBody> {
        // The bind state is looked up by gateway, and then the reported did is matched against the
        // expected sub device. Every retry signal here throws AccessTryException with code 10012.
        val response = remoteSource.queryZigbeeSubDeviceBindState(gatewayId)
        if (response.isSuccess) {
            val it = response.data!!
            return it.let {
                val errorMsg = it.errorMsg
                when (val state = it.state) {
                    0 -> {//成功
                        // A blank subDeviceMac accepts any bound did. A non-blank one that
                        // differs, for example "A1" against a reported "B2", is treated as not yet
                        // bound and throws.
                        if (subDeviceMac.isNotBlank() && it.did != subDeviceMac) {
                            throw AccessTryException(10012)
                        } else
                            ApiResponseWithJava.copyStatus(response, response.data)
                    }

                    1, null, 2 -> {
                        throw AccessTryException(10012)
                    }

                    685 -> {
                        ApiResponseWithJava.apiError<DeviceBindResponseBody>(
                            685,
                            errorMsg,
                                it
                        )
                    }

                    else -> {
                        ApiResponseWithJava.apiError(state, errorMsg, it)
                    }
                }
            }
        } else {
            throw AccessTryException(10012)
        }
    }

    suspend fun queryDeviceInfoByDid(
        did: String, scope: String
    ): ApiResponseWithJava<DeviceDetailResponseBody> {
        // The did is wrapped in literal quotes in the request list. The reply is then searched for
        // the unquoted did, so a reply without that device gives null data with the request's
        // status.
        val response = remoteSource.queryDeviceDetail(mutableListOf("\"${did}\""), scope)
        val deviceDetail = response.data
        val findDeviceDetail = deviceDetail.firstOrNull { it.did == did }
        return ApiResponseWithJava.copyStatus(
            response,
            findDeviceDetail
        )
    }

    /**
     * The factory ignores modelClass and always builds this ViewModel with the given remote
     * source. The cast is valid only when this class is the one requested.
     */
    class Factory(
        private val remoteSource: IAccessMagicPairRemoteSource = AccessMagicPairRemoteSource()
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MagicPairAccessViewModel(remoteSource) as T
        }
    }
}
