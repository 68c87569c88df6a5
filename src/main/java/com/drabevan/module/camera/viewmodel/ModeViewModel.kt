package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.RuleEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * The camera page's modes (tracking, detection, white light, time-lapse, close-up) and PTZ cruises of one camera: the
 * mode attributes are read, subscribed and written as device resources; cruises are listed, saved, renamed, run and
 * deleted through the camera repository, and the running one is read from "ptz_cruise".
 */
class ModeViewModel : BaseViewModel() {

    var did = ""
        private set
    var model = ""
        private set
    var deviceName = ""
        private set

    internal val cameraRepository by lazy { CameraRepository() }

    /** Every mode attribute's last value ("1" on); a JSON value is flattened into its own keys. */
    val currentAllModeAttrLiveData = MutableLiveData<Map<String, String>>()
    val changeModeRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()

    val currentHumanTrackingMode = MutableLiveData<Boolean>()
    val currentPetTrackingMode = MutableLiveData<Boolean>()
    val currentCruiseMode = MutableLiveData<Boolean>()
    val currentWhiteLightSwitch = MutableLiveData<Boolean>()
    val currentTimelapseSwitch = MutableLiveData<Boolean>()
    val familyProtectPlanMode = MutableLiveData<Boolean>(false)

    val currentCruiseListLiveData = MutableLiveData<List<CruiseEntity>>()
    /** The id of the cruise the camera runs (or last ran). */
    val currentCruiseTaskLiveData = MutableLiveData<Int>()

    val zoomSeekMode = MutableLiveData<String>()
    val selectAreaSwitch = MutableLiveData<Boolean>()

    /** The mode attributes this page reads, each with what switching it on or off also writes. */
    val ruleEntityMap: Map<String, RuleEntity> = MODE_ATTRS.associateWith { RuleEntity().apply { attr = it } }

    fun initViewModel(did: String, model: String, deviceName: String = "") {
        this.did = did
        this.model = model
        this.deviceName = deviceName
    }

    fun getAttrOpen(attr: String): Boolean = currentAllModeAttrLiveData.value?.get(attr) == "1"

    /** The attributes a change writes: the attribute itself, then its rule's values for that state. */
    fun getResultMap(changeAttr: String, changeValue: String): Map<String, String> {
        val result = linkedMapOf(changeAttr to changeValue)
        val rule = ruleEntityMap[changeAttr] ?: return result
        (if (changeValue == "1") rule.on else rule.off)?.forEach { result[it.attr] = it.value }
        return result
    }

    internal fun updateAllCurrentModeLiveData(map: Map<String, String>) {
        val all = (currentAllModeAttrLiveData.value ?: emptyMap()) + map
        currentAllModeAttrLiveData.postValue(all)
        map["humans_track_enable"]?.let { currentHumanTrackingMode.postValue(it == "1") }
        map["pets_track_enable"]?.let { currentPetTrackingMode.postValue(it == "1") }
        map["ptz_cruise_enable"]?.let { currentCruiseMode.postValue(it == "1") }
        map["white_light_enable"]?.let { currentWhiteLightSwitch.postValue(it == "1") }
        map["camera_timelapse_switch"]?.let { currentTimelapseSwitch.postValue(it == "1") }
    }

    fun queryAllModeFlowable(update: Boolean = true): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> =
        cameraRepository.readResource(did, MODE_ATTRS).doOnNext(QueryAllModeFlowableHandler(update, this))

    fun queryAllMode() {
        queryAllModeFlowable().`as`(AutoDispose.autoDisposable(this)).subscribe(QueryAllModeHandler, {})
    }

    fun subscribeAllMode() {
        cameraRepository.subscribeDeviceProp(did, MODE_ATTRS).`as`(AutoDispose.autoDisposable(this))
            .subscribe(SubscribeAllModeHandler, {})
    }

    /** Writes one mode (with what its rule adds); on success the new values are shown at once. */
    fun writeNewMode(attr: String, value: String, callback: (ApiResponseWithJava<String>) -> Unit = {}) {
        val values = getResultMap(attr, value)
        cameraRepository.writeResource(did, values).`as`(AutoDispose.autoDisposable(this)).subscribe({
            changeModeRespondLiveData.value = it
            if (it.isSuccess || it.isEmpty) updateAllCurrentModeLiveData(values)
            if (!it.isLoading) callback(it)
        }, {})
    }

