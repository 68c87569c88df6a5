/*
 * Final install-guide step: it shows the "4/4" caption and has no further guide screen to push.
 * Next and skip both hand cameraEntity to InstallGuideManager.jumpDetectionGuide, so finishing and
 * skipping lead to the same place. Back pops to step three.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideInstall4Binding

@Route(path = "/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_INSTALL4")
class GuideInstall4Fragment : BaseXFragment(), View.OnClickListener {
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_guide_install4
    }

    /**
     * Pops back to step three; true reports the press as consumed.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    /**
     * A null view is ignored. Next and skip share one outcome because nothing follows this step.
     */
    override fun onClick(v: View?) {
        v?: return
        when(v.id){
            R.id.ivBack -> pop()
            R.id.btnNext -> InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
            R.id.btn_skip -> InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, matching the order in the earlier steps.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val viewBinding = LmCameraFragmentGuideInstall4Binding.inflate(inflater, container, false)
        // The caption reads step "4/4", the last position passed to the shared step-detail string.
        val content = getString(R.string.aqui_common_install_step_detail, "4/4")
        viewBinding.tvContent.text = content
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.btnNext.setOnClickListener(this)
        viewBinding.btnSkip.setOnClickListener(this)
        return viewBinding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GuideInstall4Fragment().apply {
                arguments = Bundle()
            }

        /**
         * GuideInstall3Fragment calls this with the entity it restored, and the entity is stored
         * under the same "config" key.
         */
        fun newInstance(cameraEntity: CameraEntity?): GuideInstall4Fragment {
            val fragment = GuideInstall4Fragment()
            val args = Bundle()
            args.putParcelable("config", cameraEntity)
            fragment.arguments = args
            return fragment
        }
    }
}
