/*
 * First of four install-guide screens: it shows a language-dependent sequence diagram and a "1/4"
 * step caption, and routes its three buttons. Next pushes GuideInstall2Fragment with the same
 * cameraEntity. Skip hands that entity to InstallGuideManager.jumpDetectionGuide. The back arrow
 * or the back key pops this screen. The entity moves forward only through the "config" argument
 * that each newInstance writes, so the chain passes it along step by step.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideInstall1Binding

@Route(path = "/lm_camera/CAMERA_AQARA_CAMERA_GUIDE_INSTALL1")
class GuideInstall1Fragment : BaseXFragment(), View.OnClickListener {

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_guide_install1
    }


    /**
     * Pops this fragment instead of leaving the press to default handling; returning true reports
     * the back press as consumed.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    /**
     * A null view is ignored, and an id not listed falls through with no action.
     */
    override fun onClick(v: View?) {
        v?: return
        when(v.id){
            R.id.iv_back -> pop()
            R.id.btn_next ->start(GuideInstall2Fragment.newInstance(cameraEntity))
            R.id.btn_skip -> InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that any injected fields are already filled when
        // the base class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToParent false; the returned root is added to the container by the
        // fragment machinery, not here.
        val viewBinding = LmCameraFragmentGuideInstall1Binding.inflate(inflater, container, false)
        // A Chinese language setting gets the CN diagram; every other language falls back to the
        // EN one.
        if (GuideManager.isLanguageCN()){
            viewBinding.ivStep.setImageResource(R.drawable.lm_camera_sequence_diagram_for_cn)
        } else {
            viewBinding.ivStep.setImageResource(R.drawable.lm_camera_sequence_diagram_for_en)
        }
        // The step position "1/4" is formatted into the shared step-detail string, and each of the
        // four screens passes its own position.
        val content = getString(R.string.aqui_common_install_step_detail, "1/4")
        viewBinding.tvContent.text = content
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.btnNext.setOnClickListener(this)
        viewBinding.btnSkip.setOnClickListener(this)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    companion object {

        /**
         * Stores the entity under "config", the key GuideInstall3Fragment reads back; a null
         * entity is still put, so the key exists and only its value is null.
         */
        fun newInstance(cameraEntity: CameraEntity?): GuideInstall1Fragment {
            val fragment = GuideInstall1Fragment()
            val args = Bundle()
            args.putParcelable("config", cameraEntity)
            fragment.arguments = args
            return fragment
        }

    }

}
