/*
 * Backs the detection settings screen: it picks a settings layout for the device model and a
 * per-device baby flag, reads the matching switches from the device, and writes changes back.
 * loadSettingConfig publishes a DetectionSettingData. loadSettingState reads that data, builds its
 * attribute list, and turns the device reply into an attrKey-to-Boolean map. For the guide flow, a
 * local cache of event switches plus push and record flags is seeded, edited by
 * updateGuideSettings and turned into write parameters by buildGuideParams. init must run first,
 * because every load and write uses did and model.
 */
package com.drabevan.module.camera.setting.detection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.camera.widget.guide.GuideViewMode
import com.uber.autodispose.AutoDispose
import kotlinx.coroutines.launch

/**
 * 全功能检测设置页面的 ViewModel
 *
 * 负责：
 * 1. 加载设置项配置（幼儿/成人版本）
 * 2. 读取设置项状态
 * 3. 写入设置项到设备
 *
 * 设计原则：
 * - 使用 CameraRepository 统一访问设备资源
 * - 继承 BaseViewModel，通过 AutoDispose 自动管理 RxJava 订阅生命周期
 * - 使用 DetectionSettingParamBuilder 构建引导模式参数，支持单个和批量写入
 */
class DetectionSettingViewModel : BaseViewModel() {

    /**
     * Created on the first read or write, so a ViewModel that never talks to the device never
     * builds a repository.
     */
    private val cameraRepository: CameraRepository by lazy {
        CameraRepository()
    }


    companion object {
        private const val TAG = "DetectionSettingViewModel"
    }

    // 设备信息
    var did: String = ""
    /**
     * Both stay empty until init is called, and the loads and writes use them without checking.
     */
    var model: String = ""




    // LiveData
    val settingDataLiveData = MutableLiveData<DetectionSettingData>()
    /**
     * Keys are device attrKeys. This map is filled by loadSettingState and patched one key at a
     * time by writeSetting.
     */
    val settingStateMapLiveData = MutableLiveData<Map<String, Boolean>>()

    // 检测事件状态缓存
    private val _detectionEventStates = mutableMapOf<String, Boolean>()
    /**
     * The cache is keyed by item id, not attrKey. The getter returns a toMap copy, so callers
     * cannot change the cache through it.
     */
    val detectionEventStates: Map<String, Boolean> get() = _detectionEventStates.toMap()

    // 推送和录像状态
    private var _isPushEnabled = true
    /**
     * The flags start as true, the same values initGuideDefaultState sets. They change only
     * through syncDetectionEventStatesFromStateMap and updateGuideSettings.
     */
    val isPushEnabled: Boolean get() = _isPushEnabled

    private var _isRecordEnabled = true
    val isRecordEnabled: Boolean get() = _isRecordEnabled

    // 加载状态
    val isLoadingLiveData = MutableLiveData<Boolean>()

    // 错误信息
    val errorLiveData = MutableLiveData<String>()

    /**
     * 构建引导模式参数
     * 使用 DetectionSettingParamBuilder 统一构建逻辑
     */
    fun buildGuideParams(): HashMap<String, String> {
        AppLog.d(
            DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "buildGuideParams: detectionEventStates=${_detectionEventStates.toString()}, " +
                    "isPushEnabled=$isPushEnabled, isRecordEnabled=$isRecordEnabled"
        )
        // The builder receives the live mutable cache rather than the copy that
        // detectionEventStates returns.
        val result = DetectionSettingParamBuilder.buildGuideParams(
            detectionEventStates = _detectionEventStates,
            enablePushAttr = isPushEnabled,
            enableRecordAttr = isRecordEnabled
        )
        AppLog.d(
            DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "buildGuideParams result: $result"
        )
        return result
    }

    /**
     * 初始化 ViewModel
     */
    fun init(did: String, model: String) {
        this.did = did
        this.model = model
    }

    /**
     * 根据设置数据初始化检测事件状态
     *
     * @param data 设置数据
     * @param isGuideMode 是否为引导模式（仅用于日志）
     */
    fun initDetectionEventStates(data: DetectionSettingData, isGuideMode: Boolean = false) {
        // The cache is not cleared first, so ids from earlier data stay in it. Forced items are
        // stored as true whatever their config says.
        data.detectionEvents.forEach { item ->
            when (item) {
                is DetectionSettingItem.Toggle -> {
                    _detectionEventStates[item.id] = item.isChecked
                }
                is DetectionSettingItem.Forced -> {
                    // 强制项始终为打开状态
                    _detectionEventStates[item.id] = true
                }
            }
        }
        AppLog.d(
            DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "initDetectionEventStates: isGuideMode=$isGuideMode, states=${_detectionEventStates.toString()}"
        )
    }

    /**
     * 初始化引导页默认状态
     * 明确设置引导页中推送和录像的默认开关状态为：打开（true）
     */
    fun initGuideDefaultState() {
        // 默认情况下，推送和录像均为打开状态
        _isPushEnabled = true
        _isRecordEnabled = true
        AppLog.d(
            DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "initGuideDefaultState: isPushEnabled=$_isPushEnabled, isRecordEnabled=$_isRecordEnabled"
        )
    }

