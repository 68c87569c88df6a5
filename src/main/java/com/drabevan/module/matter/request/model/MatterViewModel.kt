/*
 * Drives the app's Matter set-up steps: each public method starts one repository call or device
 * check and reports the outcome through its own LiveData, which the UI observes. Certificate
 * material (PKI string, CAC and NOC lists), node ids, controller lists, device support and DCL
 * model data each have their own output. Most failures share errorInfoLiveData as a (code,
 * message) pair, so observers cannot tell from that pair alone which call failed. The LAN check
 * looks up the leader, then its network info, then runs two mDNS browses in order through the
 * MdnsUtil singleton and two PublishSubjects. These subjects are reused by every discovery run.
 */
package com.drabevan.module.matter.request.model

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdServiceInfo
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntityList
import com.drabevan.module.matter.bean.MatterSignupBody
import com.drabevan.module.matter.bean.WriteMatterBody
import com.drabevan.module.matter.request.bean.DclModelEntity
import com.drabevan.module.matter.request.bean.DeviceInfo
import com.drabevan.module.matter.request.bean.MatterCertEntity
import com.drabevan.module.matter.request.bean.PkiEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import com.drabevan.module.matter.utils.MatterWifiUtils
import com.drabevan.module.smart_connect.model.wifi.MdnsUtil
import com.uber.autodispose.AutoDispose
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Every subscription is bound to this view model through AutoDispose, so work still running is
 * disposed when the view model's scope ends. Results are delivered with postValue, so callbacks
 * may run on any thread.
 */
class MatterViewModel : BaseViewModel() {
    private val TAG = "MatterViewModel"

    /**
     * Created on first use and shared by every call below.
     */
    private val repository by lazy { MatterRepository() }

    /**
     * The public read-only views below are assigned during construction, so each lazy backing
     * field is created at that point.
     */
    private val _pkiEntity by lazy { MutableLiveData<PkiEntity>() }
    val pkiEntity: LiveData<PkiEntity> = _pkiEntity

    private val _cacEntity by lazy { MutableLiveData<List<MatterCertEntity>>() }
    val cacEntity: LiveData<List<MatterCertEntity>> = _cacEntity

    private val _nocEntity by lazy { MutableLiveData<List<MatterCertEntity>>() }
    val nocEntity: LiveData<List<MatterCertEntity>> = _nocEntity

    private val _controllerDeviceList by lazy { MutableLiveData<List<DeviceInfo>>() }
    val controllerDeviceEntities: LiveData<List<DeviceInfo>> = _controllerDeviceList

    /**
     * The first value is the server errorCode, an ApiException errCode, UNKNOWN_MSG_EXCEPTION_CODE
     * or GET_DCL_ERROR. The second is the matching message.
     */
    val errorInfoLiveData: MutableLiveData<Pair<Int?, String?>> by lazy { MutableLiveData() }
    /**
     * Used whenever the failure is not an ApiException and so carries no server code.
     */
    private var UNKNOWN_MSG_EXCEPTION_CODE = -1

    /**
     * Holds (nid, (success, message)). It is posted only by the deprecated bindMatterToUser.
     */
    val accessResult: MutableLiveData<Pair<String?, Pair<Boolean, String?>>> by lazy { MutableLiveData() }

    /**
     * Receives null when the server returns no node ids.
     */
    val nodeIdLiveData: MutableLiveData<String> = MutableLiveData()

    val matterWriteResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * These two service types are browsed one after the other by discovery. The leader's address
     * must appear under both.
     */
    private val MATTER_REG_TYPE = "_matter._tcp."
    private val MESH_REG_TYPE = "_meshcop._udp."
    /**
     * The limit covers both browse stages together. When it runs out, the check yields false
     * instead of an error.
     */
    private val TIMEOUT_MDNS_SEARCH = 30L // 搜索mdns超时时间

    /**
     * Holds (0, null) on success. Otherwise it holds the server or exception code with its
     * message.
     */
    val matterSignupResultLiveData: MutableLiveData<Pair<Int, String?>> by lazy {
        MutableLiveData()
    }

