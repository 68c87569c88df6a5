/*
 * A singleton that builds and shows single-choice picker dialogs for sensitivity, record delay and
 * delay interval. It holds at most one live dialog in mStringSinglePickerDialog, and each show
 * method dismisses the previous dialog before storing the new one. A pick dismisses the dialog,
 * clears the reference and, where a callback is given, reports the chosen item's value string. A
 * lifecycle observer on the hosting fragment drops the reference on destroy, but only if that same
 * dialog is still the stored one.
 */
package com.drabevan.module.camera.common

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.drabevan.camera.config.CameraConstants
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.setting.PickerItem
import com.drabevan.module.camera.setting.picker.SinglePickerDialog

internal object DialogManager {

    /**
     * The shared slot for the current dialog. It is null when none is showing or the last one was
     * picked or destroyed.
     */
    var mStringSinglePickerDialog: SinglePickerDialog<String>? = null

    /**
     * Offers three fixed sensitivity labels with index 0 preselected. It returns null when context
     * is null.
     */
    fun getTextSingleList(
        context: Context?,
        stringTitle: String?,
        onIndexPickListener: SinglePickerDialog.OnIndexPickListener
    ): SinglePickerDialog<String>? {
        if (context == null) {
            return null
        }
        val stringData = ArrayList<String>()
        stringData.add(context.getString(R.string.str_sensitivity_low))
        stringData.add(context.getString(R.string.str_sensitivity_middle))
        stringData.add(context.getString(R.string.str_sensitivity_high))
        val des = ArrayList<String>()
        // 初始化单选Picker对话框
        val singlePicker = SinglePickerDialog(context, stringData)
        // 初始化你需要的属性
        singlePicker.setTitle(stringTitle)
        singlePicker.setCurrentIndex(0)
        // 选中后回调
        singlePicker.setOnIndexPickListener(onIndexPickListener)
        return singlePicker
    }

    /**
     * Builds parallel label and description lists from datas. selectIndex ends at the last
     * position whose value equals targetValue, or 0 if none match. For example, targetValue "1"
     * over values "0","1","2" preselects index 1. With haveSubtitle, each highlighted position
     * sets the subtitle to its description, or to an empty string if the position is out of range.
     */
    private fun getTextSingleList(
        context: Context?,
        title: String?,
        targetValue: String?,
        datas: List<PickerItem>,
        onIndexPickListener: SinglePickerDialog.OnIndexPickListener,
        haveSubtitle: Boolean = false
    ): SinglePickerDialog<String>? {
        if (context == null) {
            return null
        }
        val stringData = ArrayList<String>()
        val stringDes = ArrayList<String>()
        var selectIndex = 0
        datas.indices.forEach { position ->
            if (datas[position].value == targetValue) {
                selectIndex = position
            }
            stringData.add(datas[position].str)
            stringDes.add(datas[position].desStr)
        }
        val singlePicker = SinglePickerDialog(context, stringData)
        if (haveSubtitle) {
            singlePicker.setOnItemSelectedListener { position ->
                singlePicker.setSubTitle(
                    if (position in stringDes.indices) stringDes[position] else ""
                )
            }
        }
        // 初始化你需要的属性
        singlePicker.setTitle(title)
        singlePicker.setCurrentIndex(selectIndex)
        // 选中后回调
        singlePicker.setOnIndexPickListener(onIndexPickListener)
        return singlePicker
    }

    private fun getActionSheetsByNameIndex(
        type: Int,
        targetValue: String?,
        fragment: Fragment
    ): List<ConditionChooseBean> {
        val actionSheets = mutableListOf<ConditionChooseBean>()
        val tempName = targetValue ?: ""

        // Types 330 and 370 add three entries with values "0","1","2". An entry is marked chosen
        // when its display name equals targetValue, with null treated as an empty string. Any
        // other type returns an empty list.
        when (type) {
            330, 370 -> {
                fragment.resources.getSensitivityNameByValue(0)
                    ?.let { ConditionChooseBean(it, "0", tempName == it) }
                    ?.apply { actionSheets.add(this) }
                fragment.resources.getSensitivityNameByValue(1)
                    ?.let { ConditionChooseBean(it, "1", tempName == it) }
                    ?.apply { actionSheets.add(this) }
                fragment.resources.getSensitivityNameByValue(2)
                    ?.let { ConditionChooseBean(it, "2", tempName == it) }
                    ?.apply { actionSheets.add(this) }
            }
        }

        return actionSheets
    }

    /**
     * Maps 0, 1 and 2 to sensitivity labels and anything else to null. A null makes the ?.let
     * chain above skip adding an entry.
     */
    private fun Resources.getSensitivityNameByValue(value: Int): String? {
        return when (value) {
            0 -> getString(R.string.str_sensitivity_low)
            1 -> getString(R.string.str_sensitivity_middle)
            2 -> getString(R.string.str_sensitivity_high)
            else -> null
        }
    }