    /**
     * 从设备状态 Map 中同步 _detectionEventStates 与 _isPushEnabled / _isRecordEnabled
     */
    internal fun syncDetectionEventStatesFromStateMap(stateMap: Map<String, Boolean>, data: DetectionSettingData) {
        // Device values are looked up by attrKey but stored under item id. Only the first Toggle
        // in pushOptions and in recordingOptions drives its flag, and a flag keeps its old value
        // when the device did not return its key.
        data.detectionEvents.forEach { item ->
            when (item) {
                is DetectionSettingItem.Toggle -> {
                    // If the device did not report this key, the config default applies. For
                    // example, an item with id "a", attrKey "k" and isChecked false, read with no
                    // "k" in stateMap, stores a=false.
                    _detectionEventStates[item.id] = stateMap[item.attrKey] ?: item.isChecked
                }
                is DetectionSettingItem.Forced -> {
                    _detectionEventStates[item.id] = true
                }
            }
        }
        
        // 同步推送状态
        data.pushOptions.filterIsInstance<DetectionSettingItem.Toggle>()
            .firstOrNull()?.let { item ->
                stateMap[item.attrKey]?.let { _isPushEnabled = it }
            }
        
        // 同步录像状态
        data.recordingOptions.filterIsInstance<DetectionSettingItem.Toggle>()
            .firstOrNull()?.let { item ->
                stateMap[item.attrKey]?.let { _isRecordEnabled = it }
            }
    }

    /**
     * 加载设置项配置
     */
    fun loadSettingConfig() {
        // viewModelScope runs on the main dispatcher, which is why the plain .value setters below
        // can be used.
        viewModelScope.launch {
            isLoadingLiveData.value = true

            try {
                // The baby flag is passed to strategy.build to choose which settings layout is
                // built.
                val babyFlag = SpecialBabyPointManager.getOrFetch(did)

                val strategy = DetectionSettingStrategy.forModel(model)
                val data = strategy.build(babyFlag)

                settingDataLiveData.value = data

                AppLog.d(
                    DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                    "loadSettingConfig success: model=$model, babyFlag=$babyFlag"
                )

            } catch (e: Exception) {
                AppLog.e(
                    DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                    "loadSettingConfig error: ${e.message}"
                )
                // This posts e.message, which can be null.
                errorLiveData.value = e.message
            } finally {
                // Runs on both the success and the failure path, so the loading indicator always
                // ends.
                isLoadingLiveData.value = false
            }
        }
    }

    /**
     * 读取设置项状态
     */
    fun loadSettingState() {
        viewModelScope.launch {
            // If the config has not been published yet, the method does nothing. loadSettingConfig
            // therefore has to finish before this is called.
            val data = settingDataLiveData.value ?: return@launch

            // Keys are gathered in the order detection, recording, push. Duplicates are not
            // removed.
            val attrs = mutableListOf<String>()

            data.detectionEvents.forEach { item ->
                if (item is DetectionSettingItem.Toggle) {
                    attrs.add(item.attrKey)
                }
            }

            data.recordingOptions.forEach { item ->
                if (item is DetectionSettingItem.Toggle) {
                    attrs.add(item.attrKey)
                }
            }

            data.pushOptions.forEach { item ->
                if (item is DetectionSettingItem.Toggle) {
                    attrs.add(item.attrKey)
                }
            }

            // If there are no toggles, the method returns before the loading flag is ever raised.
            if (attrs.isEmpty()) {
                return@launch
            }

            isLoadingLiveData.value = true

            try {
                // AutoDispose ties the subscription to this ViewModel. Inside the callback,
                // postValue is used because it works from any thread.
                cameraRepository.readResource(did, attrs)
                    .`as`(AutoDispose.autoDisposable(this@DetectionSettingViewModel))
                    .subscribe { response ->
                        if (response.isSuccess || response.isEmpty) {
                            // A value counts as true only when it is "1" or "true" in any case.
                            // For example, "TRUE" gives true, while "0" and "yes" give false.
                            // Entries with a null attr or null value are skipped.
                            val stateMap = mutableMapOf<String, Boolean>()
                            response.data?.forEach { entity ->
                                entity.attr?.let { key ->
                                    entity.value?.let { value ->
                                        stateMap[key] = value == "1" || value.equals("true", ignoreCase = true)
                                    }
                                }
                            }
                            settingStateMapLiveData.postValue(stateMap)

                            // 同步 _detectionEventStates 与 _isPushEnabled / _isRecordEnabled
                            syncDetectionEventStatesFromStateMap(stateMap, data)


                            AppLog.d(
                                DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                                "loadSettingState success: stateMap=${stateMap.toString()}, detectionEventStates=${_detectionEventStates.toString()}"
                            )
                        } else if (response.isError) {
                            AppLog.e(
                                DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                                "loadSettingState error: ${response.message}"
                            )
                        }
                        // The loading flag is cleared for every emitted response: success, empty,
                        // error or any other kind.
                        isLoadingLiveData.postValue(false)
                    }
            } catch (e: Exception) {
                // This catch handles exceptions thrown while the read is being built and
                // subscribed to.
                AppLog.e(
                    DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                    "loadSettingState error: ${e.message}"
                )
                errorLiveData.postValue(e.message)
                isLoadingLiveData.postValue(false)
            }
        }
    }