    /**
     * getDclModel reports every failure with this code, including API errors that carry their own
     * code.
     */
    var GET_DCL_ERROR = -100
    /**
     * Receives false when the mDNS check fails as well as when it finds no match.
     */
    val sameNetworkResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val matterDeviceSupportLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val matterDeviceDclModel: MutableLiveData<DclModelEntity> by lazy {
        MutableLiveData<DclModelEntity>()
    }

    /**
     * A PublishSubject keeps no history, so only services reported after findIp subscribes can
     * match.
     */
    private val regType1Subject: PublishSubject<NsdServiceInfo> =
        PublishSubject.create()

    private val regType2Subject: PublishSubject<NsdServiceInfo> =
        PublishSubject.create()


    /**
     * Success means errorCode == 0. A transport failure also posts false, with the throwable's
     * message.
     */
    @Deprecated("use matterSignup")
    fun bindMatterToUser(aqaraLinkForMatterEntityList: AqaraLinkForMatterEntityList) {
        val nid = aqaraLinkForMatterEntityList.nid;
        repository.bindMatterToUser(aqaraLinkForMatterEntityList)
            .`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({
                if (it.errorCode == 0) {
                    accessResult.postValue(Pair(nid, Pair(true, it.message)))
                } else {
                    accessResult.postValue(Pair(nid, Pair(false, it.message)))
                }
                Logs.i(TAG, "bindUserResult:${it.data}")
            }, {
                it.printStackTrace()
                Logs.e(TAG, "bindUserResult error:${it.message}")
                accessResult.postValue(Pair(nid, Pair(false, it.message)))
            })
    }

    /**
     * Nothing is posted in three cases: the outer response is not a success, the inner response is
     * neither success nor error, or the leader has no lanIp. Otherwise the final answer goes to
     * sameNetworkResultLiveData.
     */
    fun queryMatterLeaderWifiInfo(context: Context, positionId: String) {
        repository.queryMatterControllerLeader(positionId)
            .`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({
                // First looks up the leader for the position, then that leader's network info. A
                // failure of this outer lookup posts to errorInfoLiveData.
                if (it.isSuccess) {
                    repository.queryNetworkInfo(it.data.matterLeaderId)
                        .observeOn(Schedulers.io())
                        .`as`(AutoDispose.autoDisposable(this@MatterViewModel))
                        .subscribe({
                            if (it.isSuccess) {
                                val ip = it.data.lanIp
                                if (ip != null) {
                                    // Uses the two-stage mDNS check, not checkIfSameLAN.
                                    checkIfSameLanWithMdns(context, ip)
                                        .`as`(AutoDispose.autoDisposable(this@MatterViewModel))
                                        .subscribe({ result ->
                                            Logs.e(TAG, " same network:${result}")
                                            sameNetworkResultLiveData.postValue(result)
                                        }, { throwable ->
                                            Logs.e(TAG, " same network error:${throwable}")
                                            // A discovery error is reported as "not on the same
                                            // network", not through errorInfoLiveData.
                                            sameNetworkResultLiveData.postValue(false)
                                        })
                                }
                            } else if (it.isError) {
                                errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                            }
                        }, {
                            if (it is ApiException) {
                                Log.d(TAG, "queryMatterLeaderWifiInfo api exception")
                                errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                            } else {
                                errorInfoLiveData.postValue(
                                    Pair(
                                        UNKNOWN_MSG_EXCEPTION_CODE,
                                        it.message
                                    )
                                )
                            }
                        })
                }
            }, {
                if (it is ApiException) {
                    Log.d(TAG, "queryMatterControllerLeader api exception")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * traitId defaults to null and is passed unchanged in the signup body.
     */
    fun matterSignup(positionId: String, nid: String, traitId: String? = null) {
        repository.matterDeviceSignup(MatterSignupBody(positionId, nid, traitId))
            .`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({ response ->
                if (response.isSuccess) {
                    matterSignupResultLiveData.postValue(Pair(0, null))
                } else if (response.isError) {
                    matterSignupResultLiveData.postValue(
                        Pair(
                            response.errorCode,
                            response.message
                        )
                    )
                }
            }, { throwable ->
                throwable.printStackTrace()
                Logs.e(TAG, "matter signup fail:${throwable}")
                if (throwable is ApiException) {
                    Log.d(TAG, "matterSignup api exception")
                    // The output pair needs a non-null Int, so a missing errCode falls back to -1.
                    val errorCode = throwable.errCode ?: UNKNOWN_MSG_EXCEPTION_CODE
                    matterSignupResultLiveData.postValue(Pair(errorCode, throwable.errMsg))
                } else {
                    matterSignupResultLiveData.postValue(
                        Pair(
                            UNKNOWN_MSG_EXCEPTION_CODE,
                            throwable.message
                        )
                    )
                }
            })

    }

    /**
     * The result is true only when the device is connected and the target is on the same LAN or
     * reachable. For example: connected, not same LAN, reachable gives true; not connected gives
     * false whatever the other two say. The work runs on Schedulers.io().
     */
    fun checkIfSameLAN(context: Context, ipToCheck: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            try {
                val isIPAddressReachable = MatterWifiUtils.isIPAddressReachable(ipToCheck)
                val isNetworkConnect = MatterWifiUtils.isConnectedToNetwork(context)
                val isSame = MatterWifiUtils.isSameLAN(context, ipToCheck)
                Logs.e("same network ${isIPAddressReachable}" + " isSameLan:${isSame} isNetworkConnect:${isNetworkConnect}")
                emitter.onSuccess((isSame || isIPAddressReachable) && isNetworkConnect)
            } catch (e: Exception) {
                // On an exception the error goes to errorInfoLiveData and to the emitter.
                errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, e.message))
                // tryOnError does not throw if the subscriber has already been disposed.
                emitter.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    @SuppressLint("AutoDispose")
    fun checkIfSameLanWithMdns(context: Context, ipToCheck: String): Single<Boolean> {
        Log.e(TAG, "targetIp:$ipToCheck")
        // Browses the Matter type first and the mesh type second.
        return discovery(context, MATTER_REG_TYPE, MESH_REG_TYPE, ipToCheck)
    }

    /**
     * Stage one browses regType1 until a service's host address equals targetIp. It then stops,
     * waits 500 ms, and browses regType2 for that same address. findIp only emits addresses equal
     * to targetIp, so the map yields true once both stages match. After TIMEOUT_MDNS_SEARCH
     * seconds the result falls back to false. A failed stop surfaces as an error.
     */
    @SuppressLint("AutoDispose")
    fun discovery(
        context: Context,
        regType1: String,
        regType2: String,
        targetIp: String
    ): Single<Boolean> {
        Log.d(TAG, "find ip1")
        // startDiscovery completes as soon as the browse is started, so findIp subscribes right
        // after that.
        val flowable: Single<String> =
            startDiscovery(context, regType1, regType1Subject).andThen(
                findIp(regType1Subject, targetIp)
            )
        return flowable.flatMap {
            Log.d(TAG, "find ip2")
            // The first browse is stopped, and the code pauses briefly before the second one
            // starts on the MdnsUtil singleton.
            return@flatMap stopDiscovery().delay(500, TimeUnit.MILLISECONDS).andThen(
                startDiscovery(
                    context,
                    regType2, regType2Subject
                )
            )
                .andThen(findIp(regType2Subject, it))
        }.map {
            // `it` comes from a findIp match on targetIp, so this comparison only sees equal
            // strings.
            it == targetIp
        }.timeout(TIMEOUT_MDNS_SEARCH, TimeUnit.SECONDS, Single.just(false))
            .doFinally {
                // Runs after success, timeout, error or disposal, so a browse is never left
                // running by this chain. This stop call is not tied to any scope.
                stopDiscovery().subscribe()
            }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Asks MdnsUtil to browse regType and completes at once. Services found later are pushed into
     * the given subject, and null results are dropped.
     */
    private fun startDiscovery(
        context: Context,
        regType: String,
        subject: PublishSubject<NsdServiceInfo>
    ) =
        Completable.create { e ->
            MdnsUtil.getInstance().startNsdDiscovery(context, regType) { nsdServiceInfo ->
                nsdServiceInfo?.let {
                    subject?.onNext(nsdServiceInfo)
                }
            }
            e.onComplete()
        }

    /**
     * Completes when MdnsUtil reports the browse stopped. It errors when the callback reports
     * false.
     */
    private fun stopDiscovery() = Completable.create {
        MdnsUtil.getInstance().stopDiscovery(object : (Boolean) -> Unit {
            override fun invoke(isStop: Boolean) {
                if (isStop)
                    it.onComplete()
                else
                    it.onError(Throwable("Failed to stop discovery"))
            }
        })
    }

    /**
     * Maps each found service to its host address and keeps the first one equal to targetIp.
     * take(1) ends the stream there, and firstOrError turns that item into the Single's value.
     * repeatWhen resubscribes 500 ms after any completion that came without a match.
     */
    @SuppressLint("AutoDispose")
    private fun findIp(
        subject: PublishSubject<NsdServiceInfo>,
        targetIp: String
    ): Single<String> {
        return subject
            .map {
                it.host.hostAddress
            }.filter { targetIp == it }
            .take(1)
            .repeatWhen { completions -> completions.delay(500, TimeUnit.MILLISECONDS) }
            .firstOrError()
    }

    /**
     * The map is copied into the body, so later changes to the caller's map do not affect the
     * request. The output is true on a success response and false on an error response or failure.
     */
    fun writeAttrForMatter(did: String, data: Map<String, String>, type: Int) {
        val body = WriteMatterBody()
        body.did = did
        body.data = data.toMutableMap()
        body.type = type
        repository.writeAttrForMatter(body)
            .`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({ response: ApiResponseWithJava<String> ->
                if (response.isSuccess) {
                    matterWriteResultLiveData.postValue(true)
                } else if (response.isError) {
                    matterWriteResultLiveData.postValue(false)
                }
            }, { throwable: Throwable ->
                throwable.printStackTrace()
                Logs.e(TAG, "writeAttrForMatter fail:" + throwable.message)
                matterWriteResultLiveData.postValue(false)
            })
    }

    /**
     * get the pki string
     */
    fun obtainPki(url: String, optional1: String?, optional2: String?) {
        // The raw response string is parsed with fastjson into PkiEntity. If parsing fails, null
        // is posted to pkiEntity, so observers must treat null as a bad body. Transport failures
        // go to errorInfoLiveData instead.
        repository.obtainPki(optional1, optional2).`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({
                Logs.d("cert info:$it")
                var entity: PkiEntity? = null
                try {
                    entity = JSON.parseObject(it, PkiEntity::class.java)
                    _pkiEntity.postValue(entity)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Logs.e("parsePke  exception:${e.message}")
                    _pkiEntity.postValue(null)
                }
            }, {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e("obtainPki api exception:$errCode $errMsg")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    Logs.e("obtainPki api exception:${it.message}")
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * Posts the generated list to cacEntity, the same output that getFamilyCac fills with an
     * existing list.
     */
    fun generateCac(positionId: String) {
        repository.generateCac(positionId).`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({
                if (it.isError) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                } else if (it.isSuccess) {
                    _cacEntity.postValue(it.data)
                }
            }, {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e(TAG, "generateCac api exception $errCode $errMsg")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    Logs.e(TAG, "generateCac api exception ${it.message}")
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))

                }
            })
    }

