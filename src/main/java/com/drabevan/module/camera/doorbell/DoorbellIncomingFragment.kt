/*
 * Renders the incoming-call screen with the device name and three buttons. It turns each click
 * into an action code on CameraViewModel: 1 for hang-up, 2 for answer, 3 for quick reply. Both
 * view models are scoped to the root fragment, so other fragments under that root share them.
 * Answer and quick reply start disabled and follow voiceCallingBtnEnableStateLiveData, while
 * hang-up always stays enabled.
 */
package com.drabevan.module.camera.doorbell

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.SupportPlayback
import com.drabevan.module.camera.databinding.LmCameraComponentDoorbellIncomingBinding
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel

class DoorbellIncomingFragment : BaseFragment(), SupportPlayback, View.OnClickListener {

    private val modeViewModel: ModeViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })

    private val cameraViewModel: CameraViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })

    private lateinit var binding: LmCameraComponentDoorbellIncomingBinding

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_doorbell_incoming
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LmCameraComponentDoorbellIncomingBinding.bind(view)
        binding.tvIncomingTip.text = getString(R.string.lumi_camera_tip_doorbell_video_call)
        binding.tvDeviceName.text = modeViewModel.deviceName
        binding.btnHangUp.setOnClickListener(this)
        binding.btnAnswer.setOnClickListener(this)
        binding.btnQuickReply.setOnClickListener(this)

        // The two buttons are disabled before observing, so they stay off until the LiveData
        // reports true; a null value counts as false.
        setAnswerEnable(false)
        cameraViewModel.voiceCallingBtnEnableStateLiveData.observe(viewLifecycleOwner) {
            setAnswerEnable(it == true)
        }
    }

    /**
     * The codes must match the when branches in DoorbellIncomingCoordinator.start, and any other
     * view id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_hang_up -> {
                cameraViewModel.emitDoorbellIncomingAction(1)
            }

            R.id.btn_answer -> {
                cameraViewModel.emitDoorbellIncomingAction(2)
            }

            R.id.btn_quick_reply -> {
                cameraViewModel.emitDoorbellIncomingAction(3)
            }

            else -> {}
        }
    }

    private fun setAnswerEnable(enable: Boolean) {
        binding.btnAnswer.isEnabled = enable
        // An alpha of 0.4 dims the disabled buttons; enabling restores full opacity.
        binding.btnAnswer.alpha = if (enable) 1.0f else 0.4f
        binding.btnQuickReply.isEnabled = enable
        binding.btnQuickReply.alpha = if (enable) 1.0f else 0.4f
    }
}
