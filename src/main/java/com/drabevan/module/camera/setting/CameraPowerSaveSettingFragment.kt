/*
 * Shows four device settings for one device and lets the user change each one through a picker or
 * a bottom check dialog. onCreate reads the did from the arguments and initialises
 * SettingViewModel. onViewCreated subscribes to the device properties and builds the list adapter,
 * and initData rebuilds the rows whenever the view model's key/value map emits. Every write goes
 * through changeDeviceAttr; a DevicePropChangeEvent for this did and one of the four attributes
 * triggers a fresh query. Both view models are scoped to the root fragment that
 * CommonUtils.findRootFragment returns, so other fragments under that root share their state.
 */
package com.drabevan.module.camera.setting

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.setting.dialog.BottomSingleCheckWithEnableItemDialog
import com.drabevan.module.camera.setting.dialog.BottomSingleCheckWithEnableItemDialog.Choice
import com.drabevan.module.camera.setting.picker.SinglePickerDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraPowerSaveSettingFragment : BaseBackStackFragment() {
    companion object {
        /**
         * The did is stored under "Did", the same key onCreate reads back, so the two strings must
         * stay identical.
         */
        fun newInstance(did: String) =
            CameraPowerSaveSettingFragment().apply {
                arguments = Bundle().apply {
                    putString("Did", did)
                }
            }
    }

    /**
     * Stays empty until onCreate finds the argument; onReceiveEvent compares incoming event dids
     * against this value.
     */
    private var did = ""
    private var mCurGalleryData: GalleryData? = null
    private var list: MutableList<ItemEntity<*>> = mutableListOf()
    private lateinit var settingListAdapter: SettingListAdapter
    /**
     * Shared by the three picker dialogs. Each show method dismisses the previous picker before
     * replacing this reference, so only the latest one is tracked.
     */
    var mStringSinglePickerDialog: SinglePickerDialog<String>? = null
    var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckWithEnableItemDialog? = null

    private lateinit var loadingDialog: LoadingDialog
    /**
     * Both the ViewModel lookup and its owner resolve to the root fragment, not this fragment, so
     * values and subscriptions outlive this screen while the root lives.
     */
    private val settingViewModel: SettingViewModel by viewModels({
        CommonUtils.findRootFragment(this)
    })

    private val cameraViewModel: CameraViewModel by viewModels({ CommonUtils.findRootFragment(this) })

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_camera_power_save_setting
    }

    /**
     * Built on first read because it calls getString and reads cameraViewModel, which need an
     * attached fragment. Row order here is the display order and also the order of the property
     * list. The sensitivity row shows motion-alert wording for G4Pro or G400 and
     * intelligence-detection wording otherwise; its resId stays "pir_sensivity" in both cases.
     */
    private val settingEntityList: List<SettingEntity> by lazy {
        listOf(
            SettingEntity(
                getString(R.string.doorbell_pir_stay_time),
                getString(R.string.doorbell_pir_stay_tip),
                "pir_stay_time",
                "",
            ),
            if (cameraViewModel.configEntity?.isG4Pro() == true || cameraViewModel.configEntity?.isG400() == true)
                SettingEntity(
                    getString(R.string.doorbell_pir_sensitivity) + "｜" + getString(R.string.doorbell_motion_alert_sensitivity),
                    getString(R.string.sensitivity_update_tips),
                    "pir_sensivity",
                    "",
                )
            else
                SettingEntity(
                    getString(R.string.doorbell_pir_sensitivity) + "｜" + getString(R.string.intelligence_detection_sensitivity),
                    getString(R.string.intelligence_detection_sensitivity_tip),
                    "pir_sensivity",
                    "",
                ),
            SettingEntity(
                getString(R.string.doorbell_pir_sensitivity) + "｜" + getString(R.string.doorbell_intelligence_detection_cycle),
                getString(R.string.intelligence_detection_cycle_tip),
                "pir_interval",
                "",
            ),
            SettingEntity(
                getString(R.string.clearcatfemto_cnf_work_mode),
                getString(R.string.doorbell_cnf_work_mode_desc),
                "work_mode",
                "",
            ),
        )
    }

    /**
     * The row is not updated locally. The displayed value changes only when resKeyValueMapLiveData
     * emits again after a query.
     */
    private fun changeDeviceAttr(attr: String, value: String) {
        settingViewModel.changeAttrValue(attr, value)
    }

    private fun getTextSingleList(
        activity: Activity?,
        title: String?,
        currentValue: String,
        list: List<PickerItem>,
        onIndexPickListener: SinglePickerDialog.OnIndexPickListener,
        canSelect: Boolean = false
    ): SinglePickerDialog<String>? {
        // With no activity the method returns null, and every caller skips showing the dialog
        // through ?.let.
        if (activity == null) return null
        // The index stays 0 when no item's value equals currentValue. For example, a stored delay
        // of "45" opens the 0–30 s picker on its first entry.
        var currentIndex = 0
        val items = mutableListOf<String>()
        val descriptionList = mutableListOf<String>()
        // items and descriptionList are filled in the same order, so a picker index maps straight
        // to a description.
        list.forEachIndexed { index, item ->
            if (item.value == currentValue) {
                currentIndex = index
            }
            items.add(item.str)
            descriptionList.add(item.desStr)
        }
        val stringSinglePickerDialog = SinglePickerDialog(activity, items)
        // When canSelect is true, scrolling updates the subtitle with that row's description; an
        // index outside descriptionList shows an empty subtitle.
        if (canSelect) {
            stringSinglePickerDialog.setOnItemSelectedListener {
                stringSinglePickerDialog.setSubTitle(
                    if (it in descriptionList.indices) {
                        descriptionList[it]
                    } else ""
                )
            }
        }
        stringSinglePickerDialog.apply {
            setTitle(title)
            setCurrentIndex(currentIndex)
            setOnIndexPickListener(onIndexPickListener)
        }
        return stringSinglePickerDialog
    }

    private fun getEnabledItemDialogBuilder(
        activity: Activity?,
        title: String?,
        currentValue: String,
        list: List<PickerItem>,
        onChoiceSelectedListener: BottomSingleCheckWithEnableItemDialog.OnChoiceSelectedListener
    ): BottomSingleCheckWithEnableItemDialog.Builder? {
        if (activity == null) return null
        // Only choices whose value equals currentValue are built with true in the fourth argument;
        // if nothing matches, none are. The fifth argument is true for every choice.
        val choices = mutableListOf<Choice>()
        list.forEach {
            if (it.value == currentValue) {
                choices.add(Choice(it.str, it.value, it.desStr, true, true))
            } else {
                choices.add(Choice(it.str, it.value, it.desStr, false, true))
            }
        }
        return BottomSingleCheckWithEnableItemDialog.Builder(activity)
            .setTitle(title)
            .setChoices(choices)
            .setListener(onChoiceSelectedListener)
    }


    /**
     * Returns the non-null resIds in settingEntityList order. Subscribe and unsubscribe both call
     * it, so they cover the same four properties.
     */
    private fun getPropList(): List<String> {
        return mutableListOf<String>().apply {
            settingEntityList.forEach {
                it.resId?.let { it1 -> add(it1) }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each emission re-queries all four properties from the view model.
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }
        // The new map is copied into the shared SettingEntity objects by resId; a key missing from
        // the map sets that row's resValue to null. Every row is then rewrapped and the adapter's
        // data is replaced wholesale.
        settingViewModel.resKeyValueMapLiveData.observe(this) {
            settingEntityList.forEach { settingEntity ->
                settingEntity.resValue = it[settingEntity.resId]

            }
            val entityList = mutableListOf<ItemEntity<*>>()
            settingEntityList.forEach { settingEntity ->
                entityList.add(SettingItemEntity(settingEntity))
            }
            settingListAdapter.setNewInstance(entityList)
        }
        // Issues the first query; rows appear only once the map LiveData emits a result.
        queryResValue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog.newInstance(context)
        // When the argument is missing, did stays empty and initViewModel is never called.
        arguments?.getString("Did")?.let {
            did = it
            settingViewModel.initViewModel(did)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the same list as getPropList inline and asks the view model for the current values.
     */
    private fun queryResValue() {
        val propList = mutableListOf<String>().apply {
            settingEntityList.forEach {
                it.resId?.let { it1 -> add(it1) }
            }
        }
        settingViewModel.queryResKeyValue(propList)
    }

    /**
     * Undoes what onViewCreated set up, the property subscription and the EventBus registration,
     * so each view lifetime registers exactly once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        settingViewModel.unsubscribeDeviceProp(getPropList())
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is tied to the view lifetime; events that arrive while no view exists are
        // not received here.
        EventBus.getDefault().register(this)
        setTitle(getString(R.string.camera_power_save_settings))
        settingViewModel.subscribeDeviceProp(getPropList())
        view.findViewById<RecyclerView>(R.id.rv_setting_list).layoutManager =
            LinearLayoutManager(context)
        // Clicks dispatch on resId. A row whose resValue is null opens no dialog, because each
        // branch is wrapped in ?.let.
        settingListAdapter = SettingListAdapter { item, position, isFromUser ->
            val data = item.userData
            if (data is SettingEntity) {
                val settingEntity = data
                when (settingEntity.resId) {
                    "pir_stay_time" -> {
                        settingEntity.resValue?.let { value ->
                            showDelayRecordDialog(value, true)
                        }
                    }

                    "pir_interval" -> {
                        settingEntity.resValue?.let { value ->
                            showDetectIntervalDialog(value, true)
                        }
                    }

                    "pir_sensivity" -> {
                        settingEntity.resValue?.let { value ->
                            showDetectSensitivityDialog(value, true)
                        }
                    }

                    "work_mode" -> {
                        settingEntity.resValue?.let { value ->
                            showDoorBellWorkModeDialog(value)
                        }
                    }
                }
            }
        }
        // Null when configEntity or its model is null.
        settingListAdapter.deviceModel = cameraViewModel.configEntity?.model
        requireView().findViewById<RecyclerView>(R.id.rv_setting_list).adapter = settingListAdapter
    }

    /**
     * Delivered on the main thread, so queryResValue and the later LiveData updates start from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Events for other devices, or for attributes not shown on this screen, are ignored.
        if (event.did == this.did) {
            when (event.attr) {
                "pir_stay_time",
                "pir_interval",
                "pir_sensivity",
                "work_mode"
                -> {
                    queryResValue()
                }

                else -> {

                }
            }
        }
    }


    /**
     * 延时录制  0s ～ 30s
     */
    private fun showDelayRecordDialog(value: String, canSelect: Boolean) {
        this.mStringSinglePickerDialog?.dismiss()
        val list = mutableListOf<PickerItem>()
        // Produces 31 items with values "0" to "30"; each label is the number followed by the
        // seconds string. Picking index 12 writes "12".
        for (i in 0..30) {
            list.add(PickerItem("$i${getString(R.string.sec)}", i.toString(), ""))
        }
        this.mStringSinglePickerDialog = getTextSingleList(
            getActivity(), getString(R.string.doorbell_pir_stay_time), value, list,
            {
                mStringSinglePickerDialog?.dismiss()
                // it is the picked index into this same list, so the value written always comes
                // from these items.
                changeDeviceAttr("pir_stay_time", list[it].value)
            }, canSelect
        )
        this.mStringSinglePickerDialog?.let { dialog ->
            DialogUtils.INSTANCE.showDialog(dialog.getDialog(), this, true, 5)
            dialog.show()
        }
    }


    /**
     * 检测间隔 15s or 30s or 1min
     */
    private fun showDetectIntervalDialog(value: String, canSelect: Boolean) {
        this.mStringSinglePickerDialog?.dismiss()
        val list = mutableListOf<PickerItem>()
        // Values are in seconds, so the "1 min" entry writes "60". All three entries share one
        // description, which appears as the subtitle only when canSelect is true.
        list.add(PickerItem("15${getString(R.string.sec)}", "15", getString(R.string.recommend_success)))
        list.add(PickerItem("30${getString(R.string.sec)}", "30", getString(R.string.recommend_success)))
        list.add(PickerItem("1${getString(R.string.eq_min)}", "60", getString(R.string.recommend_success)))
        this.mStringSinglePickerDialog = getTextSingleList(
            getActivity(), getString(R.string.doorbell_intelligence_detection_cycle), value, list,
            {
                mStringSinglePickerDialog?.dismiss()
                changeDeviceAttr("pir_interval", list[it].value)
            }, canSelect
        )
        this.mStringSinglePickerDialog?.let { dialog ->
            DialogUtils.INSTANCE.showDialog(dialog.getDialog(), this, true, 5)
            dialog.show()
        }
    }

    /**
     * 人体识别灵敏度：G4Pro、G400 为 1-5 档，其余型号为高、低两档
     */
    private fun showDetectSensitivityDialog(value: String, canSelect: Boolean) {
        this.mStringSinglePickerDialog?.dismiss()
        val list = mutableListOf<PickerItem>()
        // The G4Pro and G400 branches build the same five items, values "1" to "5". Each label
        // comes from formatting the trespassing_sensitivity_item resource with the level number.
        if (cameraViewModel.configEntity?.isG4Pro() == true) {
            val prefix = requireContext().getString(R.string.trespassing_sensitivity_item)
            list.add(
                PickerItem(
                    String.format(prefix, "1"),
                    "1",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(prefix, "2"),
                    "2",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(prefix, "3"),
                    "3",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(prefix, "4"),
                    "4",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(prefix, "5"),
                    "5",
                    ""
                )
            )
        } else if (cameraViewModel.configEntity?.isG400() == true) {
            val prefix = requireContext().getString(R.string.trespassing_sensitivity_item)
            list.add(
                PickerItem(
                    String.format(prefix, "1"),
                    "1",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(prefix, "2"),
                    "2",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(prefix, "3"),
                    "3",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(prefix, "4"),
                    "4",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(prefix, "5"),
                    "5",
                    ""
                )
            )
        } else {
            // Other models get two levels, high "0" and low "2". A stored "1" matches neither, so
            // the picker opens on high.
            list.add(
                PickerItem(
                    getString(R.string.intelligence_detection_sensitivity_high),
                    "0",
                    ""
                )
            )
            list.add(
                PickerItem(
                    getString(R.string.intelligence_detection_sensitivity_low),
                    "2",
                    ""
                )
            )
        }


        this.mStringSinglePickerDialog = getTextSingleList(
            getActivity(), getString(R.string.intelligence_detection_sensitivity), value, list,
            {
                mStringSinglePickerDialog?.dismiss()
                // Writes the picked item's value under "pir_sensivity", the same spelling used for
                // the row and the event filter.
                changeDeviceAttr("pir_sensivity", list[it].value)
            }, canSelect
        )
        this.mStringSinglePickerDialog?.let { dialog ->
            DialogUtils.INSTANCE.showDialog(dialog.getDialog(), this, true, 5)
            dialog.show()
        }
    }


    /**
     * Offers three work modes with values "0", "1" and "2", each carrying a description.
     */
    private fun showDoorBellWorkModeDialog(value: String) {
        this.bottomSingleCheckWithEnableItemDialog?.dismiss()
        val list = mutableListOf<PickerItem>()
        list.add(
            PickerItem(
                getString(R.string.doorbell_power_mode),
                "0",
                getString(R.string.doorbell_power_mode_desc)
            )
        )
        list.add(
            PickerItem(
                getString(R.string.doorbell_ring_mode),
                "1",
                getString(R.string.doorbell_ring_mode_desc)
            )
        )
        list.add(
            PickerItem(
                getString(R.string.doorbell_stay_mode),
                "2",
                getString(R.string.doorbell_stay_mode_desc)
            )
        )
        getEnabledItemDialogBuilder(
            getActivity(), getString(R.string.clearcatfemto_cnf_work_mode), value, list,
            {
                // it is the chosen Choice; its value string goes straight to the device.
                bottomSingleCheckWithEnableItemDialog?.dismiss()
                changeDeviceAttr("work_mode", it.value)
            }
        )?.let {
            val oldChoices = it.choices
            // The last choice is the "2" mode. Take current value "0": isOk is false, so the "0"
            // and "1" choices are enabled and "2" is disabled. With current value "2", only "2"
            // stays enabled.
            val targetChoice = oldChoices.last()
            val isOk = targetChoice.isSelected
            // 最后一项被选中时只有它可选，否则只有它不可选
            it.choices.forEach { choice ->
                choice.isEnabled = !isOk
                // Every choice first gets this disabled toast; the statement below then overrides
                // the text for the last choice.
                choice.disableToastText = getString(R.string.camera_prepare_network_model)
            }
            targetChoice.isEnabled = isOk
            targetChoice.disableToastText =
                getString(R.string.camera_prepare_network_model_disable_tips)
            // The builder is built only after the enabled flags and toast texts are set, so the
            // built dialog reflects them.
            this.bottomSingleCheckWithEnableItemDialog = it.build()
            this.bottomSingleCheckWithEnableItemDialog?.let { dialog ->
                DialogUtils.INSTANCE.showDialog(dialog, this, true, 5)
            }
            this.bottomSingleCheckWithEnableItemDialog?.show()
        }
    }
}
