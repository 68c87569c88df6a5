package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.drabevan.camera.config.CameraConstants
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.event.CameraEventManager
import com.drabevan.module.camera.event.UIValueChangeEvent
import com.drabevan.module.camera.lg.settingpage.CameraUiDispatcher
import com.drabevan.module.camera.setting.network.SingleChooseEntity
import com.drabevan.module.camera.setting.picker.SinglePickerDialog
import com.drabevan.module.camera.utils.CommonUtils
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * A camera's time period (/device/camera_time_interval/fragment): the start time, end time and repeat days a point
 * holds ({"starttime":"HH:mm","endtime":"HH:mm","repeat":[seven 0/1 flags, Sunday first]}, the form the detection page
 * reads), each changed with a picker; save writes the new period to the point and goes back.
 *
 * Its argument "object" is the JSON of a SingleChooseEntity (the detection page's, with the point's value in valueList)
 * or of the did, model and point alone (the night-vision page's); both name the point in mUIElement.nextPage.params'
 * nDataKey, and a point not handed is read from the camera. "data_key" SETTING_KEY_COMBINE_G100_REGION_SET marks a
 * combination's point that stands under two resource ids (as CameraDetectViewModel.writeDetectRegion writes a region):
 * the period goes to both of the detection period's ids (SettingViewModel.setCombineDuration), which the detection
 * page reads again. Another point is written alone and its new period posted to the page that shows it.
 */
@Route(path = "/device/camera_time_interval/fragment")
class CameraPeriodSettingFragment : BaseFragment() {

    private val settingViewModel by viewModels<SettingViewModel>({ CommonUtils.findRootFragment(this) })

    private var did = ""
    private var dataKey = ""
    private var startTime = ""
    private var endTime = ""
    private var repeat = IntArray(7)

    override fun getResLayoutId(): Int = R.layout.lm_camera_period_setting_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entity = JSON.parseObject(requireArguments().getString(OBJECT), SingleChooseEntity::class.java)
        did = entity.did.orEmpty()
        dataKey = entity.mUIElement.nextPage?.params?.getnDataKey().orEmpty()
        tvToolbarTitle?.text = entity.title ?: getString(R.string.camera_setting_period)
        val handed = entity.valueList?.get(dataKey)?.value
        if (handed != null) {
            showPeriod(handed)
        } else {
            lifecycleScope.launch {
                settingViewModel.queryResourceKotlin(did, listOf(dataKey)).data?.data
                    ?.firstOrNull { it?.dataKey == dataKey }?.value?.let { showPeriod(it) }
            }
        }
        view.findViewById<View>(R.id.period_start_item).setOnClickListener {
            pick(R.string.camera_setting_period_start, TIMES, startTime) { startTime = TIMES[it]; showRows() }
        }
        view.findViewById<View>(R.id.period_end_item).setOnClickListener {
            pick(R.string.camera_setting_period_end, TIMES, endTime) { endTime = TIMES[it]; showRows() }
        }
        view.findViewById<View>(R.id.period_repeat_item).setOnClickListener {
            val days = REPEATS.map { daysText(it) }
            pick(R.string.camera_setting_period_repeat, days, daysText(repeat)) { repeat = REPEATS[it].copyOf(); showRows() }
        }
        tvToolbarRight?.setOnClickListener { save() }
    }

    private fun showPeriod(value: String) {
        JSON.parseObject(value)?.let { period ->
            startTime = period.getString("starttime").orEmpty()
            endTime = period.getString("endtime").orEmpty()
            period.getJSONArray("repeat")?.takeIf { it.size == 7 }?.let { days -> repeat = IntArray(7) { days.getIntValue(it) } }
        }
        showRows()
    }

    private fun showRows() {
        val view = view ?: return
        view.findViewById<TextView>(R.id.period_start_value).text = startTime
        view.findViewById<TextView>(R.id.period_end_value).text = endTime
        view.findViewById<TextView>(R.id.period_repeat_value).text = daysText(repeat)
    }

    private fun daysText(days: IntArray) = CameraUiDispatcher.buildDisplayText(requireContext(), JSONArray(days.toList()))

    /** A one-wheel picker over [items] starting at [current]; confirming hands the chosen index to [picked]. */
    private fun pick(title: Int, items: List<String>, current: String, picked: (Int) -> Unit) {
        val picker = SinglePickerDialog(requireContext(), getString(title), items)
        picker.setCurrentIndex(items.indexOf(current))
        picker.setOnIndexPickListener { index ->
            picker.dismiss()
            picked(index)
        }
        picker.show()
    }

    private fun save() {
        val value = JSON.toJSONString(linkedMapOf("starttime" to startTime, "endtime" to endTime, "repeat" to repeat))
        if (requireArguments().getString(CameraConstants.CameraKey.KEY_COMBINED_DATA) == CameraConstants.CameraAttr.SETTING_KEY_COMBINE_G100_REGION_SET) {
            settingViewModel.setCombineDuration(did, value) { saved -> if (saved) pop() }
        } else {
            settingViewModel.writeSettingAttrValue(did, mapOf(dataKey to value), Consumer {
                if (it.isSuccess || it.isEmpty) {
                    CameraEventManager.postUiValueChangeEvent(
                        UIValueChangeEvent.StringValueChangeEvent(did, dataKey, "${daysText(repeat)} $startTime-$endTime")
                    )
                    pop()
                }
            })
        }
    }

    companion object {
        const val OBJECT = "object"

        /** The times a period starts or ends at, every half hour. */
        private val TIMES = (0 until 48).map { String.format(Locale.ROOT, "%02d:%02d", it / 2, it % 2 * 30) }

        /** The repeats offered: once, working days, the weekend and every day. */
        private val REPEATS = listOf(
            intArrayOf(0, 0, 0, 0, 0, 0, 0), intArrayOf(0, 1, 1, 1, 1, 1, 0),
            intArrayOf(1, 0, 0, 0, 0, 0, 1), intArrayOf(1, 1, 1, 1, 1, 1, 1)
        )
    }
}
