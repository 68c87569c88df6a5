/*
 * Shows and edits a camera's detection settings: the event, cloud and push items, two area pages,
 * sensitivity, active period and interval. Its values come from deviceDatakeyDataMap in the
 * activity-scoped SettingViewModel. When settingConfigData reports KEY_SUCCESS, the config
 * observer copies those values into two LiveData fields, whose observers draw the sensitivity and
 * interval labels, and it formats the period text directly. A tap either opens a child page
 * through start(), passing device id, model and current values, or shows a dialog. A dialog choice
 * is written back with writeSettingAttrValue and, on success, pushed into the same LiveData.
 * Events on the common bus channel start a new data key query, and the refresh event also reloads
 * the config.
 */
package com.drabevan.module.camera.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.config.CameraConstants
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.common.DialogManager
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.databinding.LmCameraSettingDetectionFragmentBinding
import com.drabevan.module.camera.lg.entity.WidgetData
import com.drabevan.module.camera.lg.settingpage.CameraUiDispatcher
import com.drabevan.module.camera.setting.network.NextPage
import com.drabevan.module.camera.setting.network.NextPageParams
import com.drabevan.module.camera.setting.network.SettingUIElement
import com.drabevan.module.camera.setting.network.SingleChooseEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.evririo.aqara.application.utils.JsonUtils
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.ISupportFragment