    /**
     * 更新检测设置状态（引导页用）
     * @param eventId 检测事件ID
     * @param attrKey 属性键（如 "KEY_PUSH", "KEY_RECORD"）
     * @param isChecked 是否选中
     */
    fun updateGuideSettings(eventId: String, attrKey: String, isChecked: Boolean) {
        // The two fixed keys route to the push and record flags, and eventId is ignored for them.
        // Any other attrKey stores the value under eventId, not under attrKey.
        when (attrKey) {
            "KEY_PUSH" -> _isPushEnabled = isChecked
            "KEY_RECORD" -> _isRecordEnabled = isChecked
            else -> _detectionEventStates[eventId] = isChecked
        }
        AppLog.d(
            DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "updateGuideSettings: eventId=$eventId, attrKey=$attrKey, isChecked=$isChecked, " +
                    "detectionEventStates=${_detectionEventStates.toString()}, " +
                    "isPushEnabled=$_isPushEnabled, isRecordEnabled=$_isRecordEnabled"
        )
    }

    /**
     * 批量写入设置项到设备
     * @param attrsMap 属性 Map，key 为 attrKey，value 为值（"0" 或 "1"）
     * @param backCallback 回调
     */
    fun writeAllGuideModeFlowable(attrsMap: Map<String, String>, backCallback: GuideManager.IRequestCallBack? = null) {
        AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "writeAllGuideModeFlowable()  attrsMap${attrsMap.toString()}")
        // The whole map is written in one call. Unlike writeSetting, this changes no local state.
        cameraRepository.writeResource(did, attrsMap)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                if (response.isSuccess || response.isEmpty) {
                    AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "writeAllGuideModeFlowable()  it=${response.toString()}")
                    // The callback reports true on success or an empty response, and false on an
                    // error. Other responses give the caller no callback at all.
                    backCallback?.let { callback->
                        callback.requestSuccess(true)
                    }
                } else if (response.isError) {
                    AppLog.e(GuideViewMode::class.java, "GROUP_CAMERA", "writeAllGuideModeFlowable() error: ${response.message}")
                    backCallback?.requestSuccess(false)
                }
            }
    }

    /**
     * 批量写入设置项到设备
     * @param attrsMap 属性 Map，key 为 attrKey，value 为值（"0" 或 "1"）
     * @param callback 回调
     */
    fun writeAllGuideModeSettings(attrsMap: Map<String, String>, callback: ((Boolean) -> Unit)? = null) {
        AppLog.d(
            DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "writeAllGuideModeSettings() attrsMap=${attrsMap.toString()}"
        )

        // Unlike writeAllGuideModeFlowable, every emitted response reaches the callback. Anything
        // that is not success or empty reports false.
        cameraRepository.writeResource(did, attrsMap)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                if (response.isSuccess || response.isEmpty) {
                    AppLog.d(
                        DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                        "writeAllGuideModeSettings() success: ${response.toString()}"
                    )
                    callback?.invoke(true)
                } else if (response.isError) {
                    AppLog.e(
                        DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                        "writeAllGuideModeSettings() error: ${response.message}"
                    )
                    callback?.invoke(false)
                } else {
                    callback?.invoke(false)
                }
            }
    }

    /**
     * 写入单个设置项
     */
    fun writeSetting(attrKey: String, value: Boolean, callback: (Boolean) -> Unit) {
        // Encodes the switch as "1" or "0", which the parser in loadSettingState reads back as
        // true or false.
        val valueStr = if (value) "1" else "0"
        val attrs = mapOf(attrKey to valueStr)

        cameraRepository.writeResource(did, attrs)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                if (response.isSuccess || response.isEmpty) {
                    AppLog.d(
                        DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                        "writeSetting success: $attrKey=$valueStr"
                    )

                    // Patches a copy of the last map, or an empty map if nothing was read yet, so
                    // the earlier map object is left unchanged.
                    val currentMap = settingStateMapLiveData.value?.toMutableMap() ?: mutableMapOf()
                    currentMap[attrKey] = value
                    settingStateMapLiveData.postValue(currentMap)

                    // The callback fires right after postValue. Because postValue delivers
                    // asynchronously, settingStateMapLiveData.value may not show the new key yet.
                    callback(true)
                } else if (response.isError) {
                    AppLog.e(
                        DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                        "writeSetting error: $attrKey, ${response.message}"
                    )
                    callback(false)
                } else {
                    callback(false)
                }
            }
    }
}
