package com.drabevan.module.camera.setting.fence

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView

/**
 * The fence's effect settings, opened by FenceManager.jumpEffectSetting with the camera under
 * "camera_entity": the camera's live picture (BaseVideoActivity plays it) over the settings layout.
 */
@Route(path = "/lm_camera/CAMERA_AQARA_EFFECT_SETTINGS_ACTIVITY")
class CameraEffectSettingsActivity : BaseVideoActivity() {

    override fun initBindingView() {
        setContentView(R.layout.lm_camera_activity_effect_settings)
        findViewById<View>(R.id.public_toolbar_back).setOnClickListener { finish() }
    }

    override fun initVideoView(): VideoCardView = findViewById(R.id.card_view)
}
