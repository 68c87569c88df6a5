package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ModeViewModel

/**
 * The camera page's mode tab: people tracking, pet tracking, face detection, gesture recognition and cruise, each a
 * mode the device holds as an attribute ("1" on). A button shows its mode's state and a tap writes the other value;
 * "more" opens the device's settings. The list and E1 styles change only the layout.
 */
open class CameraModeFragment : BaseFragment() {

    internal val modeViewModel by viewModels<ModeViewModel>({ CommonUtils.findRootFragment(this) })

    override fun getResLayoutId(): Int = R.layout.lm_camera_component_camera_mode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for ((attr, id) in MODE_BUTTONS) {
            view.findViewById<View>(id)?.setOnClickListener { processMode(attr, !modeViewModel.getAttrOpen(attr)) }
        }
        view.findViewById<View>(R.id.btn_more)?.setOnClickListener { onMoreClick() }
        modeViewModel.currentAllModeAttrLiveData.observe(viewLifecycleOwner) { attrs ->
            for ((attr, id) in MODE_BUTTONS) {
                view.findViewById<View>(id)?.isSelected = attrs?.get(attr) == "1"
            }
        }
        modeViewModel.subscribeAllMode()
    }

    override fun onResume() {
        super.onResume()
        modeViewModel.queryAllMode()
    }

    /** A write still loading drops the new tap, as on the G5 mode page. */
    internal fun processMode(attr: String, open: Boolean) {
        if (modeViewModel.changeModeRespondLiveData.value?.isLoading == true) {
            return
        }
        modeViewModel.writeNewMode(attr, if (open) "1" else "0") { }
    }

    private fun onMoreClick() {
        ARouter.getInstance().build("/device/device_setting_no_model")
            .withString("did", modeViewModel.did)
            .withString("model", modeViewModel.model)
            .navigation()
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    companion object {
        private val MODE_BUTTONS = mapOf(
            "humans_track_enable" to R.id.btn_people_tracking,
            "pets_track_enable" to R.id.btn_pet_tracking,
            "face_detect_enable" to R.id.btn_face_detection,
            "gesture_detect_enable" to R.id.btn_gesture_recognition,
            "ptz_cruise_enable" to R.id.btn_cruise
        )
    }
}
