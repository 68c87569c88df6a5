/*
 * Hosts the playback screen: it loads TimelineFragment into R.id.container, reads an optional
 * album title and extra path from its arguments, and wires a more-settings button and an SD card
 * tip. Both view models are scoped to the root fragment returned by CommonUtils, so fragments
 * under that root share their state. The tip's visibility is recomputed from four inputs
 * (unplugged flag, record data, a per-device preference and orientation) whenever the observed
 * LiveData or the close button changes one of them.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import me.yokeyword.fragmentation.ISupportFragment

class PlaybackFragment : BaseFragment(), SupportPlayback,
    View.OnClickListener, AndroidExtensions by AndroidExtensionsImpl() {
    val TAG = PlaybackFragment::class.java.simpleName
    /**
     * Using the root fragment as owner gives every fragment under that root the same view model
     * instance, not one per fragment.
     */
    private val cameraViewModel: CameraViewModel by viewModels(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })
    private val playbackViewModel: PlaybackViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        }
    )
    private lateinit var rootLayout: View
    private var albumNameResId: Int = R.string.alarm_gallery
    private var albumExtraPath: String = "/lm_camera/AqaraCameraGalleryManage"

    /**
     * Assigning this reruns the tip check, so the observer below only has to set the field.
     */
    var isSdcardUnplugged: Boolean = false
        set(value) {
            field = value
            updateSdcardTipItemVisibility()
        }
    /**
     * One orientation change restyles the header and the background and rechecks the tip, which is
     * hidden in landscape.
     */
    var isLandscape: Boolean = false
        set(value) {
            field = value
            updateTimeWidgetStyle()
            updateSdcardTipItemVisibility()
        }
    private var recordBeanDateWrappers: List<com.drabevan.module.p2p.entity.RecordBeanDateWrapper>? =
        null

    /**
     * The key includes the device did, so closing the tip on one camera leaves it on for the
     * others. The default of true shows the tip until the user closes it.
     */
    private fun getSdcardTipEnable(): Boolean = Prefer.getBoolean(
        "${cameraViewModel.did}_sdcard_tip_enable", true, "camera_device_sp"
    )

    /**
     * A null or empty list gives false, so the tip is not suppressed before record data arrives.
     */
    private fun hasPlaybackTimestamp(): Boolean =
        recordBeanDateWrappers?.any { it.type == 1 } == true

    private fun setSdcardTipEnable(value: Boolean) {
        Prefer.putBoolean("${cameraViewModel.did}_sdcard_tip_enable", value, "camera_device_sp")
    }

    /**
     * All four conditions must hold. For example, unplugged, no type-1 record, tip enabled and
     * portrait shows the tip, and any one of them being false hides it. A null layout skips the
     * update.
     */
    private fun updateSdcardTipItemVisibility() {
        val layout = findViewByIdCached(this, R.id.sdcard_tip_layout, LinearLayout::class.java)
        layout?.isVisible = isSdcardUnplugged && !hasPlaybackTimestamp()
                && getSdcardTipEnable() && !isLandscape
    }

    companion object {
        private const val ALBUM_NAME_KEY = "ALBUM_NAME"
        private const val ALBUM_EXTRA_PATH_KEY = "ALBUM_EXTRA_PATH"
        /**
         * A resId of 0 means no title override, and a null extraPath keeps the default path, as
         * handled in onViewCreated.
         */
        fun createArgument(resId: Int = 0, extraPath: String? = null): Bundle = Bundle().apply {
            putInt(ALBUM_NAME_KEY, resId)
            putString(ALBUM_EXTRA_PATH_KEY, extraPath)
        }
    }


    override fun getResLayoutId(): Int = R.layout.camera_playback_activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRootFragment(R.id.container, TimelineFragment())
        // This must run before the observers are registered, because the isLandscape setter
        // reaches updateTimeWidgetStyle, which uses the lateinit rootLayout.
        this.rootLayout = view
        arguments?.apply {
            val resId = getInt(ALBUM_NAME_KEY)
            if (resId != 0) {
                findViewByIdCached(this@PlaybackFragment, R.id.toolbar_title, TextView::class.java)!!.text =
                    getString(resId)
            }
            getString(ALBUM_EXTRA_PATH_KEY)?.let {
                albumExtraPath = it
            }
        }
        findViewByIdCached(this, R.id.playback_more_setting, LinearLayout::class.java)!!.setOnClickListener(
            this
        )
        findViewByIdCached(this, R.id.sdcard_tip_close, ImageView::class.java)!!.setOnClickListener(this)

        playbackViewModel.sdcardUnplugedLiveData.observe(
            viewLifecycleOwner
        ) { isSdcardUnplug ->
            isSdcardUnplugged = isSdcardUnplug
        }

        cameraViewModel.isLandscapeLiveData.observe(
            viewLifecycleOwner
        ) {
            isLandscape = it
        }
        // If the player or its state is null, no observer is registered and hasPlaybackTimestamp
        // stays false.
        cameraViewModel.mediaCodecPlayer?.playerState?.recordDataLiveData()?.observe(
            viewLifecycleOwner
        ) { dates ->
            recordBeanDateWrappers = dates
            updateSdcardTipItemVisibility()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.playback_more_setting -> {
                // Navigation runs only through this callback. The built route is started from the
                // parent BaseFragment only when it is an ISupportFragment.
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    (ARouter.getInstance().build("/lm_camera/AqaraCameraMoreSettingActivity")
                        .withString("extra_path", albumExtraPath)
                        .withString("did", cameraViewModel.did)
                        .withString("model", cameraViewModel.model)
                        .withBoolean("isShared", cameraViewModel.isShared)
                        .withBoolean("isOrientation", cameraViewModel.configEntity?.isLockOrientation ?: false)
                        .navigation() as? ISupportFragment)?.let { setting ->
                            (this.parentFragment as? BaseFragment)?.start(setting)
                        }
                }

            }
            R.id.sdcard_tip_close -> {
                // Persisting false hides the tip on later visits too. It also stops the onResume
                // SD card query unless the camera reports isYsCamera.
                setSdcardTipEnable(false)
                updateSdcardTipItemVisibility()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The query is skipped when its result could not show the tip, except for isYsCamera
        // configs.
        if (getSdcardTipEnable() || cameraViewModel.configEntity?.isYsCamera() == true) {
            playbackViewModel.querySdcardInfo()
        }
    }

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Landscape hides the settings button and uses the livestream background, and portrait
     * restores both.
     */
    private fun updateTimeWidgetStyle() {
        if (isLandscape) {
            findViewByIdCached(this, R.id.playback_more_setting, LinearLayout::class.java)!!.isVisible = false
            rootLayout.setBackgroundResource(R.drawable.camera_livestream_portrait_background)
        } else {
            findViewByIdCached(this, R.id.playback_more_setting, LinearLayout::class.java)!!.isVisible = true
            rootLayout.setBackgroundResource(R.drawable.camera_portrait_playback_background)
        }
    }
}
