/*
 * Wraps the cloud calls and a small local key cache used while pairing and binding BLE and Zigbee
 * sub-devices. Keys are cached per device id in a preferences file. The handshake calls return
 * RxJava Singles, while the rest are suspend functions that run their request inside
 * doRemoteSource and return its ApiResponseWithJava. Most methods only build a JSON body or map
 * from their arguments. The two getGatewayAccessInfo overloads chain resWrite, a five-second pause
 * and resRead, then turn the attributes read back into network parameters; one throws on failure
 * and the other returns the failed status.
 */
package com.drabevan.module.smart_connect.model.ble.repository

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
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
import com.drabevan.module.smart_connect.model.ble.api.BleAccessApi
import com.drabevan.module.smart_connect.model.ble.join.SubDeviceJoinUtil
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay

class BleAccessDepository : BaseModel() {
    /**
     * The cache key is the device id with "LTMK" appended, so did "abc" reads entry "abcLTMK" from
     * device_cache_file; an absent entry comes back as the empty default passed here.
     */
    fun getLTMKByLocal(did: String): String? {
        return SPUtils.get(did + "LTMK", "", "device_cache_file") as String?
    }

    /**
     * Overwrites any earlier key for the same did; getLTMKByLocal and hasLTMK see it only because
     * they build the same did + "LTMK" key in the same file.
     */
    fun putLTMKByLocal(did: String, LTMK: String) {
        SPUtils.put(did + "LTMK", LTMK, "device_cache_file")
    }

    /**
     * Checks that the entry exists rather than what it holds, so a stored empty string counts as
     * present even though getLTMKByLocal returns that same empty value for a missing entry.
     */
    fun hasLTMK(did: String): Boolean {
        return SPUtils.contains(did + "LTMK", "device_cache_file")
    }

