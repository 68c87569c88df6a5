/*
 * Each time the view is created, this page clears GuideManager's mainMap and secondeMap and builds
 * its option rows from DetectingOptionStrategy for the camera's model. For each toggle it observes
 * the view model's live data, which fills secondeMap and ticks the row. User toggles and the push
 * and cloud switches write "1" or "0" into these maps. Next sends GuideManager.setGuideParam()
 * through writeAllGuideModeFlowable and moves to the finish page only on a true result.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CommonUtils
import kotlinx.android.synthetic.main.lm_camera_fragment_guide_setting2.*

/**
 * The guide's detection step: the model's detecting events (forced ones listed, the others switched on or off), push
 * alerts and cloud recording. Next writes the chosen values to the camera (GuideManager.setGuideParam) and shows
 * the last page; skip ends the guide as the welcome page's skip does.
 */
class GuideSetting2Fragment : BaseXFragment() {

    // Scoped to the root fragment that CommonUtils.findRootFragment returns, so fragments under
    // that root share one instance.
    private val modeViewModel: GuideViewMode by viewModels({ CommonUtils.findRootFragment(this) })

    // Maps an option id to its guide key. Only toggles are entered, so a callback for any other id
    // finds nothing and writes nothing.
    private val guideKeys = mutableMapOf<String, String>()

    // Writes the row's new state into secondeMap under the option's guide key.
    private val adapter = DetectingOptionAdapter { id, isChecked ->
        guideKeys[id]?.let { GuideManager.secondeMap[it] = if (isChecked) "1" else "0" }
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_guide_setting2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entity = cameraEntity
        modeViewModel.initViewModel(entity?.did.orEmpty(), entity?.model.orEmpty(), entity?.deviceName.orEmpty())
        // Cleared on each view creation, so values from an earlier pass do not reach the next
        // write.
        GuideManager.mainMap.clear()
        GuideManager.secondeMap.clear()
        val options = DetectingOptionStrategy.forModel(entity?.model).build(modeViewModel)
        adapter.submitList(options.map {
            when (it) {
                is OptionDescriptor.Forced -> DetectingOptionItem.Forced(it.id, it.titleResId)
                is OptionDescriptor.Toggle -> DetectingOptionItem.Toggle(it.id, it.titleResId, false)
            }
        })
        options.filterIsInstance<OptionDescriptor.Toggle>().forEach { option ->
            guideKeys[option.id] = option.guideKey
            // The observation ends with the view. A null value counts as off, both in the map and
            // on the row.
            option.liveDataProvider(modeViewModel).observe(viewLifecycleOwner) { open ->
                GuideManager.secondeMap[option.guideKey] = if (open == true) "1" else "0"
                adapter.updateChecked(option.id, open == true)
            }
        }
        cldetecting_events.layoutManager = LinearLayoutManager(context)
        cldetecting_events.adapter = adapter
        // Written only when a switch changes, so an untouched switch leaves no KEY_PUSH or
        // KEY_RECORD entry in mainMap.
        switch_push.setOnCheckedChangeListener { _, isChecked -> GuideManager.mainMap["KEY_PUSH"] = if (isChecked) "1" else "0" }
        switch_cloud_video.setOnCheckedChangeListener { _, isChecked -> GuideManager.mainMap["KEY_RECORD"] = if (isChecked) "1" else "0" }
        ivBack.setOnClickListener { pop() }
        btnJump.setOnClickListener {
            GuideManager.setDeviceHadShowGuide(activity, entity?.did)
            // Skip also sets network access to false for the camera before the back event is
            // posted, which done on the finish page does not do.
            GuideManager.setNetworkAccess(activity, entity?.did, false)
            com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>(GuideManager.LIVE_KEY_SYSTEM_BACK).post(true)
        }
        btnNext.setOnClickListener {
            modeViewModel.writeAllGuideModeFlowable(GuideManager.setGuideParam(), object : GuideManager.IRequestCallBack {
                override fun requestSuccess(result: Any) {
                    // Any result other than Boolean true keeps the user on this page.
                    if (result == true) start(GuideFinishFragment.newInstance(entity))
                }
            })
        }
        modeViewModel.queryGuideStatus()
    }

    companion object {
        @JvmStatic
        fun newInstance(cameraEntity: CameraEntity?) = GuideSetting2Fragment().apply {
            arguments = Bundle().apply { putParcelable("config", cameraEntity) }
        }
    }
}
