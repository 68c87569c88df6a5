/*
 * Third install-guide step, and the only one that reads its "config" argument back. onCreateView
 * restores cameraEntity from that argument and adjusts the layout for one camera model. Next
 * pushes GuideInstall4Fragment with that entity, skip passes it to
 * InstallGuideManager.jumpDetectionGuide, and back pops this screen. The click listeners are set
 * after the assignment, so any click sees the restored entity.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideInstall3Binding

@Route(path = "/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_INSTALL3")
class GuideInstall3Fragment : BaseXFragment(), View.OnClickListener {

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_guide_install3
    }


    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun onClick(v: View?) {
        v?: return
        when(v.id){
            R.id.ivBack -> pop()
            R.id.btnNext -> start(GuideInstall4Fragment.newInstance(cameraEntity))
            R.id.btn_skip -> InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val viewBinding = LmCameraFragmentGuideInstall3Binding.inflate(inflater, container, false)
        // If there are no arguments or no "config" key, cameraEntity is left as it was; a key
        // holding null sets it to null.
        arguments?.let { bundle ->
            if (bundle.containsKey("config")) {
                cameraEntity = bundle.getParcelable<CameraEntity>("config")
                // The model check runs only for a non-null entity, and a null model simply fails
                // the string match.
                cameraEntity?.let {
                    // This model skips the fourth step image and its tip
                    if ("lumi.camera.acn017" == it.model) {
                        // isGone sets visibility to GONE, so the hidden image and tip also give up
                        // their layout space.
                        viewBinding.ivStep4.isGone = true
                        viewBinding.tvTip.isGone = true
                    }
                }

            }
        }
        // The caption reads step "3/4" and is set whether or not the model-specific views were
        // hidden.
        val content = getString(R.string.aqui_common_install_step_detail, "3/4")
        viewBinding.tvContent.text = content
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.btnNext.setOnClickListener(this)
        viewBinding.btnSkip.setOnClickListener(this)
        return viewBinding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GuideInstall3Fragment().apply {
                arguments = Bundle()
            }

        /**
         * Stores the entity under "config", the exact key that onCreateView above checks with
         * containsKey before reading it.
         */
        fun newInstance(cameraEntity: CameraEntity?): GuideInstall3Fragment {
            val fragment = GuideInstall3Fragment()
            val args = Bundle()
            args.putParcelable("config", cameraEntity)
            fragment.arguments = args
            return fragment
        }
    }
}