    /**
     * Sends the CSR for positionId. A success posts the returned certificate list to nocEntity.
     */
    fun generateNoc(positionId: String, csr: String) {
        repository.generateNoc(positionId, csr)
            .`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({
                if (it.isError) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                } else if (it.isSuccess) {
                    _nocEntity.postValue(it.data)
                }
            }, {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e(TAG, "generateNoc api exception $errCode $errMsg")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    Logs.e(TAG, "generateNoc api exception ${it.message}")
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * If the server returns a null or empty list, this falls back to generateCac for the same
     * position. cacEntity then receives either the existing list or the newly generated one.
     */
    fun getFamilyCac(positionId: String) {
        repository.getFamilyCac(positionId).`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({
                if (it.isError) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                } else if (it.isSuccess) {
                    if (it.data.isNullOrEmpty()) {
                        generateCac(positionId)
                    } else {
                        _cacEntity.postValue(it.data)
                    }
                }
            }, {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e(TAG, "getFamilyCac api exception$errCode $errMsg")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    Logs.e(TAG, "getFamilyCac api exception${it.message}")
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * Only the first returned node id is used. For example, ["a", "b"] posts "a", and a null or
     * empty list posts null.
     */
    fun generateNodeId(positionId: String) {
        repository.generateNodeId(positionId)
            .`as`(AutoDispose.autoDisposable(this@MatterViewModel))
            .subscribe({
                if (it.isSuccess) {
                    if (it.data.nodeIds.isNullOrEmpty()) {
                        nodeIdLiveData.postValue(null)
                    } else {
                        nodeIdLiveData.postValue(it.data.nodeIds[0])
                    }
                } else if (it.isError) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                }
            }, {
                if (it is ApiException) {
                    Log.d(TAG, "generateNodeId api exception")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * Any response that is neither an error nor loading has its data posted, even if that data is
     * null.
     */
    fun getControllerInfoList(positionId: String, traitId: String) {
        repository.getControllerInfoList(positionId, traitId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isError) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                } else if (!it.isLoading) {
                    _controllerDeviceList.postValue(it.data)
                }
            }, {
                if (it is ApiException) {
                    Log.d(TAG, "getControllerInfoList api exception")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * A deviceTypeId of zero or less skips the server and reports support at once. For example,
     * deviceTypeId 0 posts true without any network call.
     */
    fun queryMatterDeviceIfSupport(vid: Int, pid: Int, deviceTypeId: Int) {
        if (deviceTypeId <= 0) {
            matterDeviceSupportLiveData.postValue(true)
            return
        }
        repository.queryMatterDeviceIfSupport(vid, pid, deviceTypeId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess) {
                    matterDeviceSupportLiveData.postValue(it.data.access)
                } else if (it.isError) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                }
            }, {
                if (it is ApiException) {
                    Log.d(TAG, "queryMatterDeviceIfSupport api exception")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * The body must contain a "model" object. Without one, getJSONObject returns null, the next
     * call throws, and GET_DCL_ERROR is posted. fastjson's getIntValue gives 0 for an absent key,
     * so a missing deviceTypeId becomes 0. If that value is passed on, queryMatterDeviceIfSupport
     * treats it as supported.
     */
    fun getDclModel(vid: Int, pid: Int) {
        repository.getDclModel(vid, pid)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                try {
                    val jsonObject = JSON.parseObject(it)
                    val dclModelEntity = DclModelEntity(
                        jsonObject.getJSONObject("model").getIntValue("vid"),
                        jsonObject.getJSONObject("model").getIntValue("pid"),
                        jsonObject.getJSONObject("model").getIntValue("deviceTypeId"),
                        jsonObject.getJSONObject("model").getString("productName")
                    )
                    matterDeviceDclModel.postValue(dclModelEntity)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Logs.e(TAG, "getDclModel error:${e.message}")
                    errorInfoLiveData.postValue(Pair(GET_DCL_ERROR, e.message))
                }
            }, {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e(TAG, "getDclModel api exception:$errCode $errMsg")
                    // The ApiException's own errCode is logged but replaced by GET_DCL_ERROR in
                    // the posted pair.
                    errorInfoLiveData.postValue(Pair(GET_DCL_ERROR, it.errMsg))
                } else {
                    Logs.e(TAG, "getDclModel api exception:${it.message}")
                    errorInfoLiveData.postValue(Pair(GET_DCL_ERROR, it.message))
                }
            })
    }
}
