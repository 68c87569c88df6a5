/*
 * Shows the incoming doorbell call screen and handles the hang-up, answer and quick-reply actions
 * that arrive through CameraViewModel. start runs first: it records whether the call scenario is
 * active, and if so adds DoorbellIncomingFragment to the container for the current orientation and
 * starts vibrating. It then observes the action codes 1, 2 and 3 that DoorbellIncomingFragment
 * emits, using the fragment's viewLifecycleOwner, so the view must already exist. stop clears both
 * flags and runs exitPage.
 */
package com.drabevan.module.camera.doorbell

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.drabevan.module.camera.ui.custom.VibratorUtils
import com.drabevan.module.camera.ui.dialog.QuickReplyBottomDialog
import com.drabevan.module.camera.viewmodel.CameraViewModel

/**
 * 门铃回来电协调器
 * 负责：来电界面展示、挂断/接听/回复交互
 *
 */
class DoorbellIncomingCoordinator(
    private val fragment: Fragment,
    private val vm: CameraViewModel,
    @IdRes private val landscapeContainerId: Int,
    @IdRes private val portraitContainerId: Int,
    private val addToContainer: AddToContainer,
    private val applyConstraint: ApplyConstraint,
    private val isLandscape: BoolSupplier,
    private val exitPage: Runnable,
    private val voice: VoiceCallActions
) {
    /**
     * The host supplies fragment placement, layout refresh, orientation, page exit and voice-call
     * control as these callbacks.
     */
    interface AddToContainer { fun add(fragmentClass: Class<out Fragment>, @IdRes containerId: Int) }
    interface ApplyConstraint { fun apply() }
    interface BoolSupplier { fun get(): Boolean }
    interface VoiceCallActions {
        fun isVoiceCalling(): Boolean
        fun startVoiceCall()
    }

    /**
     * True only while the incoming screen should be shown, and onOrientationChanged checks it;
     * answering or stopping sets it to false.
     */
    var incomingActive: Boolean = false
    var scenarioActive: Boolean = false

    /**
     * The container is picked from the orientation at call time, so calling this again after
     * rotation places the screen in the new layout's container.
     */
    private fun showIncoming() {
        incomingActive = true
        val container = if (isLandscape.get()) landscapeContainerId else portraitContainerId
        addToContainer.add(DoorbellIncomingFragment::class.java, container)
        vm.fullScreenLiveEvent.postValue(true)
        applyConstraint.apply()
    }

    fun onOrientationChanged() {
        if (incomingActive) showIncoming()
    }

    fun start(scenarioActive: Boolean) {
        this.scenarioActive = scenarioActive
        if (scenarioActive) {
            showIncoming()
            VibratorUtils.triggerLongVibration(fragment.context)
        }
        vm.doorbellIncomingActionEventLiveData.observe(fragment.viewLifecycleOwner) { action ->
            when (action) {
                1 -> { VibratorUtils.cancelVibration(fragment.context); stop() }
                2 -> {
                    // Answering hides the incoming state but does not exit the page and leaves
                    // scenarioActive set. The voice call starts only if one is not already
                    // running.
                    incomingActive = false
                    VibratorUtils.cancelVibration(fragment.context)
                    if (!voice.isVoiceCalling()) voice.startVoiceCall()
                }
                // Quick reply cancels the vibration but keeps incomingActive, so the incoming
                // screen is restored after rotation.
                3 -> { VibratorUtils.cancelVibration(fragment.context); QuickReplyBottomDialog().show(fragment.childFragmentManager, "Quick Reply") }
                else -> { }
            }
        }
    }

    fun stop() {
        incomingActive = false
        scenarioActive = false
        VibratorUtils.cancelVibration(fragment.context)
        exitPage.run()
    }
}
