/*
 * Hosts a timeline child fragment and keeps two parts of its own view in step with shared playback
 * state: the root background follows orientation, and an SD card tip row is shown or hidden. Both
 * view models are scoped to the root fragment, so sibling fragments share these instances.
 * LiveData observers feed the landscape flag, the unplugged flag and the record list, and each
 * update re-runs the tip check. onResume asks for fresh card info.
 */
package com.drabevan.module.camera.component

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper

class PlaybackG4Fragment : BaseFragment(), SupportPlayback, AndroidExtensions {

    /**
     * Setting this restyles the root background and rechecks the tip, so it must not be set before
     * rootLayout is assigned.
     */
    var isLandscape = false
        set(value) {
            field = value
            updateTimeWidgetStyle()
            updateSdcardTipItemVisibility()
        }
    var isSdcardUnplugged = false
        set(value) {
            field = value
            updateSdcardTipItemVisibility()
        }

    val TAG: String = PlaybackG4Fragment::class.java.simpleName

    private lateinit var rootLayout: View
    /**
     * Stays null until the player's record LiveData emits, and null counts as having no playback
     * records.
     */
    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null
    private val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })
    private val playbackViewModel by viewModels<PlaybackViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })


    private var albumNameResId: Int = R.string.camera_mode_album
    private var albumExtraPath: String = "/lm_camera/AcmeCameraGalleryManage"

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_component_playback_g4

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        playbackViewModel.querySdcardInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRootFragment(R.id.body, TimelineFragment())
        // Assigned before any observer is registered, because the isLandscape setter reads
        // rootLayout.
        rootLayout = view
        val args = arguments

        playbackViewModel.sdcardUnplugedLiveData.observe(viewLifecycleOwner) {
            isSdcardUnplugged = it
        }

        cameraViewModel.isLandscapeLiveData.observe(viewLifecycleOwner) {
            isLandscape = it
        }

        // If the player or its state is null, no observer is registered and the tip depends only
        // on card state and orientation.
        cameraViewModel.mediaCodecPlayer?.playerState?.recordDataLiveData()?.observe(viewLifecycleOwner) {
            recordBeanDateWrappers = it
            updateSdcardTipItemVisibility()
        }

    }

    private fun hasPlaybackTimestamp(): Boolean {
        // Only records with type 1 count, and a null list gives false.
        return recordBeanDateWrappers?.any {
            it.type == 1
        } ?: false
    }

    // The sdcard tip is only shown in portrait when the card is missing and no playback records exist
    private fun updateSdcardTipItemVisibility() {
        // Does nothing if the view is not found in the layout.
        findViewByIdCached(this, R.id.rl_sdcard_tip, LinearLayout::class.java)?.also {
            // Orientation comes from the resources configuration, not isLandscape. For example,
            // unplugged, portrait and records of type 0 only means visible, while any type 1
            // record hides it.
            val sdcardTipItemVisible = isSdcardUnplugged && !hasPlaybackTimestamp() &&
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            it.visibility = if (sdcardTipItemVisible) View.VISIBLE else View.GONE
        }
    }

    private fun updateTimeWidgetStyle() {
        // Landscape uses a colour resource and portrait a drawable.
        if (isLandscape) {
            rootLayout.setBackgroundResource(R.color.lm_camera_time_widget_landscape_bg)
        } else {
            rootLayout.setBackgroundResource(R.drawable.lm_camera_time_widget_portrait_bg)
        }
    }

}