    fun getRegPublicKey(
        mac: String,
        deviceId: String,
        modelId: String,
        oobEnable: Int,
        passcodeLen: Int,
        caSupport: Int,
        ioCapacity: Int
    ): Single<ApiResponseWithJava<String>> {
        // The handshake Singles subscribe on a scheduler built from the model's mExecutor, so the
        // request starts on that executor rather than on the caller's thread.
        return api(this, BleAccessApi::class.java).getRegPublicKey(
            JSONObject().apply {
                put("deviceId", deviceId)
                put("modelId", modelId)
                put("oobEnable", oobEnable)
                put("passcodeLen", passcodeLen)
                put("caSupport", caSupport)
                put("ioCapacity", ioCapacity)
                // Colons are stripped only when the MAC contains them, so "AA:BB:CC:DD:EE:FF" is
                // sent as "AABBCCDDEEFF"; an empty or colon-free value is sent unchanged.
                put("mac", if (!TextUtils.isEmpty(mac) && mac.contains(":")) mac.replace(
                    ":",
                    ""
                ) else mac)
            }
        ).subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * Only the device id is sent; the Single emits the whole response, so callers must check its
     * status themselves.
     */
    fun getLoginPublicKey(deviceId: String): Single<ApiResponseWithJava<String>> {
        return api(this, BleAccessApi::class.java)
            .getLoginPublicKey(JSONObject().apply {
                put("deviceId", deviceId)
            }).subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * The did is passed to the API method directly rather than in a JSON body, and this call
     * subscribes on Schedulers.io() instead of the mExecutor scheduler used by the other Singles.
     */
    fun getBleInfo(did: String): Single<ApiResponseWithJava<JSONObject>> {
        return api(this, BleAccessApi::class.java)
            .getBleInfo(did).subscribeOn(Schedulers.io())
    }

    fun loginDeviceVerify(
        deviceId: String,
        devicePublicKey: String
    ): Single<ApiResponseWithJava<String>> {
        return api(this, BleAccessApi::class.java)
            .loginDeviceVerify(JSONObject().apply {
                put("deviceId", deviceId)
                put("devicePublicKey", devicePublicKey)
            }).subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * Sends the same two fields as loginDeviceVerify; only the endpoint differs.
     */
    fun registerAppVerify(
        deviceId: String,
        devicePublicKey: String
    ): Single<ApiResponseWithJava<String>> {
        return api(this, BleAccessApi::class.java)
            .registerAppVerify(JSONObject().apply {
                put("deviceId", deviceId)
                put("devicePublicKey", devicePublicKey)
            }).subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * Same body as the verify calls plus the device's confirm value, random value, security code
     * and positionId.
     */
    fun registerDeviceVerify(
        deviceId: String,
        deviceConfirm: String,
        deviceRand: String,
        securityCode: String,
        positionId: String
    ): Single<ApiResponseWithJava<String>> {
        return api(this, BleAccessApi::class.java)
            .registerDeviceVerify(JSONObject().apply {
                put("positionId", positionId)
                put("deviceId", deviceId)
                put("deviceConfirm", deviceConfirm)
                put("deviceRand", deviceRand)
                put("securityCode", securityCode)
            }).subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * Sent as a plain string map rather than a JSONObject, with all five values required to be
     * non-null.
     */
    suspend fun reportBleInfo(
        beaconKey: String,
        ltmk: String,
        nonce: String,
        macAddress: String,
        did: String
    ): ApiResponseWithJava<String> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).reportBleInfo(
                mutableMapOf(
                    "beaconKey" to beaconKey,
                    "ltmk" to ltmk,
                    "nonce" to nonce,
                    "macAddress" to macAddress,
                    "did" to did
                )
            )
        }
    }

    suspend fun getCloudCert(): ApiResponseWithJava<CertResponseBody> {
        return doRemoteSource { api(this, BleAccessApi::class.java).getCloudCert() }
    }

    /**
     * Both arguments default to null, and each is put into the body even when it is null.
     */
    suspend fun certConfirmToken(
        did: String? = null,
        tokenSign: String? = null
    ): ApiResponseWithJava<CertConfirmTokenResponseBody> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).confirmToken(JSONObject().apply {
                put("tokenSign", tokenSign)
                put("did", did)
            })
        }
    }

    /**
     * The protocol argument travels as "encryptionType" and uniqueId as "uniqueID".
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
        did: String? = null
    ): ApiResponseWithJava<CertIdByDeviceIdResponseBody> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).getDeviceIdByCloudMagicPair(mutableMapOf<String, Any?>().apply {
                put("encryptionType", protocol)
                put("supportEcoSys", supportEcoSys)
                put("mac", mac)
                put("uniqueID", uniqueId)
                put("homeId", homeId)
                // oldDid and did are added only when non-blank, whereas securityCode, tokenSign
                // and cert below are put whether or not they are null.
                if (!oldDid.isNullOrBlank()) {
                    this["oldDid"] = oldDid
                }
                if (!did.isNullOrBlank()) {
                    this["did"] = did
                }
                put("securityCode", securityCode)
                put("tokenSign", tokenSign)
                put("cert", cert)
            })
        }
    }

    /**
     * Shares its endpoint with queryBindStateByDid; this one identifies the binding by its bind
     * key, the other by device id.
     */
    suspend fun queryBindState(tokenString: String): ApiResponseWithJava<DeviceBindResponseBody> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).queryBindState(JSONObject().apply {
                put("bindKey", tokenString)
            })
        }
    }

    suspend fun queryBindStateByDid(did: String): ApiResponseWithJava<DeviceBindResponseBody> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).queryBindState(JSONObject().apply {
                put("did", did)
            })
        }
    }

    /**
     * Blank optional fields, including the "" defaults, are left out of the body, so passing only
     * positionId and appUrl sends just those two; positionId is always included, even when blank.
     */
    suspend fun getBindKey(
        positionId: String,
        connectType: String = "",
        deviceCipherText: String = "",
        devicePlainText: String = "",
        appUrl: String
    ): ApiResponseWithJava<BindKeyResponseBody> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).getBindKey(JSONObject().apply {
                put("positionId", positionId)
                if (!connectType.isNullOrBlank()) {
                    put("connectType", connectType)
                }
                if (!deviceCipherText.isNullOrBlank()) {
                    put("deviceCipherText", deviceCipherText)
                }
                if (!devicePlainText.isNullOrBlank()) {
                    put("devicePlainText", devicePlainText)
                }
                if (!appUrl.isNullOrBlank()) {
                    put("appUrl", appUrl)
                }
            })
        }
    }

    /**
     * Returns the same response type as queryBindState, keyed here by device id only.
     */
    suspend fun querySubDeviceConnectInfo(
        did: String
    ): ApiResponseWithJava<DeviceBindResponseBody> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).querySubDeviceConnectInfo(JSONObject().apply {
                put("did", did)
            })
        }
    }

    /**
     * The whole id list goes in one request, and the response holds a list of details.
     */
    suspend fun queryDeviceDetail(
        dids: List<String>,
        area: String
    ): ApiResponseWithJava<List<DeviceDetailResponseBody>> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).queryDeviceDetail(JSONObject().apply {
                put("dids", dids)
                put("area", area)
            })
        }
    }

    /**
     * The first argument travels as "cert" and did as "deviceId"; any of the three may be null.
     */
    suspend fun getBindRandomCodeMagicPair(
        maBindKey: String? = null,
        did: String? = null,
        mac: String? = null
    ): ApiResponseWithJava<RandomCodeResponseBody> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).getMagicPairRandomCode(JSONObject().apply {
                put("cert", maBindKey)
                put("deviceId", did)
                put("mac", mac)
            })
        }
    }

    suspend fun bleDeviceBindUser(
        bleDeviceBindUserRequestBody: BleDeviceBindUserRequestBody
    ): ApiResponseWithJava<String> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).bleDeviceBindUser(bleDeviceBindUserRequestBody)
        }
    }

    /**
     * Sends the full list of gateway ids alongside the current one, together with the firmware and
     * hardware versions.
     */
    suspend fun bleDeviceBindGateway(
        did: String,
        currentGatewayId: String,
        gatewayIds: List<String>,
        fwVer: String,
        hwVer: String
    ): ApiResponseWithJava<String> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).bleDeviceBindGateway(JSONObject().apply {
                put("did", did)
                put("gatewayIds", gatewayIds)
                put("currentGatewayId", currentGatewayId)
                put("fwVer", fwVer)
                put("hwVer", hwVer)
            })
        }
    }

    /**
     * Wraps exactly one subject, so for did "d1" the body is
     * {"subjects":[{"subjectId":"d1","data":{...}}]}; both getGatewayAccessInfo overloads use it
     * to write the combined install-code value.
     */
    suspend fun resWrite(did: String, data: JSONObject): ApiResponseWithJava<String> {
        return doRemoteSource {
            api(
                this,
                BleAccessApi::class.java
            ).resWrite(JSONObject().apply {
                put("subjects", JSONArray(mutableListOf<Any>().apply {
                    this.add(JSONObject().apply {
                        put("subjectId", did)
                        put("data", data)
                    })
                }))
            })
        }
    }

    /**
     * Same one-subject shape under "data", with options listing the attribute ids to read; the
     * AttrEntity list that comes back is indexed by resourceId in the gateway methods.
     */
    suspend fun resRead(
        did: String,
        options: List<String>
    ): ApiResponseWithJava<List<AttrEntity>> {
        return doRemoteSource {
            api(this, BleAccessApi::class.java).resRead(JSONObject().apply {
                put("data", mutableListOf<JSONObject>().apply {
                    this.add(JSONObject().apply {
                        put("subjectId", did)
                        put("options", options)
                    })
                })
            })
        }
    }

    /**
     * Returns raw bytes built by SubDeviceJoinUtil.zigBeeAccess from the attributes read back, not
     * a response object; the overload taking installCode and mac reports status instead of
     * throwing.
     */
    suspend fun getGatewayAccessInfo(deviceId: String, info: JSONObject): ByteArray {
        //写8.0.2196
        val resWriteResp = resWrite(deviceId, JSONObject().apply {
            // The template turns whatever info holds into text, so installcode "ABCD" and mac
            // "0011" write "ABCD_0011", and a missing key writes the text "null" in its place.
            put("8.0.2196", "${info["installcode"]}_${info["mac"]}")
        })
        // A failed write or read ends here with its code and message, as the caller's error branch shows them.
        if (!resWriteResp.isSuccess()) throw ApiException(resWriteResp.errorCode, resWriteResp.message)
        //暂停5秒，读8.0.2157/8.0.2193/8.0.2024/8.0.2194/8.0.2195/8.0.2356
        delay(5000)
        // The read runs only after the delay above, which suspends rather than blocks, so a
        // coroutine cancelled during the pause never reaches the read.
        val read = resRead(deviceId, mutableListOf("8.0.2157", "8.0.2193", "8.0.2024", "8.0.2194", "8.0.2195", "8.0.2356"))
        if (!read.isSuccess()) throw ApiException(read.errorCode, read.message)
        // Each AttrEntity becomes one entry keyed by resourceId; a repeated id keeps its last
        // value, and a null data list leaves the map empty.
        val attrMap = JSONObject().apply {
            read.data?.forEach {
                put(it.resourceId, it.value)
            }
        }
        // getString gives null for an absent attribute, so the !! below throws
        // NullPointerException if any of the first four is missing, while key and webProductId are
        // passed on even when null.
        val nodeIdRandom = attrMap.getString("8.0.2157")
        val panInfo = attrMap.getString("8.0.2193")
        val panId = attrMap.getString("8.0.2024")
        val channelBitset = attrMap.getString("8.0.2194")
        val key = attrMap.getString("8.0.2195")
        val webProductId = attrMap.getString("8.0.2356")
        return SubDeviceJoinUtil.zigBeeAccess(
            nodeIdRandom!!,
            panInfo!!,
            panId!!,
            channelBitset!!,
            key,
            webProductId
        )
    }

    /**
     * Writes no attributes; it forwards the entity's fields plus the binding flags to the bind
     * endpoint in one call.
     */
    suspend fun deviceBindGateway(
        deviceId: String,
        positionId: String,
        cloudCheck: Boolean,
        entity: DeviceZigbeeInfoEntity
    ): ApiResponseWithJava<String> {
        // Round-tripping the entity through JSON yields a mutable JSONObject of its serialized
        // fields; did, pid and cloudCheck are then added, replacing any fields with the same
        // names.
        val params = entity.toJson().toBean(JSONObject::class.java).apply {
            put("did", deviceId)
            put("pid", positionId)
            put("cloudCheck", cloudCheck)
            // Copies the serialized "Mac" field into a lowercase "mac" key, so both keys are sent;
            // if the entity serialized no "Mac", the new key holds null.
            put("mac", get("Mac"))
        }
        return doRemoteSource {
            api(this, BleAccessApi::class.java).deviceBindGateway(params)
        }
    }

    /**
     * A failed write or read returns its copied status; on success the read's status is kept and
     * an AddOrUpdateZigbeeNetworkEntity is attached as data.
     */
    suspend fun getGatewayAccessInfo(deviceId: String, installCode: String, mac: String): ApiResponseWithJava<AddOrUpdateZigbeeNetworkEntity> {
        //写8.0.2196
        val resWriteResp = resWrite(deviceId, JSONObject().apply {
            put("8.0.2196", "${installCode}_${mac}")
        })
        if (!resWriteResp.isSuccess()) {
            return ApiResponseWithJava.copyStatus(resWriteResp)
        }
        //暂停5秒，读8.0.2157/8.0.2193/8.0.2024/8.0.2194/8.0.2195/8.0.2356
        delay(5000)
        val read = resRead(deviceId, mutableListOf("8.0.2157", "8.0.2193", "8.0.2024", "8.0.2194", "8.0.2195", "8.0.2356"))

        if (!read.isSuccess()) {
            return ApiResponseWithJava.copyStatus(read)
        }

        val attrMap = JSONObject().apply {
            read.data?.forEach {
                put(it.resourceId, it.value)
            }
        }

        // Missing attributes default to empty strings, which the number parses below turn into 0.
        val nodeIdRandom = attrMap.getString("8.0.2157") ?: ""
        val panInfo = attrMap.getString("8.0.2193") ?: ""
        val panId = attrMap.getString("8.0.2024") ?: ""
        val channelBitset = attrMap.getString("8.0.2194") ?: ""
        // The key is defaulted like the others, so an absent 8.0.2195 yields an empty key.
        val key = attrMap.getString("8.0.2195") ?: ""
        val webProductId = attrMap.getIntValue("8.0.2356")
        // Decimal is tried before hex, so "1234" gives 1234, "1A2B" gives 6699 and "10" gives 10
        // rather than 16; anything that fits neither, including "", gives 0.
        val short = nodeIdRandom.toIntOrNull() ?: nodeIdRandom.toIntOrNull(16) ?: 0
        val panid = panId.toIntOrNull() ?: panId.toIntOrNull(16) ?: 0
        // copyStatus carries over the read's status, and the data is assigned afterwards; Channel
        // parses panInfo as decimal only, the extended PAN id and trust-center address are empty,
        // and the key sequence number is 0.
        return ApiResponseWithJava.copyStatus<AddOrUpdateZigbeeNetworkEntity>(read).apply {
            this.data = AddOrUpdateZigbeeNetworkEntity(
                PANID = panid,
                Channel = panInfo.toIntOrNull() ?: 0,
                ExtendedPANID = "",
                NetworkKey = key!!,
                NetworkKeySequenceNumber = 0,
                TrustCenterAddress = ""
            )
        }
    }

    /**
     * Never emits an error: a failed request, or a response whose data is null, yields the local
     * clock, while a response lacking timeStamp maps to 0, because getLongValue defaults a missing
     * key to 0.
     */
    fun getServiceTime(): Single<Long> =
        api(this, BleAccessApi::class.java).getServiceTime()
            .subscribeOn(Schedulers.from(mExecutor))
            .map {
                // The fallback time is evaluated when the error occurs, so a late failure yields
                // the local clock at that moment.
                it.data.getLongValue("timeStamp")
            }
            .onErrorReturn { System.currentTimeMillis() }

    /**
     * Puts did and pid straight into the caller's info object, so the caller sees those keys
     * afterwards and any earlier values are overwritten; unlike the entity overload it adds no
     * cloudCheck or mac.
     */
    suspend fun deviceBindGateway(
        deviceId: String,
        positionId: String,
        info: JSONObject
    ): ApiResponseWithJava<String> {
        info["did"] = deviceId
        info["pid"] = positionId
        return doRemoteSource {
            api(this, BleAccessApi::class.java).deviceBindGateway(info)
        }
    }
}
