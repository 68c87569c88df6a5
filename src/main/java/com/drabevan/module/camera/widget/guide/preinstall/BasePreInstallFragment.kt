/*
 * Shared base for pre-install guide screens: subclasses read model and device name from arguments
 * and call one of the two notify methods. Each notify method runs its optional callback first and
 * then navigates. Finishing starts the universal guide at page 0 if the config for the model and
 * device name has pages. Otherwise, and always on skip, it goes to the detection guide.
 */
package com.drabevan.module.camera.widget.guide.preinstall

import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.widget.guide.BaseXFragment
import com.drabevan.module.camera.widget.guide.InstallGuideManager
import com.drabevan.module.camera.widget.guide.UniversalGuideFragment
import com.drabevan.module.camera.widget.guide.config.DeviceGuideConfigProvider

abstract class BasePreInstallFragment : BaseXFragment() {

    companion object {
        const val ARG_MODEL = "arg_model"
        const val ARG_DEVICE_NAME = "arg_device_name"
    }

    /**
     * Read lazily, so arguments must be set before first access; a missing key gives an empty
     * string, never null.
     */
    val model: String by lazy { arguments?.getString(ARG_MODEL) ?: "" }
    val deviceName: String by lazy { arguments?.getString(ARG_DEVICE_NAME) ?: "" }

    /**
     * Optional hooks that run before navigation and cannot stop it.
     */
    var onPreInstallCompleted: (() -> Unit)? = null
    var onSkipGuide: (() -> Unit)? = null

    /**
     * Returns 0 here; subclasses override it to supply their layout.
     */
    override fun getResLayoutId(): Int = 0

    // Camera entity passed in the arguments; callers fall back to the host's entity when absent
    @Suppress("DEPRECATION")
    val cameraEntityFromArgs: com.drabevan.api.camera.CameraEntity? by lazy {
        arguments?.getParcelable("config")
    }

    fun notifyPreInstallCompleted() {
        onPreInstallCompleted?.invoke()
        val config = DeviceGuideConfigProvider.getGuideConfig(model, deviceName)
        if (config.hasGuidePages()) {
            val entity = cameraEntityFromArgs ?: cameraEntity
            start(UniversalGuideFragment.newInstance(config, 0, entity))
        } else {
            navigateToSettingPage()
        }
    }

    fun notifySkipGuide() {
        onSkipGuide?.invoke()
        navigateToSettingPage()
    }

    /**
     * Open, so a subclass can redirect both the skip path and the no-guide-pages path of
     * notifyPreInstallCompleted.
     */
    open fun navigateToSettingPage() {
        val entity = cameraEntityFromArgs ?: cameraEntity
        InstallGuideManager.jumpDetectionGuide(this, entity)
    }

    fun setOnPreInstallCompletedListener(listener: () -> Unit) {
        onPreInstallCompleted = listener
    }

    fun setOnSkipGuideListener(listener: () -> Unit) {
        onSkipGuide = listener
    }
}
