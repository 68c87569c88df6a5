/*
 * Shows the first screen of the camera setup guide, titled with the device name from the "config"
 * argument and offering three actions. Skip marks the guide as shown for the device, turns network
 * access off and posts true on the system-back event key. Install and inspect hand off to
 * InstallGuideManager. Once the view exists, a request goes through a ViewModel shared with the
 * root fragment, and its result can reveal the protection plan label.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideWelcomeBinding
import com.drabevan.module.camera.utils.CommonUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class GuideWelcomeFragment : BaseXFragment(), View.OnClickListener {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Owned by the fragment that CommonUtils.findRootFragment returns, so fragments resolving the
     * same owner get this same instance and its state.
     */
    private val modeViewModel: GuideViewMode by viewModels({ CommonUtils.findRootFragment(this) })

    /**
     * Does nothing when cameraEntity is null; initViewModel runs before familyProtectPlan so the
     * ViewModel holds the device's did, model and name first.
     */
    private fun familyProtectPlan() {
        val entity = cameraEntity
        entity?.let {
            modeViewModel.initViewModel(it.did, it.model, it.deviceName)
            modeViewModel.familyProtectPlan(it.did)
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_guide_welcome
    }


    /**
     * Skip writes both guide flags for cameraEntity's did before posting the back event; install
     * and inspect choose their next screen by device model.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.tv_skip -> {
                GuideManager.setDeviceHadShowGuide(activity, cameraEntity?.did)
                GuideManager.setNetworkAccess(this.activity, cameraEntity?.did, false)
                LiveEventBus.get<Boolean>("LIVE_KEY_SYSTEM_BACK").post(true)
            }
            R.id.tv_install -> {
                InstallGuideManager.jumpInstallGuide(this, cameraEntity)
            }
            R.id.tv_inspect -> {
                InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = LmCameraFragmentGuideWelcomeBinding.inflate(inflater, container, false)
        // Only a true value acts; false leaves the label's visibility as the layout set it. It is
        // registered here, before onViewCreated sends the request.
        modeViewModel.familyProtectPlanMode.observe(viewLifecycleOwner) {
            if (it) {
                binding.tvProtectPlan.visibility = View.VISIBLE
            }
        }
        val arguments = arguments
        // The entity comes from this fragment's own "config" argument, as newInstance puts it;
        // without that key it is null.
        val cameraEntity = if (arguments?.containsKey("config") == true) {
            arguments.getParcelable<CameraEntity>("config")
        } else null

        val mode = cameraEntity?.model
        // Without an entity the title uses the fixed name "G410"; an entity with a null deviceName
        // ends up as an empty string below.
        val deviceName = if (cameraEntity != null) {
            cameraEntity.deviceName.also {
                AppLog.d(
                    GuideWelcomeFragment::class.java, "GROUP_CAMERA",
                    "mode =" + mode + "  deviceName=" + it + "  cameraEntity=" + cameraEntity.toString()
                )
            }
        } else {
            "G410"
        }
        val linuxTime = deviceName ?: ""
        val string: String = getString(R.string.guide_train, linuxTime)
        binding.tvTitle.text = string
        binding.tvSkip.setOnClickListener(this)
        binding.tvInstall.setOnClickListener(this)
        binding.tvInspect.setOnClickListener(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        familyProtectPlan()
    }

    companion object {
        /**
         * Stores the entity, possibly null, under "config", the key that onCreateView reads back.
         */
        fun newInstance(cameraEntity: CameraEntity?) =
            GuideWelcomeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("config", cameraEntity)
                }
            }
    }
}