    fun setCloseUp(did: String, params: Map<String, String>, callback: (Boolean) -> Unit) {
        cameraRepository.writeResource(did, params).`as`(AutoDispose.autoDisposable(this)).subscribe({
            if (it.isLoading) return@subscribe
            val ok = it.isSuccess || it.isEmpty
            if (ok) updateAllCurrentModeLiveData(params)
            callback(ok)
        }, { callback(false) })
    }

    fun familyProtectPlan(did: String) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did = did).`as`(AutoDispose.autoDisposable(this)).subscribe({
            if (it.isSuccess) familyProtectPlanMode.value = it.data.isOpen()
        }, {})
    }

    fun queryCruiseList(): Single<ApiResponseWithJava<List<CruiseEntity>>> =
        cameraRepository.queryCruiseList(did).doOnSuccess { if (it.isSuccess) currentCruiseListLiveData.postValue(it.data ?: emptyList()) }

    /** Refreshes the cruise list; the callback runs once it is done, whatever the result. */
    fun updateLocalCruiseList(callback: (Boolean) -> Unit = UpdateLocalCruiseListHandler) {
        queryCruiseList().`as`(AutoDispose.autoDisposable(this)).subscribe({ callback(true) }, UpdateLocalCruiseErrorHandler(callback))
    }

    fun queryCurrentCruiseTask() {
        cameraRepository.readResourceSingleVersion(did, listOf("ptz_cruise")).`as`(AutoDispose.autoDisposable(this)).subscribe({ response ->
            val value = response.data?.firstOrNull()?.value ?: return@subscribe
            if (isValidJson(value)) JSONObject(value).optString("id").toIntOrNull()?.let { currentCruiseTaskLiveData.postValue(it) }
        }, {})
    }

    fun runCruiseTask(id: Int) {
        cameraRepository.runCruiseTask(did, id).`as`(AutoDispose.autoDisposable(this)).subscribe({
            RunCruiseTaskHandler(it)
            if (it.isSuccess) {
                currentCruiseTaskLiveData.postValue(id)
                updateAllCurrentModeLiveData(mapOf("ptz_cruise_enable" to "1"))
            }
        }, {})
    }

    fun createOrUpdateCruise(cruise: CruiseEntity): Flowable<ApiResponseWithJava<String>> =
        cameraRepository.createOrUpdateCruise(cruise).map(CruiseCreateOrUpdateHandler(cruise, this))

    fun renameCruise(cruise: CruiseEntity): Flowable<ApiResponseWithJava<String>> =
        cameraRepository.createOrUpdateCruise(cruise).map(RenameCruiseHandler(cruise, this))

    /** Deletes a cruise; when it was the running one, cruising shows as stopped. */
    fun deleteCruiseList(id: Int): Single<ApiResponseWithJava<String>> =
        cameraRepository.deleteCruiseItemSingleVersion(id).doOnSuccess { response ->
            if (!response.isSuccess) return@doOnSuccess
            currentCruiseListLiveData.value?.let { list -> currentCruiseListLiveData.postValue(list.filter { it.id != id }) }
            cameraRepository.readResourceSingleVersion(did, listOf("ptz_cruise")).map(CruiseDeletedMatcher(id))
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ if (it) updateAllCurrentModeLiveData(mapOf("ptz_cruise_enable" to "0")) }, DeleteCruiseErrorHandler)
        }

    /** After a cruise is saved, writes its points to the running task when it is the one running. */
    internal fun checkUpdatedCruiseForCurrentStatus(cruise: CruiseEntity): Single<ApiResponseWithJava<String>> =
        cameraRepository.readResourceSingleVersion(did, listOf("ptz_cruise")).map(CruiseUpdatedMatcher(cruise))
            .flatMap(CruiseUpdateRequest(cruise, this))

    fun isValidJson(s: String?): Boolean {
        val t = s?.trim()
        if (t.isNullOrEmpty() || t == "0" || t == "1" || t == "true" || t == "false") return false
        return runCatching { JSONObject(t) }.isSuccess || runCatching { JSONArray(t) }.isSuccess
    }

    companion object {
        val MODE_ATTRS = listOf(
            "face_detect_enable", "gesture_detect_enable", "pets_track_enable", "humans_track_enable",
            "ptz_cruise_enable", "ptz_position", "close_up_track_enable", "close_up_target_human",
            "close_up_target_pet", "white_light_enable", "white_light_level", "camera_timelapse_switch",
            "fence_detection_enable"
        )
    }
}
