/*
 * A view model for a camera's settings screen that reads and writes device resources through
 * CameraRepository and reports results through LiveData and single-shot events. Call initViewModel
 * first, because most calls use the stored did. getDeviceSettingConfig loads a UI config into
 * mConfigUIEntity and then calls queryDataList. queryDataList merges cloud-storage status with the
 * view data, rebuilds deviceDatakeyDataMap and emits "KEY_SUCCESS" or "KEY_FAIL" on
 * settingConfigData. A successful write through changeAttrValue schedules a refresh signal five
 * seconds later, and queryResKeyValue cancels that signal if it is still pending; the suspend
 * functions return repository responses directly.
 */
package com.drabevan.module.camera.setting

import com.drabevan.module.camera.R

import android.text.TextUtils
import android.util.ArrayMap
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.exception.ResponseError
import com.drabevan.module.camera.lg.entity.WidgetData
import com.drabevan.module.camera.model.api.CameraSettingResponse
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.SecurityGuardEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.setting.network.Callback
import com.drabevan.module.camera.setting.network.DevicesHelper
import com.drabevan.module.camera.setting.network.HttpHelper
import com.drabevan.module.camera.setting.network.SettingConfigUIEntity
import com.evririo.aqara.application.utils.JsonUtils
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class SettingViewModel : BaseViewModel() {
    /**
     * Empty until initViewModel runs; every method without its own did parameter sends this value
     * to the repository.
     */
    var did: String = ""
        private set
    val model: String = ""
    /**
     * Filled by queryResKeyValue with attribute-to-value pairs, kept in the order they were
     * inserted.
     */
    val resKeyValueMapLiveData = MutableLiveData<MutableMap<String, String>>()
    /**
     * The pending five-second timer from changeAttrValue. It is disposed before a new timer starts
     * and when queryResKeyValue begins, so at most one delayed refresh is queued.
     */
    private var delayRefreshSubscribe: Disposable? = null
    /**
     * true asks observers to refresh. changeSecurityEventEnableState posts false when its request
     * fails.
     */
    val singleRefreshLiveEvent: MutableLiveData<Boolean> = SingleLiveEvent()
    /**
     * Receives every response from changeAttrValue, including failed ones.
     */
    val writeResLiveEvent: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    /**
     * Set to true only when changeSecurityEventEnableState fails with an ApiException whose
     * errCode is 7302.
     */
    val cameraOpenLimitLiveEvent: MutableLiveData<Boolean> = SingleLiveEvent()
    val localEventAllCloseLiveEvent: MutableLiveData<Boolean> = SingleLiveEvent()
    val humanSenceEvent: MutableLiveData<Boolean> =  MutableLiveData(false)
    val mobileSenceEvent: MutableLiveData<Boolean> =  MutableLiveData(false)

    /**
     * Created on first use, not when the view model is constructed.
     */
    private val cameraRepository by lazy {
        CameraRepository()
    }
    /**
     * 在这里设置防区状态的liveData
     */
    val securityGuardEventLiveData = MutableLiveData<SecurityGuardEntity>()
    val detectionSensitivityData: MutableLiveData<String> = SingleLiveEvent()
    val detectionIntervalData: MutableLiveData<String> = SingleLiveEvent()

    /**
     * Must run before the methods that rely on the did property; otherwise they send an empty id.
     */
    fun initViewModel(did: String) {
        this.did = did
    }


    /**
     * Wraps the pair in a one-entry map, so a single write gets the same delayed-refresh behaviour
     * as a batch write.
     */
    fun changeAttrValue(resId: String, resValue: String) {
        changeAttrValue(mapOf<String, String>(Pair(resId, resValue)))
    }


    /**
     * Writes the given resources; on success a refresh is signalled after 5 seconds.
     */
    fun changeAttrValue(resToValue: Map<String, String>) {
        // The subscription is bound to this view model through AutoDispose, so the response and
        // the timer are dropped once the view model is cleared.
        cameraRepository.writeResource(
            did,
            resToValue
        )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                writeResLiveEvent.value = it
                // An empty response counts as success. Disposing the old timer first means two
                // quick successful writes produce one refresh, five seconds after the later one.
                if (it.isSuccess || it.isEmpty) {
                    delayRefreshSubscribe?.dispose()
                    delayRefreshSubscribe =
                        Observable.timer(5, TimeUnit.SECONDS)
                            .`as`(AutoDispose.autoDisposable(this))
                            .subscribe {
                                // Observable.timer emits on RxJava's computation scheduler, so
                                // postValue is used rather than setting value directly.
                                singleRefreshLiveEvent.postValue(true)
                            }
                } else if (it.isError) {

                }
            }
    }

    /**
     * Hands the raw response to the caller's consumer. No refresh timer is scheduled, unlike
     * changeAttrValue.
     */
    fun writeSettingAttrValue(
        attrsMap: Map<String, String>,
        apiResponse: Consumer<ApiResponseWithJava<String>>
    ) {
        cameraRepository.writeResource(
            did,
            attrsMap
        ).`as`(AutoDispose.autoDisposable(this)).subscribe(apiResponse)
    }

    /**
     * Same as the overload above, but writes to the given device id instead of the stored did.
     */
    fun writeSettingAttrValue(
        did: String,
        attrsMap: Map<String, String>,
        apiResponse: Consumer<ApiResponseWithJava<String>>
    ) {
        cameraRepository.writeResource(
            did,
            attrsMap
        ).`as`(AutoDispose.autoDisposable(this)).subscribe(apiResponse)
    }

    /**
     * Maps the outcome onto singleRefreshLiveEvent. SUCCESS posts true, LOADING posts nothing, and
     * API_ERROR or any other status posts false.
     */
    fun changeSecurityEventEnableState(observerSubjectId: String, enable: Boolean) {
        cameraRepository.changeSecurityGuardEnableStateV2(observerSubjectId, enable)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                when (it.status) {
                    ApiResponseWithJava.Status.SUCCESS -> {
                        singleRefreshLiveEvent.postValue(true)
                    }
                    ApiResponseWithJava.Status.API_ERROR -> {
                        singleRefreshLiveEvent.postValue(false)
                    }
                    ApiResponseWithJava.Status.LOADING -> {

                    }
                    else -> {
                        singleRefreshLiveEvent.postValue(false)
                    }

                }
            }, {
                it.printStackTrace()
                // An ApiException with errCode 7302 goes to cameraOpenLimitLiveEvent instead of a
                // refresh; any other errCode posts false.
                if (it is ApiException) {
                    if (it.errCode != 7302) {
                        singleRefreshLiveEvent.postValue(false)
                    } else {
                        cameraOpenLimitLiveEvent.postValue(true)
                    }
                } else {
                    // Non-API errors show the network-error toast. This callback is on the main
                    // thread because of the observeOn above.
                    Toast.makeText(
                        getApp(),
                        getApp().getString(R.string.camera_setting_network_error_toast),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    singleRefreshLiveEvent.postValue(false)
                }
            })


    }

    /**
     * Replaced only when a config response has code 0 and the message "Success". While it is null,
     * queryDataList does nothing.
     */
    var mConfigUIEntity: SettingConfigUIEntity? = null
    /**
     * Starts as "1.0". getDeviceSettingConfig overwrites it with a string even when the version is
     * null (see below).
     */
    var mVersion : String?= "1.0"
    val GET_CLOUD_SUBSCRIBE_STATE_V2 = "app/v1.0/lumi/vas/dev/open/status"
    /**
     * Adapts the callback-based POST into a Single that emits once. A null or empty body yields a
     * default-constructed status instead of an error, and a failure becomes a ResponseError
     * carrying the code and message.
     */
    fun getCloudStorageSubscribeInfoV2(deviceId: String): Single<CloudStorageServiceStatusV2> {
        return Single.create {
            val params = HashMap<String, Any>()
            params["did"] = deviceId
            HttpHelper.getInstance()
                .post(GET_CLOUD_SUBSCRIBE_STATE_V2, params, object : Callback<String> {
                    override fun onSuccess(data: String?) {
                        var subscribeInfo =
                            CloudStorageServiceStatusV2()
                        if (!TextUtils.isEmpty(data)) {
                            subscribeInfo = JSON.parseObject(
                                data,
                                CloudStorageServiceStatusV2::class.java
                            )
                        }
                        it.onSuccess(subscribeInfo)
                    }

                    override fun onFailed(code: Int, message: String?) {
                        it.onError(ResponseError(code, message))
                    }

                })
        }

    }

    val GET_CLOUD_OPEN_STATE = "app/v1.0/lumi/vas/device/share/open/status"
    /**
     * Works like getCloudStorageSubscribeInfoV2: an empty body emits a default
     * CloudStorageServiceOpenStatus, and a failure emits a ResponseError.
     */
    fun getCloudStorageSubscribeOpenStatus(deviceId: String): Single<CloudStorageServiceOpenStatus> {
        return Single.create<CloudStorageServiceOpenStatus> {
            val params = HashMap<String, Any>()
            params["did"] = deviceId
            HttpHelper.getInstance()
                .post(GET_CLOUD_OPEN_STATE, params, object : Callback<String> {
                    override fun onSuccess(data: String?) {
                        var openStatus =  CloudStorageServiceOpenStatus()
                        if (!TextUtils.isEmpty(data)) {
                             openStatus  = JSON.parseObject(
                                data,
                                CloudStorageServiceOpenStatus::class.java
                            )
                            it.onSuccess(openStatus)
                        }else{
                            it.onSuccess(openStatus)
                        }
                    }

                    override fun onFailed(code: Int, message: String?) {
                        it.onError(ResponseError(code, message))
                    }
                })
        }

    }

    /**
     * Two stages: fetch the config, then call queryDataList, which invokes the callback. If no
     * config has ever been stored, queryDataList returns without calling the callback at all.
     */
    fun getDeviceSettingConfig(callback: (success: Boolean) -> Unit={}){
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "getDeviceSettingConfig() did=$did")
        cameraRepository.getDeviceSettingConfig2(did,"").observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(this)).subscribe({
                if(it!=null){
                    val cameraSetting:CameraSettingResponse = JSON.parseObject(it,CameraSettingResponse::class.java)
                    val msgCode = cameraSetting.code
                    val mesg = cameraSetting.message
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "cameraSetting() cameraSetting.code =$msgCode  cameraSetting.message=$mesg")
                    // The message comparison ignores case, so "success" also passes. Any other
                    // code leaves the previous config in place.
                    if(cameraSetting.code ==0 && "Success".equals(cameraSetting.getMessage(),true)){
                        mConfigUIEntity = cameraSetting.result
                        // A null version becomes the text "null" through the null-safe toString,
                        // not a null mVersion. For example, a null version makes getVersion return
                        // "null" rather than "2".
                        mVersion = mConfigUIEntity?.version.toString()
                    }
                }
            queryDataList(did, callback)
        },{
            // Only errors from the config request reach this branch; errors inside queryDataList
            // report through its own handlers.
            callback(false)
        })
    }

    /**
     * Cancelling the timer first means a read that starts within five seconds of a successful
     * write suppresses that write's refresh signal.
     */
    fun queryResKeyValue(listAttr: List<String>) {
        delayRefreshSubscribe?.dispose()
        cameraRepository.readResource(did, listAttr)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess || it.isEmpty) {
                    val res = it.data
                    val resKeyValueMap2= linkedMapOf<String, String>()
                    // If the home point is requested, a placeholder with mode 0 and x and y of 999
                    // is inserted first. A real value with the same key replaces it in putAll but
                    // keeps the first insertion position.
                    if(listAttr.contains("PTZ_home_point")){
                        resKeyValueMap2.put("PTZ_home_point","{ \"mode\": 0,  \"x\": 999,  \"y\": 999}")
                    }
                    // If the data is null or empty, the posted map holds only the placeholder
                    // (when requested) or nothing at all.
                    res?.takeIf { it.size > 0 }?.let { current ->

                        current.find {
                               it.attr =="PTZ_home_point"
                        }?.let {
                            val obj = it.value
                        }

                        val map = linkedMapOf<String, String>()
                        current.forEach {
                            // A null attribute becomes an empty key, and duplicate attributes keep
                            // the last value.
                            map.put(it.attr.orEmpty(), it.value.orEmpty())
                        }
                        resKeyValueMap2.putAll(map)
                    }
                    // No observeOn is applied here, so postValue lets the result arrive from any
                    // thread. Non-success responses post nothing.
                    resKeyValueMapLiveData.postValue(resKeyValueMap2)
                }
            }
    }

    /**
     * Only logs the outcome; the caller receives no result or event.
     */
    fun subscribeDeviceProp(attrList: List<String>) {
        cameraRepository.subscribeDeviceProp(did, attrList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess || it.isEmpty) {
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "subscribeDeviceProp() isSuccess =$it  attrList=$attrList")
                } else if (it.isError) {
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "subscribeDeviceProp() isError =$it")
                } else {
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "subscribeDeviceProp() other =$it")
                }
            }
    }


    /**
     * Sends the same request as subscribeDeviceProp and differs only in its log text.
     */
    fun subscribeDevicePropAttr(attrList: List<String>){
        cameraRepository.subscribeDeviceProp(did,attrList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess || it.isEmpty) {
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "subscribeDevicePropAttr()  isSuccess=$it")
                } else if (it.isError) {
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "subscribeDevicePropAttr()  isError=$it")
                } else {
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "subscribeDevicePropAttr()  other=$it")
                }
            }
    }

    /**
     * Fire-and-forget: both success and error results are ignored.
     */
    fun unsubscribeDeviceProp(attrList: List<String>) {
        cameraRepository.unsubscribeDeviceProp(did, attrList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * Same request as unsubscribeDeviceProp, with the result likewise ignored.
     */
    fun unsubscribeDevicePropAttr(attrList: List<String>) {
        cameraRepository.unsubscribeDeviceProp(did, attrList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }


    /**
     * Maps each dataKey to its WidgetData. updateSettingValueFromViewDataJSONStr rebuilds it, and
     * queryDataKey changes values of existing entries in place.
     */
    val deviceDatakeyDataMap = ArrayMap<String, WidgetData>()
    /**
     * Carries the text "KEY_SUCCESS" or "KEY_FAIL" to the settings UI.
     */
    val settingConfigData :MutableLiveData<String> = SingleLiveEvent()

    /**
     * Reads four fixed resource ids and updates only entries already present in
     * deviceDatakeyDataMap; unknown keys are skipped, so the view data must be loaded first.
     * Setting value requires resuming on the main thread, and a failed read emits nothing.
     */
    suspend fun queryDataKey(did: String,function: (success:Boolean) -> Unit = {}) {
        val list = arrayListOf<String>("14.77.701", "14.106.85", "14.107.85", "14.115.85")
        val result = queryResourceKotlin(did, list)
        if (result.isSuccess || result.isEmpty) {
            result.data?.data?.forEach {
                if (it != null) {
                    val widgetData = deviceDatakeyDataMap.get(it.dataKey)
                    widgetData?.value = it.value
                }
            }
            settingConfigData.value = "KEY_SUCCESS"
            AppLog.i(SettingDetectionFragment::class.java, "GROUP_CAMERA", "result=$result")
        }

    }

    /**
     * Returns at once while mConfigUIEntity is null. Both cloud calls fall back to default objects
     * on error, so only a view-data failure or a parse error in the zipper leads to KEY_FAIL and
     * callback(false).
     */
    fun queryDataList(did:String,callback: (success: Boolean) -> Unit = {}){
        val entity = mConfigUIEntity
        if(entity!=null){
            val singleCloudStorageSubscribeV2 =
                getCloudStorageSubscribeInfoV2(did).
                onErrorReturn({ CloudStorageServiceStatusV2() })
            val singleCloudOpenStatus = getCloudStorageSubscribeOpenStatus(did).
                                          onErrorReturn { CloudStorageServiceOpenStatus() }
            val singleViewData = DevicesHelper.getInstance().queryView(did, "detail",entity.options,entity.version)

            Single.zip<CloudStorageServiceStatusV2, CloudStorageServiceOpenStatus, String, String>(
                singleCloudStorageSubscribeV2,singleCloudOpenStatus,singleViewData,
            { cloudServiceV2, cloudStorageServiceOpenStatus, viewData ->
                // append the cloud service state entries to the view data
                val viewDataJSON = JSONObject(viewData)
                // org.json throws if the view data has no "data" array; that error fails the zip
                // and takes the KEY_FAIL path.
                val dataArray = viewDataJSON.getJSONArray("data")
                val setting0 = JSONObject().also {
                    it.put("dataKey", "pay_service_type_0")
                    it.put("time", System.currentTimeMillis())
                    // A closed service gives "0" and anything else gives "1". When the status
                    // request failed, the default object decides the value.
                    it.put("value", if (cloudStorageServiceOpenStatus.isClosed()) "0" else "1")
                }

                dataArray.put(setting0)
                val pay_service_type_str = JSONObject().also {
                    it.put("dataKey", "pay_service_type_str")
                    it.put("time", System.currentTimeMillis())
                    // Holds the tips text from the V2 status, which comes from the default object
                    // when that request failed.
                    it.put("value", cloudServiceV2.tips)
                }
                dataArray.put(pay_service_type_str)
                val viewData2 = viewDataJSON.toString()
                viewData2
            }).observeOn(AndroidSchedulers.mainThread()).map {
                // This runs on the main thread, rebuilds deviceDatakeyDataMap, and runs
                // before the success callback and the KEY_SUCCESS event.
                updateSettingValueFromViewDataJSONStr(it)
                mConfigUIEntity?.cleraData()
                it
            }.`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    callback(true)
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "subscribe   KEY_SUCCESS")
                    // Runs on the main thread because of the earlier observeOn, so value can be
                    // set directly.
                    settingConfigData.value = "KEY_SUCCESS"
                },{
                    callback(false)
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "subscribe   KEY_FAIL")
                    settingConfigData.value = "KEY_FAIL"
                })
        }
    }
    /**
     * Writes the same value to two resource ids. On success it posts a detection-refresh event on
     * the bus and calls callback(true); on error it calls callback(false). Any other status is
     * only logged, and the callback is not called.
     */
    fun setCombineDuration(did:String,value: String,callback: (success:Boolean) -> Unit ={}) {
        val attrsMap = hashMapOf<String, String>()
        attrsMap.put("14.115.85",value)
        attrsMap.put("14.107.85",value)
        writeSettingAttrValue(did,attrsMap, Consumer {
            if (it.isSuccess || it.isEmpty) {
                val mEvent =
                    com.drabevan.module.camera.config.LiveEventData(
                        "CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA",
                        ""
                    )

                LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java)
                    .post(
                        mEvent
                    )
                callback(true)
                AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "setCombineDuration() isSuccess attrsMap=$attrsMap")
            } else  {
                if(it.isError){
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "setCombineDuration() isError=${it.data}  ${it.message}")
                    callback(false)
                }else{
                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "setCombineDuration() other")
                }
            }
        })

    }

    /**
     * Returns the repository response unchanged after logging it and the requested ids.
     */
    suspend fun queryResourceKotlin(
        did: String,resList: List<String>): ApiResponseWithJava<ReadPointValueRespondEntity> {
        val result = cameraRepository.queryResourcePointKotlin(did,resList)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "queryResourceKotlin() result=$result  attrs=$resList")
        return result
    }

    /**
     * Returns the raw string response unchanged after logging it.
     */
    suspend fun queryResourceResKotlin(
        did: String,resList: List<String>): ApiResponseWithJava<String> {
        val result = cameraRepository.queryResourceResKotlin(did,resList)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "queryResourceKotlin() result=$result")
        return result
    }

    /**
     * Only a SUCCESS status updates the LiveData, and errors are dropped. Assigning value requires
     * the repository stream to deliver on the main thread.
     */
    fun querySecurityEvent(observerSubjectId: String) {
        cameraRepository.querySecurityGuardEvent(observerSubjectId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    securityGuardEventLiveData.value = it.data
                }
            }
    }



    /**
     * Returns "2" only when mVersion has been set to null from outside, because
     * getDeviceSettingConfig always stores a non-null string.
     */
    fun getVersion(): String {
        return mVersion?:"2"
    }
    /**
     * Null response data becomes an empty list, so a failed request looks the same as a request
     * with no results.
     */
    suspend fun getIntelligentRecognitionList(type: String): List<CloudAlgorithmVideoTypeEntity> {
        val result1: ApiResponseWithJava<List<CloudAlgorithmVideoTypeEntity>> =
            cameraRepository.getIntelligentRecognitionList(did,type)
        val data: List<CloudAlgorithmVideoTypeEntity> = result1.data?: emptyList()
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "getIntelligentRecognitionList() result=$data")
        return data
    }

    /**
     * Returns the repository response unchanged after logging it.
     */
    suspend fun getServiceOpenStatusKotlin(): ApiResponseWithJava<CloudStorageServiceOpenStatus> {
        val result = cameraRepository.syncQueryCloudStorageServiceOpenStatus(did)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "getServiceOpenStatusKotlin() result=$result")
        return result
    }

    /**
     * Called only from updateSettingValueFromViewDataJSONStr, after its input checks pass.
     */
    private fun clearData() {
        deviceDatakeyDataMap.clear()
    }

    /**
     * Null, empty, non-strict or unparseable input returns early and leaves the existing map
     * untouched; only then is the map cleared and rebuilt. notify defaults to false, and
     * queryDataList relies on that so it can emit KEY_SUCCESS itself.
     */
    fun updateSettingValueFromViewDataJSONStr(viewDtaStr: String?, notify: Boolean = false) {
        if (TextUtils.isEmpty(viewDtaStr)) {
            Logs.e(" 别瞎搞。。没数据更新个篮子")
            return
        }
        if (!JsonUtils.isStrictJson(viewDtaStr)) {
            return
        }
        val resultDefaultDataJson = JSON.parseObject(viewDtaStr)
        if (resultDefaultDataJson == null) {
            return
        }
        clearData()
        // A missing "data" array leaves the map empty after clearing.
        resultDefaultDataJson.getJSONArray("data")?.let {
            val count = it.size
            for (index in 0 until count) {
                val item = it.getJSONObject(index)
                // Each item is parsed into WidgetData, and a repeated dataKey keeps the later
                // item.
                deviceDatakeyDataMap.put(item.getString("dataKey"),
                    JSON.parseObject(item.toJSONString(), WidgetData::class.java))
            }
        }
        if (notify)
            settingConfigData.value = "KEY_SUCCESS"

    }

     /**
      * Returns the repository write response unchanged after logging it.
      */
     suspend fun writePointValueNew(
        did: String,
        map: Map<String, String>,
    ): ApiResponseWithJava<String> {

        val result = cameraRepository.writePointValueNew(did, map)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "writePointValueNew() result=$result")
        return result;
    }
    /**
     * Accepts values of any type, unlike the string-only write methods, and logs both the response
     * and the map.
     */
    suspend fun writeResourceKotlin(
        did: String,
        attrsMap: Map<String, Any>,
    ): ApiResponseWithJava<String> {

        val result = cameraRepository.writeResourceKotlin(
            did,
            attrsMap
        )
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "writeResourceKotlin() result=$result。attrsMap=$attrsMap")
        return result;
    }


    /**
     * Returns the repository response for adding the preset position unchanged after logging it.
     */
    suspend fun addPresetPositionKotlin(
        did: String,
        entity: PresetPositionEntity,
    ): ApiResponseWithJava<String> {

        val result = cameraRepository.addPresetPositionKotlin(did, entity)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "addPresetPositionKotlin() result=$result")
        return result;
    }



}
