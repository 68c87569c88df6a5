/*
 * Keeps a camera's guide feature states as LiveData and writes attribute changes back to the
 * device through CameraRepository. queryGuideStatus first awaits the special-baby point for the
 * device. queryAllGuideModeFlowable then reads a list of attributes chosen by model. On a success
 * or empty response it flattens the returned items into one map and passes it to
 * updateAllCurrentModeLiveData. familyProtectPlan separately copies the cloud storage open status
 * into familyProtectPlanMode, and initViewModel must run before the queries because they read did
 * and model from its fields.
 */
package com.drabevan.module.camera.widget.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GuideViewMode : BaseViewModel() {

    var did = ""
        private set
    var model = ""
        private set

    // 设备名称
    var deviceName = ""
        private set

    private val cameraRepository by lazy { CameraRepository() }

    /**
     * Every later query and write reads did and model from these fields, so with the empty
     * defaults the attribute list and target device are not the intended ones.
     */
    fun initViewModel(did: String, model: String, deviceName: String = "") {
        this.did = did
        this.model = model
        this.deviceName = deviceName
    }

    // key: 属性名, value: 属性值（"1" 表示开启）
    private var currentAllModeAttrValueMap: Map<String, String> = mutableMapOf()

    // 家庭防护方案只特殊处理
    val familyProtectPlanMode = MutableLiveData<Boolean>(false)

    //巡航模式
    val currentCruiseMode = MutableLiveData<Boolean>(false)

    //宠物跟踪方案
    val currentPetTrackingMode = MutableLiveData<Boolean>(false)

    //宠物检测方案
    val currentPetDetectMode = MutableLiveData<Boolean>(false)

    //人物跟踪方案
    val currentHumanTrackingMode = MutableLiveData<Boolean>(false)

    //人脸识别方案
    val currentFaceDetectMode = MutableLiveData<Boolean>(false)

    //破损警报方案
    val currentDamageAlarmMode = MutableLiveData<Boolean>(false)

    //手势跟踪方案
    val currentGestureDetectMode = MutableLiveData<Boolean>(false)

    //车型识别方案
    val currentCarDetectMode = MutableLiveData<Boolean>(false)

    //包裹识别方案
    val currentPackageDetectMode = MutableLiveData<Boolean>(false)

    //延时摄影开关
    val currentTimelapseSwitch = MutableLiveData<Boolean>(false)

    //小夜灯开关
    val currentWhiteLightSwitch = MutableLiveData<Boolean>(false)

    // 运动检测
    val currentMotionDetectMode = MutableLiveData<Boolean>(false)

    // 人体检测
    val currentHumanDetectMode = MutableLiveData<Boolean>(false)

    // 哭声啼鸣检测（AI 声音检测）
    val currentAiSoundDetectMode = MutableLiveData<Boolean>(false)

    // 张嘴检测（仅特殊宝贝时会查询）
    val currentMouthDetectMode = MutableLiveData<Boolean>(false)


    /**
     * The stored map is replaced as a whole, and only six LiveData are refreshed from it; the
     * other mode fields keep whatever values they already hold.
     */
    internal fun updateAllCurrentModeLiveData(currentAllModeAttrValueMap: Map<String, String>) {
        this.currentAllModeAttrValueMap = currentAllModeAttrValueMap
        updateLiveData("face_detect_enable", currentFaceDetectMode)
        updateLiveData("damage_alarm", currentDamageAlarmMode)
        updateLiveData("mdtrigger_enable", currentMotionDetectMode)
        updateLiveData("human_detect_enable", currentHumanDetectMode)
        updateLiveData("ai_sound_enable", currentAiSoundDetectMode)
        updateLiveData("mouth_detection_enable", currentMouthDetectMode)
    }

    /**
     * A missing key leaves the LiveData unchanged rather than setting it to false; any present
     * value other than "1", for example "0" or "true", becomes false.
     */
    private fun updateLiveData(attr: String, liveData: MutableLiveData<Boolean>) {
        currentAllModeAttrValueMap[attr]?.let { value ->
            liveData.value = value == "1"
        }
    }

    /**
     * Uses the did parameter, not the field; loading emissions are skipped, errors are ignored,
     * and back is never invoked.
     */
    fun familyProtectPlan(did: String, back: GuideManager.IRequestCallBack? = null) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did = did)
            .`as`(AutoDispose.autoDisposable(this)).subscribe(
                {
                    if (it.isLoading) {
                        return@subscribe
                    }
                    if (it.isSuccess) {
                        AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "familyProtectPlan()  it=$it")
                        val planModel = it.data
                        familyProtectPlanMode.value = planModel.isOpen()
                    }
                },
                {

                }
            )

    }

    /**
     * E1 查询运动检测、AI 声音检测、人体检测（特殊宝贝时加上张嘴检测），其他型号查询人脸识别与破损警报
     */
    fun queryAllGuideModeFlowable(update: Boolean = true): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        val list = ArrayList<String>()
        // For example, an E1 whose cached special-baby value is 1 reads four attributes, while any
        // other model reads two.
        if (CameraPageConfigEntity.isE1(model)) {
            list.add("mdtrigger_enable")
            list.add("ai_sound_enable")
            list.add("human_detect_enable")
            // Only the cache is consulted here, so mouth detection is requested only when the
            // point was fetched beforehand, as queryGuideStatus does.
            val specialBaby = SpecialBabyPointManager.getCached(did)
            if (specialBaby == 1) {
                list.add("mouth_detection_enable")
            }
        } else {
            list.add("face_detect_enable")
            list.add("damage_alarm")
        }
        AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "queryAllGuideModeFlowable()  did=$did  list=$list ")
        return cameraRepository.readResource(did, list).doOnNext {
            // A response that is neither success nor empty skips the update; empty responses take
            // the update branch with whatever data they carry.
            if (!it.isSuccess && !it.isEmpty) {
                if (it.isError) {
                }
            } else if (update) {
                AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "queryAllGuideModeFlowable() it=$it")
                val entity2 = mutableMapOf<String, String>()
                it.data.forEach { item ->
                    val key = item.attr ?: return@forEach
                    val v = item.value
                    if (v == null) {
                        return@forEach
                    }
                    // For a JSON value, each of its keys becomes its own entry and the item's attr
                    // name is dropped, so a value such as {"a":"1"} yields a -> "1".
                    if (isValidJson(v)) {
                        val jsonObject = JSONObject(v)
                        jsonObject.keys().forEach { entry ->
                            val value = jsonObject.getString(entry)
                            entity2[entry] = value
                        }
                    } else {
                        entity2[key] = v
                    }

                }
                entity2.entries.forEach { entry ->
                    AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "queryAllGuideModeFlowable() entry=$entry")
                }
                // Runs only when update is true, so callers can read the response without changing
                // any LiveData.
                updateAllCurrentModeLiveData(entity2)
            }
        }
    }

    /**
     * 判断字符串是否为合法的 JSON（对象或数组）
     */
    fun isValidJson(s: String?): Boolean {
        // A null input returns false, and the bare switch values are rejected early so plain
        // settings stay stored under their attr key.
        if (s == null) return false

        // ① 先处理常见的 “0”、“1”、“true”、“false” 这些裸常量
        if (s == "0" || s == "1" || s == "true" || s == "false") return false

        // ② 去掉前后空白后为空则不是 JSON
        var start = 0
        // Any character at or below the space is trimmed from both ends, so an all-blank string
        // returns false before parsing.
        var end = s.length - 1
        while (start <= end && s[start] <= ' ') start++
        while (end >= start && s[end] <= ' ') end--
        if (s.subSequence(start, end + 1).toString().isEmpty()) {
            return false
        }

        // ③ 真正尝试解析，成功即 true
        return try {
            // An object is tried first and an array second, so "[1]" fails as an object and then
            // passes as an array.
            JSONObject(s)
            true
        } catch (e: JSONException) {
            try {
                JSONArray(s)
                true
            } catch (e: JSONException) {
                false
            }

        }
    }

    // 先获取特殊宝贝功能点，再查询并刷新所有引导模式状态
    fun queryGuideStatus() {
        // The fetch is awaited inside the coroutine so the cache is filled before the attribute
        // list is built.
        viewModelScope.launch {
            fetchSpecialBabyPointIfNeeded()
            this@GuideViewMode.queryAllGuideModeFlowable()
                .`as`(AutoDispose.autoDisposable(this@GuideViewMode))
                .subscribe({
                    if (it.isSuccess) {
                    } else if (it.isError) {
                    }
                })
        }
    }

    /**
     * Only the side effect of filling the special-baby cache is used here; the returned value is
     * ignored.
     */
    private suspend fun fetchSpecialBabyPointIfNeeded() = SpecialBabyPointManager.getOrFetch(did)

    fun writeAllGuideModeFlowable(
        attrsMap: Map<String, String>,
        back: GuideManager.IRequestCallBack? = null
    ) {
        AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "writeAllGuideModeFlowable()  attrsMap${attrsMap.toString()}")
        cameraRepository
            .writeResource(did, attrsMap)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // A non-success, non-empty response that is not flagged as an error reaches
                // neither branch's callback, so back is not called at all.
                if (!it.isSuccess && !it.isEmpty) {
                    if (it.isError) {
                        back?.requestSuccess(false)
                    }
                } else {
                    AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "writeAllGuideModeFlowable()  it=$it")
                    // The callback fires with true on the success or empty path. On failure it
                    // is called with false.
                    back?.requestSuccess(true)
                }
            }
    }


}