class SettingDetectionFragment : BaseFragment(), RootFragment, View.OnClickListener , AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Set only when the arguments carry a "config" entry. Otherwise did and model come from
     * separate string arguments and this stays null.
     */
    var cameraEntity: CameraEntity? = null;

    /**
     * Bound to the current view on each use. requireView throws if this is touched before the view
     * exists, so it must only be used from onViewCreated on.
     */
    private val viewBinding
        get() = LmCameraSettingDetectionFragmentBinding.bind(requireView())

    /**
     * Last known sensitivity, taken from the device or from a confirmed dialog choice.
     * notifySenceSensitivity shows a label only when the LiveData value equals this, so it must be
     * updated before detectionSensitivityData.
     */
    var humanDetectionSensitivity = "1"

    /**
     * Device id and model sent with every query, write and child page. They stay empty strings
     * when the arguments lack them.
     */
    var mDid = "";
    var mModel = "";
    /**
     * Scoped to the activity, so child pages that ask for the same view model from this activity
     * share its data map and LiveData.
     */
    val settingViewModel by activityViewModels<SettingViewModel>();

    /**
     * Filled from the "KEY_SETTING_CONFIG_JSON" argument. It stays empty when a "config" entity
     * was passed, and is handed to updateSettingValueFromViewDataJSONStr in onViewCreated.
     */
    var setttingJson = "";

    /**
     * Extra key under which the period page receives the serialized SingleChooseEntity.
     */
    val OBJECT = "object"

    companion object {

        /**
         * Type codes passed to SettingDetectingEventFragment so it can tell which of the three
         * items opened it. Each item also sends its own pair of data key values.
         */
        const val SETTING_DETECTION_TYPE_EVENT = "1"
        const val SETTING_DETECTION_TYPE_CLOUND = "2"
        const val SETTING_DETECTION_TYPE_PUSH = "3"

        /**
         * Stores the entity under "config", which makes onViewCreated take did and model from it
         * instead of from separate string arguments.
         */
        fun newInstance(cameraEntity: CameraEntity?) =
            SettingDetectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("config", cameraEntity)
                }
            }
    }

    private fun createParams(): String {
        return """
            {
              "did" : "$mDid",
              "mUIElement" : {
                "nextPage" : {
                  "params" : "{\"nDataKey\":\"4.190.700\"}",
                },
              },
              "model" : "$mModel"
            }
        """.trimIndent()
    }

    /**
     * Maps an interval key to its label, comparing without regard to case. INTERVAL_TIME_15 and
     * _30 show seconds, and _60, _300 and _600 show 1, 5 and 10 minutes. Every other value,
     * including INTERVAL_TIME_180, empty and unknown ones, falls through to 3 minutes. For
     * example, INTERVAL_TIME_300 shows "5" followed by the minute format string.
     */
    @SuppressLint("SetTextI18n")
    private fun notifyInterval(t : String){
        if (CameraConstants.SettingKey.INTERVAL_TIME_15.equals(t, true)) {
            viewBinding.intervalValue.setText("15" + resources.getString(R.string.camera_home_interval_time_content_format_seconds))
        } else if (CameraConstants.SettingKey.INTERVAL_TIME_30.equals(t, true)) {
            viewBinding.intervalValue.setText("30" + resources.getString(R.string.camera_home_interval_time_content_format_seconds))
        } else if (CameraConstants.SettingKey.INTERVAL_TIME_60.equals(t, true)) {
            viewBinding.intervalValue.setText("1" + resources.getString(R.string.camera_home_interval_time_content_format_minute))
        } else if (CameraConstants.SettingKey.INTERVAL_TIME_300.equals(t, true)) {
            viewBinding.intervalValue.setText("5" + resources.getString(R.string.camera_home_interval_time_content_format_minute))
        } else if (CameraConstants.SettingKey.INTERVAL_TIME_600.equals(t, true)) {
            viewBinding.intervalValue.setText("10" + resources.getString(R.string.camera_home_interval_time_content_format_minute))
        } else {
            viewBinding.intervalValue.setText("3" + resources.getString(R.string.camera_home_interval_time_content_format_minute))
        }
    }

    /**
     * Clears the label when t disagrees with humanDetectionSensitivity, so a value set only on the
     * LiveData is not shown. On a match, "0" shows low, "2" shows high and anything else shows
     * mid. With the defaults both are "1", which shows mid.
     */
    private fun notifySenceSensitivity(t : String){
        if (humanDetectionSensitivity != t) {
            viewBinding.sensitivityValue.setText("")
            return
        }
        if ("0".equals(t, true)) {
            viewBinding.sensitivityValue.setText(resources.getString(R.string.camera_home_setting_item_detection_value_low))
        } else if ("2".equals(t, true)) {
            viewBinding.sensitivityValue.setText(resources.getString(R.string.camera_home_setting_item_detection_value_high))
        } else {
            viewBinding.sensitivityValue.setText(resources.getString(R.string.camera_home_setting_item_detection_value_mid))
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_setting_detection_fragment;
    }

    /**
     * Consumes back only while more than one child fragment is stacked, and pops the top one. With
     * one entry or none, the press is left to the caller.
     */
    override fun onBackPressedSupport(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy();
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById<TextView>(R.id.camera_common_toolbar_title)?.setText(R.string.camera_setting_detection);

        // Arguments are read and the view model initialised on every view, restored state too.
        if (arguments != null) {
            if (requireArguments().containsKey("config")) {
                cameraEntity = requireArguments().getParcelable<CameraEntity>("config")
                mDid = cameraEntity?.did ?: ""
                mModel = cameraEntity?.model ?: ""
            } else {
                mDid = requireArguments().getString("did") ?: ""
                mModel = requireArguments().getString("model") ?: ""
                setttingJson = requireArguments().getString("KEY_SETTING_CONFIG_JSON") ?:""
            }
            // Runs whenever arguments exist, even with an empty id if neither source supplied one.
            settingViewModel.initViewModel(mDid);

        }

        // Needs the view, since viewBinding binds requireView().
        setListener();

        // Observers are registered before the defaults are set, so the defaults are drawn as soon
        // as the view is active.
        settingViewModel.detectionSensitivityData.observe(viewLifecycleOwner){
            notifySenceSensitivity(it)
        }
        // The default "1" matches the initial humanDetectionSensitivity, so mid shows until real
        // data arrives.
        settingViewModel.detectionSensitivityData.value = "1";

        settingViewModel.detectionIntervalData.observe(viewLifecycleOwner) {
            notifyInterval(it)
        }
        // INTERVAL_TIME_180 reaches the fallback branch of notifyInterval and shows 3 minutes.
        settingViewModel.detectionIntervalData.value = CameraConstants.SettingKey.INTERVAL_TIME_180;

        settingViewModel.settingConfigData.observe(viewLifecycleOwner){ t->
            AppLog.i(SettingDetectionFragment::class.java, "GROUP_CAMERA","settingConfigData() 设置数据更新 t=" + t)
            // Only KEY_SUCCESS refreshes the view. Any other status is just logged.
            if("KEY_SUCCESS".equals(t, true)){
                val data1Key = settingViewModel.deviceDatakeyDataMap.get(" 14.111.85") as WidgetData?
                humanDetectionSensitivity = (settingViewModel.deviceDatakeyDataMap.get("14.104.85") as WidgetData?)?.value ?: "-1";

                // humanDetectionSensitivity was set on the line before from the same key, so the
                // observer finds a match and draws a label. When the key is missing, both become
                // "-1"; they still match, and mid is shown.
                settingViewModel.detectionSensitivityData.value = (settingViewModel.deviceDatakeyDataMap.get("14.104.85") as WidgetData?)?.value?:"-1";

                val dataActiveDateKey = settingViewModel.deviceDatakeyDataMap.get("14.115.85") as WidgetData?
                val data1Value = dataActiveDateKey?.value ?:""
                val dataRepearDateKey = settingViewModel.deviceDatakeyDataMap.get("14.107.85") as WidgetData?
                val data2Value = dataRepearDateKey?.value ?:""
                // The period is stored under two keys. When the two copies differ, the row is left
                // blank rather than picking one. Two missing keys count as equal and give "",
                // which getDetectimeString turns into an empty label.
                if(data1Value != data2Value){
                    viewBinding.periodValue.setText("")
                }else{
                    val dateValue = getDetectimeString(data2Value)
                    viewBinding.periodValue.setText(dateValue)
                }

                val dataIntervalKey = settingViewModel.deviceDatakeyDataMap.get("14.114.85") as WidgetData?
                val intervalValue1 = dataIntervalKey?.value ?:""
                val dataRepeardataIntervalKeyDateKey = settingViewModel.deviceDatakeyDataMap.get("14.105.85") as WidgetData?
                val intervalValue2 = dataRepeardataIntervalKeyDateKey?.value ?:""
                // Setting this LiveData redraws the label from the 14.105.85 value through
                // notifyInterval. A missing key falls back to 3 minutes.
                settingViewModel.detectionIntervalData.value = (settingViewModel.deviceDatakeyDataMap.get("14.105.85") as WidgetData?)?.value ?: CameraConstants.SettingKey.INTERVAL_TIME_180;
                // Runs after the LiveData update, so the blank shown for mismatched copies is not
                // overwritten by the observer. On a match, the label is drawn again with the same
                // value.
                if(intervalValue1 != intervalValue2){
                    viewBinding.intervalValue.setText("")
                }else{
                    notifyInterval(intervalValue2)
                }
            }
        };

        // Runs once all observers are attached, so any update it causes on the observed LiveData
        // reaches them.
        settingViewModel.updateSettingValueFromViewDataJSONStr(setttingJson,true)

        // Observed with the view lifecycle. Every event on this channel queries
        // the data keys again, whatever its key. Only the refresh key also reloads the setting
        // config.
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java).observe(viewLifecycleOwner) {
            if(it == null) return@observe
            AppLog.i(SettingDetectionFragment::class.java, "GROUP_CAMERA","Observer()002 it=" + it.key)
            if(it.key == "CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA"){
                settingViewModel.getDeviceSettingConfig { }
            }

            // Runs in the fragment's lifecycleScope, so the query is cancelled when the fragment
            // is destroyed, not when its view is. The completion handler does nothing.
            lifecycleScope.launch {
                settingViewModel.queryDataKey(mDid)
            }.invokeOnCompletion {

            }
        }
    }

    /**
     * Narrows a dialog value to "0", "2" or "1". Null, "1" and any unknown value, such as "5", all
     * become "1".
     */
    fun realSenceSensitivityValue(value : String?) : String{
        if(value =="0" ){
            return "0"
        }else if(value =="2" ){
            return "2"
        }else{
            return "1"
        }
    }

    /**
     * Every item routes to onClick, which tells them apart by comparing the clicked view with the
     * binding's fields.
     */
    fun setListener(){
        viewBinding.detectionEventItem.setOnClickListener(this);
        viewBinding.detectionCloudItem.setOnClickListener(this);
        viewBinding.detectionPushItem.setOnClickListener(this);
        viewBinding.detectAreaItem.setOnClickListener(this);
        viewBinding.senceAreaItem.setOnClickListener(this);
        viewBinding.sensitivityItem.setOnClickListener(this);//灵敏度
        viewBinding.detectPeriodItem.setOnClickListener(this);
        viewBinding.intervalItem.setOnClickListener(this);
    }

    /**
     * Each branch reads current values from deviceDatakeyDataMap at tap time, so the opened page
     * reflects the last completed query.
     */
    override fun onClick(v: View?) {
        v?.let {

            if(v == viewBinding.detectionEventItem){
                // Each of these three items sends a human value and a mobile value from its own
                // pair of keys, using "0" when a key is missing, together with its type code.
                val attrsMap = HashMap<String, String>()
                attrsMap.put("KEY_HUMAN_SENCE", (settingViewModel.deviceDatakeyDataMap.get("14.77.85") as WidgetData?)?.value ?: "0")
                attrsMap.put("KEY_MOBILE_SENCE", (settingViewModel.deviceDatakeyDataMap.get("14.70.85") as WidgetData?)?.value ?: "0")
                start(SettingDetectingEventFragment.newInstance(mDid, mModel, SETTING_DETECTION_TYPE_EVENT, attrsMap));
            }else if(v == viewBinding.detectionCloudItem){
                val attrsMap2 = HashMap<String, String>()
                attrsMap2.put("KEY_HUMAN_SENCE", (settingViewModel.deviceDatakeyDataMap.get("4.56.85") as WidgetData?)?.value ?: "0")
                attrsMap2.put("KEY_MOBILE_SENCE", (settingViewModel.deviceDatakeyDataMap.get("4.50.85") as WidgetData?)?.value ?: "0")
                start(SettingDetectingEventFragment.newInstance(mDid, mModel, SETTING_DETECTION_TYPE_CLOUND,attrsMap2));
            }else if(v == viewBinding.detectionPushItem){
                val attrsMap3 = HashMap<String, String>()
                attrsMap3.put("KEY_HUMAN_SENCE", (settingViewModel.deviceDatakeyDataMap.get("4.57.85") as WidgetData?)?.value ?: "0")
                attrsMap3.put("KEY_MOBILE_SENCE", (settingViewModel.deviceDatakeyDataMap.get("4.51.85") as WidgetData?)?.value ?: "0")
                start(SettingDetectingEventFragment.newInstance(mDid, mModel, SETTING_DETECTION_TYPE_PUSH, attrsMap3));
            }else if(v == viewBinding.detectAreaItem){
                // Nothing happens when key 14.77.701 has no entry.
                val detectRegion =
                    settingViewModel.deviceDatakeyDataMap.get("14.77.701") as WidgetData?
                detectRegion?.let { regionData ->
                    val regionValue = regionData.value
                    // Only valid JSON opens the area editor. Nothing opens when
                    // "detect_region" is absent. The whole JSON string is passed on, not just that
                    // field.
                    if (JsonUtils.isStrictJson(regionValue)) {
                        val json = org.json.JSONObject(regionValue)
                        val currentValue: String? = json.optString("detect_region", null)
                        // A new entity with id "preview" is sent instead of cameraEntity. The area
                        // page also gets 9 rows, 16 columns and a null block region.
                        val cameraEntity = CameraEntity(mDid, mModel, "")
                        cameraEntity.id = "preview"

                        currentValue?.let {
                        (ARouter.getInstance()
                            .build("/lm_camera/AQARA_CAMERA_DETECT_AREA_FRAGMENT")
                            .withParcelable("camera_entity", cameraEntity)
                            .withString("camera_title", resources.getString(R.string.camera_home_setting_item_sense_scope))
                            .withString("data_key", "14.77.701")
                            .withString("detect_region", regionValue)
                            .withString("block_region", null)
                            .withInt("rows", 9)
                            .withInt("cols", 16).navigation() as ISupportFragment?)
                            ?.let { targetFragment ->
                                start(targetFragment)
                            }
                        }
                    }
                }

            }else if(v == viewBinding.senceAreaItem){
                (settingViewModel.deviceDatakeyDataMap.get("14.106.85") as WidgetData?)?.let {
                    // The stored value is passed on without the JSON check the detection area
                    // uses. The real key travels as "dataKey", while "data_key" carries a fixed
                    // constant.
                    var regionsStr = it.value
                    // greenChannel makes ARouter skip its interceptors for this route, as it also
                    // does for the period page.
                    val targetFragment = ARouter.getInstance()
                        .build("/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT")
                        .withString("did", mDid)
                        .withString("model", mModel)
                        .withString("regions", regionsStr)
                        .withString("dataKey", "14.106.85")
                        .withString("data_key", "SETTING_KEY_COMBINE_G100_REGION_SET")
                        .greenChannel()
                        .navigation() as ISupportFragment
                    start(targetFragment)
                }
            }else if(v == viewBinding.sensitivityItem){
                // The dialog starts from the current LiveData value. The choice is normalised and
                // written under both sensitivity keys in one call.
                DialogManager.showDelayRecordDialog(
                    this,
                    settingViewModel.detectionSensitivityData.value,
                    true,
                    object : DialogManager.IDialogComfirmCallback {
                        override fun comfirm(value: String) {
                            val realValue = realSenceSensitivityValue(value)
                            val attrsMap = HashMap<String, String>()
                            attrsMap.put("14.104.85", realValue)
                            attrsMap.put("14.136.85", realValue)

                            // On success or an empty result, humanDetectionSensitivity is set
                            // before the LiveData, so the observer's equality check passes and the
                            // label updates. Both receive the dialog value as given, not the
                            // normalised one. On an error or any other result, the screen stays
                            // unchanged and only a log line is written.
                            settingViewModel.writeSettingAttrValue(attrsMap){ t->
                                if(t.isSuccess() || t.isEmpty()){
                                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA","writeSettingAttrValue() isSuccess attrsMap=" + attrsMap.toString())
                                    humanDetectionSensitivity = value
                                    settingViewModel.detectionSensitivityData.setValue(value)
                                }else if(t.isError()){
                                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA","writeSettingAttrValue() isError=" + t.data.toString() + "  " + t.message)
                                }else {
                                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA","writeSettingAttrValue() other")
                                }
                            }
                        }
                    })
            }else if(v == viewBinding.detectPeriodItem){
                (settingViewModel.deviceDatakeyDataMap.get("14.107.85") as WidgetData?)?.let {
                    // Runs only when key 14.107.85 exists. It builds a single-choice description
                    // with a next page of action "setting_camera_period", params naming 14.107.85
                    // and a value list holding just the current widget. The whole description is
                    // then serialized with fastjson into the OBJECT extra.
                    val nextPage1 = NextPage()
                    nextPage1.setAction("setting_camera_period")
                    val nextPageParams = NextPageParams()
                    nextPageParams.setnDataKey("14.107.85")
                    val settingUIElement = SettingUIElement()
                    settingUIElement.setNextPage(JSON.toJSONString(nextPage1))
                    // The params are set through the object that getNextPage() returns, so this
                    // line has to come after setNextPage.
                    settingUIElement.getNextPage().setParamsStr(JSON.toJSONString(nextPageParams))
                    val valueList = ArrayMap<String, WidgetData>()
                    valueList.put("14.107.85", it)
                    val singleChooseEntity = SingleChooseEntity()
                    singleChooseEntity.title = resources.getString(R.string.camera_setting_detection_period)
                    singleChooseEntity.did = mDid
                    singleChooseEntity.model = mModel
                    singleChooseEntity.valueList = valueList
                    singleChooseEntity.mUIElement = settingUIElement
                    singleChooseEntity.version = settingViewModel.getVersion()
                    singleChooseEntity.curValue = it.value
                    val string: String = JSON.toJSONString(singleChooseEntity)
                    val targetFragment = ARouter.getInstance()
                        .build("/device/camera_time_interval/fragment")
                        .withString(OBJECT, string )
                        .withString("data_key", "SETTING_KEY_COMBINE_G100_REGION_SET")
                        .greenChannel()
                        .navigation() as ISupportFragment
                    start(targetFragment)
                }
            }else if(v == viewBinding.intervalItem){
                // Follows the same pattern as sensitivity, but the chosen value is written
                // unchanged under both interval keys. On success only detectionIntervalData is
                // updated, and its observer redraws the label.
                DialogManager.showDelayTimeDialog(
                    this,
                    settingViewModel.detectionIntervalData.value,
                    true,
                    object : DialogManager.IDialogComfirmCallback{
                        override fun comfirm(value: String) {
                            val attrsMap = HashMap<String, String>()
                            attrsMap.put("14.114.85", value)
                            attrsMap.put("14.105.85", value)

                            settingViewModel.writeSettingAttrValue(attrsMap){ t->
                                if(t.isSuccess() || t.isEmpty()){
                                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA","writeSettingAttrValue() isSuccess attrsMap=" + attrsMap.toString())
                                    settingViewModel.detectionIntervalData.setValue(value)
                                }else if(t.isError()){
                                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA","writeSettingAttrValue() isError=" + t.data.toString() + "  " + t.message)
                                }else {
                                    AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA","writeSettingAttrValue() other")
                                }
                            }

                        }
                    })

            }
        }
    }

    /**
     * Returns "" when the fragment has no context or the input is blank. Otherwise it expects JSON
     * with "starttime", "endtime" and a "repeat" array. It returns the repeat text built by
     * CameraUiDispatcher, followed by a newline, a space and "start-end" when both times are
     * non-empty.
     */
    fun getDetectimeString(str: String?): String {
        context?.let {
            if (str.isNullOrBlank()) {
                return ""
            }
            val hintObject = JSONObject()
            val jsonObject = JSON.parseObject(str)
            val stringBuilder = java.lang.StringBuilder()
            val startTime = jsonObject.getString("starttime")
            var endTime = jsonObject.getString("endtime")
            // an end time before the start time lies on the next day
            if (CommonUtils.minutesBetween(startTime, endTime) < 0) {
                // When the count is negative, say for start 22:00 and end 06:00, the end becomes
                // the next-day string followed by 06:00. The start time is never changed.
                endTime = requireContext().resources.getString(R.string.camera_setting_period_next_day) + endTime
            }
            stringBuilder.append(CameraUiDispatcher.buildDisplayText(it, jsonObject.getJSONArray("repeat")))
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                stringBuilder.append("\n ")
                stringBuilder.append(startTime)
                stringBuilder.append("-")
                stringBuilder.append(endTime)
            }
            hintObject.put("value", "")
            hintObject["hint"] = stringBuilder.toString()
            return stringBuilder.toString()
        }
        return ""
    }

}
