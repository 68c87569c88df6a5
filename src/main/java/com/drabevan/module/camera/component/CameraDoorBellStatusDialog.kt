/*
 * Shows a doorbell camera's signal and battery status in a dialog, reading both from the
 * CameraViewModel of the root fragment and updating the icons and text whenever that LiveData
 * emits. Two text links close the dialog and open a settings page inside the parent fragment:
 * power saving through a fragment instance, and signal level through an ARouter route carrying the
 * device id and model. A cancel button closes the dialog and notifies an optional listener.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.setting.CameraPowerSaveSettingFragment
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import me.yokeyword.fragmentation.ISupportFragment

class CameraDoorBellStatusDialog : PadDialogFragment() {

    // Shared with the root fragment so the status matches the camera page
    private val cameraViewModel by viewModels<CameraViewModel>({
        CommonUtils.findRootFragment(this)
    })

    private var cancelListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    override fun getResLayout(): Int {
        return R.layout.camera_doorbell_status_dialog
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.cancel_btn)
            .setOnClickListener {
                dismissAllowingStateLoss()
                cancelListener?.onClick(this)
            }
        // Maps the signal level to a label: 1 to 4 each get their own string, and any other value
        // falls to the level-five string. The same number then becomes the drawable level, so a
        // value of 3 shows the level-three text and selects level 3 of the signal selector.
        cameraViewModel.signalLevelLiveData.observe(this, Observer {
            val signalText: String? = when (it) {
                1 -> {
                    getString(R.string.lumi_level_one)
                }
                2 -> {
                    getString(R.string.lumi_level_two)
                }
                3 -> {
                    getString(R.string.lumi_level_three)
                }
                4 -> {
                    getString(R.string.lumi_level_four)
                }
                else -> {
                    getString(R.string.lumi_level_five)
                }
            }
            requireView().findViewById<TextView>(R.id.tv_wise)?.text = signalText
            // The selector resource is set before the level so that setImageLevel acts on it.
            requireView().findViewById<ImageView>(R.id.iv_signal).setImageResource(R.drawable.lumi_selector_camera_signal_level)
            requireView().findViewById<ImageView>(R.id.iv_signal).setImageLevel(it!!)
        })
        cameraViewModel.batteryLiveData.observe(this, Observer {
            // The battery value is used directly as the drawable level of the battery icon.
            requireView().findViewById<ImageView>(R.id.iv_battery).setImageResource(R.drawable.lumi_dev_dev_scene_battery_level_icon)
            requireView().findViewById<ImageView>(R.id.iv_battery).setImageLevel(it!!)
        })
        requireView().findViewById<TextView>(R.id.power_save).clickWithFilter {
            // The dialog closes first, then the settings page is pushed with the same device id
            // the camera page uses.
            dismiss()
            val fragment = CameraPowerSaveSettingFragment.newInstance(cameraViewModel.did)
            (parentFragment as? BaseSupportFragment)?.start(fragment)
        }
        requireView().findViewById<TextView>(R.id.signal_level).clickWithFilter {
            dismiss()
            // navigation() returns the fragment registered for the route, with did, model and a
            // localized title passed as string arguments.
            val fragment = ARouter.getInstance().build("/device/camera_signal_level")
                .withString("did", cameraViewModel.did)
                .withString("model", cameraViewModel.model)
                .withString("title", getString(R.string.lumi_signal_settings))
                .navigation()
            // If the result is not an ISupportFragment, or the parent is not a
            // BaseSupportFragment, the dialog stays closed and no page opens.
            if (fragment is ISupportFragment) {
                val parent = parentFragment
                if (parent is BaseSupportFragment) {
                    parent.start(fragment)
                }
            }
        }
    }

    fun setCancelClickListener(listener: OnClickListener): CameraDoorBellStatusDialog {
        cancelListener = listener
        return this
    }
}
