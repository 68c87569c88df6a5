/*
 * Done first records for the camera's did that the guide has been shown. It then posts true under
 * GuideManager.LIVE_KEY_SYSTEM_BACK and leaves the leaving itself to whoever observes that key.
 * Back only pops this page.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.View
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.lm_camera_fragment_guide_finish.*

/** The guide's last page: done marks the guide shown for this camera and returns to its camera page. */
class GuideFinishFragment : BaseXFragment() {

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_guide_finish

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivBack.setOnClickListener { pop() }
        btnNext.setOnClickListener {
            // When cameraEntity is null, a null did is passed.
            GuideManager.setDeviceHadShowGuide(activity, cameraEntity?.did)
            LiveEventBus.get<Boolean>(GuideManager.LIVE_KEY_SYSTEM_BACK).post(true)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(cameraEntity: CameraEntity?) = GuideFinishFragment().apply {
            // The camera goes under "config", the key the other guide pages use for it.
            arguments = Bundle().apply { putParcelable("config", cameraEntity) }
        }
    }
}
