/*
 * Routes the welcome screen's install and inspect actions to the next fragment, choosing a newer
 * or older guide flow by the camera's model string.
 */
package com.drabevan.module.camera.widget.guide

import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.module.camera.setting.detection.DetectionSettingFragment

class InstallGuideManager {

    companion object {

        /**
         * Case-insensitive match against one model id, so "LUMI.CAMERA.AGL013" also matches; a
         * null model gives false, so a missing entity takes the older flow.
         */
        fun isNewGuide(model: String?): Boolean {
            return "lumi.camera.agl013".equals(model, true)
        }

        fun jumpInstallGuide(fragment: BaseSupportFragment, cameraEntity: CameraEntity?) {
            if (isNewGuide(cameraEntity?.model)) {
                fragment.start(UniversalGuideFragment.getFirstGuideFragment(cameraEntity, true))
            } else {
                fragment.start(GuideInstall1Fragment.newInstance(cameraEntity))
            }
        }

        /**
         * The newer flow opens the detection settings with true as its second argument.
         */
        fun jumpDetectionGuide(fragment: BaseSupportFragment, cameraEntity: CameraEntity?) {
            if (isNewGuide(cameraEntity?.model)) {
                fragment.start(DetectionSettingFragment.newInstance(cameraEntity, true))
            } else {
                fragment.start(GuideSetting2Fragment.newInstance(cameraEntity))
            }
        }
    }

}
