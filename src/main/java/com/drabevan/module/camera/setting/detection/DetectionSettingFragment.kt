/*
 * Connects two lists of switches to DetectionSettingViewModel. onViewCreated finds the camera's
 * did and model, initialises the view model and then asks it for the setting config. Each time the
 * config arrives, both adapters are refilled and the switch states are seeded, and each state-map
 * update then ticks every switch. Taps on either list go through onToggle. In guide mode it only
 * records the choice; otherwise it writes the choice and flips the switch back if the write fails.
 * The guide's next button sends the collected params in one request.
 */
package com.drabevan.module.camera.setting.detection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.guide.BaseXFragment
import com.drabevan.module.camera.widget.guide.GuideFinishFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.lm_camera_fragment_detection_setting.*

/**
 * The camera's detection settings: the model's detection events (forced ones listed, the others switched), cloud
 * recording and push. As a settings page each switch is written to the camera at once (and put back when the write
 * fails); as the install guide's step the choices are collected and written together by next, which shows the
 * guide's last page, while later ends the guide.
 */
@Route(path = "/lm_camera/DETECTION_SETTING_FRAGMENT")
class DetectionSettingFragment : BaseXFragment() {

    private val viewModel: DetectionSettingViewModel by viewModels()

    // Read from the arguments on each access. A fragment built without newInstance, or with no
    // arguments, counts as the settings page rather than the guide.
    private val isGuide: Boolean get() = arguments?.getBoolean(KEY_GUIDE) ?: false

    // Both lists share onToggle, so a switch's id and attribute key, not the list it sits in,
    // decide what is written.
    private val eventsAdapter = DetectionSettingAdapter { id, attrKey, isChecked -> onToggle(id, attrKey, isChecked) }
    private val recordPushAdapter = DetectionSettingAdapter { id, attrKey, isChecked -> onToggle(id, attrKey, isChecked) }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_detection_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The camera entity wins when present. Otherwise the arguments' "did" and "model" strings
        // are used, and a missing one becomes an empty string rather than null.
        val did = cameraEntity?.did ?: arguments?.getString("did").orEmpty()
        val model = cameraEntity?.model ?: arguments?.getString("model").orEmpty()
        viewModel.init(did, model)
        rvDetectionEvents.layoutManager = LinearLayoutManager(context)
        rvDetectionEvents.adapter = eventsAdapter
        rvRecordPush.layoutManager = LinearLayoutManager(context)
        rvRecordPush.adapter = recordPushAdapter
        // Next and later belong only to the guide step. On the settings page they are removed from
        // the layout (GONE), not just hidden.
        btnNext.visibility = if (isGuide) View.VISIBLE else View.GONE
        btnLater.visibility = if (isGuide) View.VISIBLE else View.GONE
        ivBack.setOnClickListener { pop() }
        // Runs on every config delivery, so the states are seeded again each time the config
        // arrives. Recording and push options share one list, recordings first.
        viewModel.settingDataLiveData.observe(viewLifecycleOwner) { data ->
            eventsAdapter.submitList(data.detectionEvents)
            recordPushAdapter.submitList(data.recordingOptions + data.pushOptions)
            if (isGuide) {
                // Guide mode never calls loadSettingState, so its switches start from what these
                // two calls set up.
                viewModel.initDetectionEventStates(data, true)
                viewModel.initGuideDefaultState()
            } else {
                viewModel.loadSettingState()
            }
        }
        // Both adapters get the whole map on each change, so one map covers the events and the
        // record and push options alike.
        viewModel.settingStateMapLiveData.observe(viewLifecycleOwner) { states ->
            eventsAdapter.updateAllChecked(states)
            recordPushAdapter.updateAllChecked(states)
        }
        btnNext.setOnClickListener {
            // Only success is handled: the finish page opens when the combined write succeeds, and
            // nothing here reacts to a failure.
            viewModel.writeAllGuideModeFlowable(viewModel.buildGuideParams(), object : GuideManager.IRequestCallBack {
                override fun requestSuccess(result: Any) {
                    start(GuideFinishFragment.newInstance(cameraEntity))
                }
            })
        }
        btnLater.setOnClickListener {
            // Marks this camera's guide as shown, then posts true on GuideManager's system-back
            // key to end the guide.
            GuideManager.setDeviceHadShowGuide(activity, did)
            LiveEventBus.get<Boolean>(GuideManager.LIVE_KEY_SYSTEM_BACK).post(true)
        }
        // Requested only after both lists and both observers are set up; its result drives the
        // config observer above.
        viewModel.loadSettingConfig()
    }

    private fun onToggle(id: String, attrKey: String, isChecked: Boolean) {
        if (isGuide) {
            viewModel.updateGuideSettings(id, attrKey, isChecked)
            return
        }
        // The switch already shows its new state. On a failed write both adapters are asked to
        // flip the id back, as either list may hold it. For example, turning an event on
        // (isChecked true) that fails calls updateChecked(id, false), which returns it to off.
        viewModel.writeSetting(attrKey, isChecked) { ok ->
            if (!ok) {
                eventsAdapter.updateChecked(id, !isChecked)
                recordPushAdapter.updateChecked(id, !isChecked)
            }
        }
    }

    companion object {
        private const val KEY_GUIDE = "is_guide"

        @JvmStatic
        fun newInstance(cameraEntity: CameraEntity?, isGuide: Boolean = false) = DetectionSettingFragment().apply {
            arguments = Bundle().apply {
                // Only these two keys are set here, so if cameraEntity is null, the "did" and
                // "model" fallback in onViewCreated yields empty strings.
                putParcelable("config", cameraEntity)
                putBoolean(KEY_GUIDE, isGuide)
            }
        }
    }
}
