/*
 * Second install-guide step: it shows the "2/4" caption and routes back, next and skip. Next
 * pushes GuideInstall3Fragment with the held cameraEntity. Skip passes it to
 * InstallGuideManager.jumpDetectionGuide. Back pops to step one. Unlike the first step, it picks
 * no language-dependent diagram, so the layout's own content is shown as inflated.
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
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideInstall2Binding

@Route(path = "/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_INSTALL2")
class GuideInstall2Fragment : BaseXFragment(), View.OnClickListener {

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_guide_install2
    }

    /**
     * Pops only this step, which returns to step one; true marks the back press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    /**
     * A null view is ignored, and any other clicked id does nothing.
     */
    override fun onClick(v: View?) {
        v?: return
        when(v.id){
            R.id.ivBack -> pop()
            R.id.btnNext -> start(GuideInstall3Fragment.newInstance(cameraEntity))
            R.id.btn_skip -> InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, the same order used by every step, so injected
        // fields are ready when the base class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val viewBinding = LmCameraFragmentGuideInstall2Binding.inflate(inflater, container, false)
        // The caption reads step "2/4" through the same step-detail string used by the other
        // screens.
        val content = getString(R.string.aqui_common_install_step_detail, "2/4")
        viewBinding.tvContent.text = content
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.btnNext.setOnClickListener(this)
        viewBinding.btnSkip.setOnClickListener(this)
        return viewBinding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GuideInstall2Fragment().apply {
                arguments = Bundle()
            }

        /**
         * Uses the same "config" packing as step one, so GuideInstall3Fragment can unpack the
         * entity it receives.
         */
        fun newInstance(cameraEntity: CameraEntity?): GuideInstall2Fragment {
            val fragment = GuideInstall2Fragment()
            val args = Bundle()
            args.putParcelable("config", cameraEntity)
            fragment.arguments = args
            return fragment
        }
    }
}