    /**
     * Shows the three sensitivity labels with values "0","1","2" and preselects the one matching
     * targetValue. needRecheck is passed as haveSubtitle, so when it is true each highlight sets
     * the subtitle to the item's desStr, which is empty for these items. The call returns early if
     * the fragment or its context is null.
     */
    fun showDelayRecordDialog(
        fragment: Fragment?,
        targetValue: String?,
        needRecheck: Boolean,
        callback: IDialogComfirmCallback? = null
    ) {
        if (fragment == null) {
            return
        }
        val context = fragment.context ?: return
        mStringSinglePickerDialog?.dismiss()

        val datas = mutableListOf<PickerItem>()
        datas.add(PickerItem(fragment.getString(R.string.str_sensitivity_low), "0", ""))
        datas.add(PickerItem(fragment.getString(R.string.str_sensitivity_middle), "1", ""))
        datas.add(PickerItem(fragment.getString(R.string.str_sensitivity_high), "2", ""))
        val title = context.getString(R.string.str_actuator_delay)

        val singleDialog = getTextSingleList(
            context, title,
            targetValue, datas, { which ->
                mStringSinglePickerDialog?.dismiss()
                mStringSinglePickerDialog = null
                // which is an index into datas, which is the same list the labels were built from,
                // so the index lines up with the label the user picked.
                val item = datas[which]
                callback?.comfirm(item.value)
            }, needRecheck
        )
        // Stored even when null, which replaces the dismissed previous dialog.
        mStringSinglePickerDialog = singleDialog
        // 显示Picker对话框
        if (singleDialog != null) {
            clearOnDestroy(fragment, singleDialog)
            DialogUtils.INSTANCE.showDialog(singleDialog.dialog, fragment, true, 5)
            singleDialog.show()
        }
    }

    /**
     * Works like showDelayRecordDialog with six interval options. Each label is a number followed
     * by a unit string, such as "15" plus the seconds string. Each value is a
     * CameraConstants.SettingKey interval key.
     */
    fun showDelayTimeDialog(
        fragment: Fragment?,
        targetValue: String?,
        needRecheck: Boolean,
        callback: IDialogComfirmCallback? = null
    ) {
        if (fragment == null) {
            return
        }
        val context = fragment.context ?: return
        mStringSinglePickerDialog?.dismiss()

        val datas = mutableListOf<PickerItem>()
        datas.add(PickerItem("15" + fragment.getString(R.string.str_second),
                             CameraConstants.SettingKey.INTERVAL_TIME_15, ""))
        datas.add(PickerItem("30" + fragment.getString(R.string.str_second),
                             CameraConstants.SettingKey.INTERVAL_TIME_30, ""))
        datas.add(PickerItem("1" + fragment.getString(R.string.str_minute),
                             CameraConstants.SettingKey.INTERVAL_TIME_60, ""))
        datas.add(PickerItem("3" + fragment.getString(R.string.str_minute),
                             CameraConstants.SettingKey.INTERVAL_TIME_180, ""))
        datas.add(PickerItem("5" + fragment.getString(R.string.str_minute),
                             CameraConstants.SettingKey.INTERVAL_TIME_300, ""))
        datas.add(PickerItem("10" + fragment.getString(R.string.str_minute),
                             CameraConstants.SettingKey.INTERVAL_TIME_600, ""))

        val title = context.getString(R.string.str_device_delay_time)

        val singleDialog = getTextSingleList(
            context, title,
            targetValue, datas, { which ->
                mStringSinglePickerDialog?.dismiss()
                mStringSinglePickerDialog = null
                val item = datas[which]
                callback?.comfirm(item.value)
            }, needRecheck
        )
        mStringSinglePickerDialog = singleDialog
        // 显示Picker对话框
        if (singleDialog != null) {
            clearOnDestroy(fragment, singleDialog)
            DialogUtils.INSTANCE.showDialog(singleDialog.dialog, fragment, true, 5)
            singleDialog.show()
        }
    }

    fun showTextSinglePickDialog(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        val context = fragment.context ?: return
        mStringSinglePickerDialog?.dismiss()
        // The pick listener ignores the index and only dismisses and clears the reference, so no
        // choice is reported to the caller.
        val singleDialog = getTextSingleList(context, "侦测灵敏度",
                                             { _ ->
                                                 mStringSinglePickerDialog?.dismiss()
                                                 mStringSinglePickerDialog = null
                                             })
        mStringSinglePickerDialog = singleDialog
        // 显示Picker对话框
        if (singleDialog != null) {
            clearOnDestroy(fragment, singleDialog)
            // Uses compatPadDialog with bottom gravity, where the other two show methods use
            // showDialog.
            DialogUtils.INSTANCE.compatPadDialog(
                singleDialog.dialog, fragment,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
            singleDialog.show()
        }
    }

    private fun clearOnDestroy(fragment: Fragment, dialog: SinglePickerDialog<String>) {
        // Clears the slot only if it still holds this exact dialog (compared by reference). That
        // way, destroying an older fragment does not drop a newer dialog shown elsewhere.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && mStringSinglePickerDialog === dialog) {
                mStringSinglePickerDialog = null
            }
        })
    }

    /**
     * Receives the value string of the picked PickerItem.
     */
    interface IDialogComfirmCallback {
        fun comfirm(targetValue: String)
    }
}
