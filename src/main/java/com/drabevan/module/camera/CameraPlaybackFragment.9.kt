package com.drabevan.module.camera

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.ui.dialog.TimelineTipDialog
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.Calendar

class CameraPlaybackFragment: BaseCameraFragment() {

    /**
     * Stays true until the first cloud storage status arrives.
     */
    private var isFreeUser = true
    private var timelineTipDialog: TimelineTipDialog? = null
    private var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = null
    private var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = null
    lateinit var tmpCurrentSelectType: Set<Int>
    lateinit var tmpSelectedPackageTypeList: Set<Int>
    lateinit var tmpLocalSelectedPackageTypeList: Set<Int>
    var tmpFaceIdArray: LongArray? = null
    var tmpSelectedEventRoomList: Set<String>? = null
    var tmpSelectedEventColorList: Set<String>? = null
    var tmpSelectedEventDeviceTypeList: Set<String>? = null
    lateinit var tmpP2pCurrentSelectType: Set<Int>
    private var todayInMs: Long = 0L
    lateinit var todayCalendar: Calendar
        private set
    private var calendar: Calendar? = null
    private var calendarDialogFragment: CalendarDialogFragment? = null
    private var isAnimating = false
    /**
     * Assigned elsewhere; reading any of these three before assignment throws
     * UninitializedPropertyAccessException, and the data-source observer reads them on every
     * emission.
     */
    internal lateinit var firstVisibleEventItemTsObserver: Observer<Long>
    internal lateinit var albumTsObserver: Observer<Long>
    internal lateinit var p2pTsObserver: Observer<Long>
    private lateinit var tipList: List<GuideTipEntity>
    private lateinit var toolTipBg: SimpleTooltip


    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig.orientation)
        // These dialogs are closed on every configuration change and are not reopened here.
        calendarDialogFragment?.dismiss()

        filterTypeDialog?.dismiss()
        faceCarCheckableDialog?.dismiss()
        updateDialogState()
        updateFilesVisibility()
        updateSystemUI()
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    fun setCalendar(calendar: Calendar?) {
        this.calendar = calendar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraRootViewModel.openClosePanelLiveEvent.observe(viewLifecycleOwner) {
            // Toggles arriving while an animation runs are dropped, not queued.
            if (!isAnimating) {
                // An open panel animates from close_panel_padding to 0; a closed one animates the
                // reverse.
                if (isCurrentPanelIsOpen()) {
                    openClosePanelAnimation(
                        resources.getDimension(R.dimen.close_panel_padding).toInt(), 0)
                } else {
                    openClosePanelAnimation(
                        0, resources.getDimension(R.dimen.close_panel_padding).toInt())
                }
            }
        }

        cameraP2pPlaybackViewModel.timelineListLiveData.observe(viewLifecycleOwner) {
            updateFilesVisibility()
        }

        // The second call wins: a camera whose default is recorded playback always starts on
        // source 1, whatever dataSourceType says.
        cameraPlaybackViewModel.setDataSource(dataSourceType)
        if (cameraViewModel.cameraEntity?.isDefaultPlayRecord() == true) {
            cameraPlaybackViewModel.setDataSource(1)
        }
        cameraPlaybackViewModel.dataSourceLiveData.observe(viewLifecycleOwner) { source ->
            switchTopTab2()

            // All three play-position observers are removed before any are re-added, so each
            // source switch leaves only the set matching the new source. The three observer
            // properties must be assigned before this LiveData first emits, or the lateinit access
            // throws.
            cameraPlaybackViewModel.currentPlayTsLiveData.removeObserver(albumTsObserver)
            cameraPlaybackViewModel.currentP2pPlayTsLiveData.removeObserver(p2pTsObserver)
            cameraPlaybackViewModel.firstVisibleEventItemTsLiveData.removeObserver(firstVisibleEventItemTsObserver)
            lifecycleScope.safeLaunch(onSuccess = {
                // Re-attach the play position observers that match the new data source
                if (source == 1) {
                    cameraPlaybackViewModel.currentP2pPlayTsLiveData.observe(viewLifecycleOwner, p2pTsObserver)
                } else {
                    cameraPlaybackViewModel.currentPlayTsLiveData.observe(viewLifecycleOwner, albumTsObserver)
                    cameraPlaybackViewModel.firstVisibleEventItemTsLiveData.observe(
                        viewLifecycleOwner, firstVisibleEventItemTsObserver)
                }
            }) {
                updateFilesVisibility()
            }
        }

        cameraPlaybackViewModel.styleLiveData.observe(viewLifecycleOwner) {
            val resId = when (it) {
                CameraPlaybackViewModel.TimelineStyle.TIMELINE -> R.drawable.icon_event_style_timeline
                CameraPlaybackViewModel.TimelineStyle.EVENT -> R.drawable.icon_event_style_event
            }
            binding.ivTimelineStyle.setImageDrawable(ResourcesCompat.getDrawable(resources, resId, context?.theme))
        }
        cameraPlaybackViewModel.isEmptyLiveData().observe(viewLifecycleOwner) { isEmpty ->
            if (!isEmpty && timelineGuideEnable) {
                // A tip dialog that exists but has no dialog yet, or is already showing, blocks a
                // second guide; one that exists but is hidden lets the guide be shown again.
                if (timelineTipDialog != null) {
                    val dialog = timelineTipDialog?.dialog
                    if (dialog == null || dialog.isShowing) {
                        return@observe
                    }
                }
                showGuideTipFirstPage()
            }
        }

        cameraViewModel.supportSdcardDownloadLiveData.observe(viewLifecycleOwner) { updateFilesVisibility() }
        cameraRootViewModel.portraitFullScreenStateLiveData.observe(viewLifecycleOwner) {
            setPortraitFullScreen(it != CameraViewModel.PortraitFullScreenState.Normal)
        }

        cameraPlaybackViewModel.isCalendarEnableLiveData().observe(viewLifecycleOwner) {
            // A disabled calendar button stays visible at 0.2 alpha.
            if (it) {
                binding.btnCalendar.isEnabled = it
                binding.btnCalendar.alpha = 1f
            } else {
                binding.btnCalendar.isEnabled = it
                binding.btnCalendar.alpha = 0.2f
            }
        }
        binding.btnCalendar.setOnClickListener {
            showCalendarDialog()
        }
        binding.btnFilter.setOnClickListener {
            // Opening the filters pauses playback if it is playing and always switches to the
            // cloud source first.
            if (cameraPlaybackViewModel.playingStateLiveData().value == true) {
                cameraPlaybackViewModel.pausePlayback()
            }
            binding.iRedDot.isVisible = false
            switchSources(CameraPlaybackViewModel.DataSource.CLOUD)
            showFiltersMultipleCheckDialog()
        }
        binding.btnFrameFilter.setOnClickListener { showFrameFilter() }
        binding.ivTimelineStyle.setOnClickListener {
            // A null or TIMELINE style flips to EVENT; only EVENT flips back to TIMELINE.
            val style = when (cameraPlaybackViewModel.styleLiveData.value) {
                CameraPlaybackViewModel.TimelineStyle.EVENT -> CameraPlaybackViewModel.TimelineStyle.TIMELINE
                else -> CameraPlaybackViewModel.TimelineStyle.EVENT
            }
            cameraPlaybackViewModel.css.saveStyle(cameraViewModel.getCurrentDeviceIdAndChannel(), style)
        }
        binding.btnSwitchSource.apply {
            // Evaluated once, from the config available when the view is created.
            visibility = if (cameraViewModel.configEntity?.hasSdcard == true) View.VISIBLE else View.GONE
        }
        binding.btnSwitchSource.setOnClickListener {
            // The playing state is cleared before the source changes.
            cameraPlaybackViewModel.setPlayingStateLiveData(false, "dataSourceLiveData1")
            // Any source other than CLOUD switches to CLOUD.
            val nextSource = if (cameraPlaybackViewModel.dataSource == CameraPlaybackViewModel.DataSource.CLOUD) {
                CameraPlaybackViewModel.DataSource.SD_CARD
            } else {
                CameraPlaybackViewModel.DataSource.CLOUD
            }
            switchSources(nextSource)
            // The UI is then shown as not playing.
            setPlayingUI(false)
        }

        updateIvRedDotVisible()

        // Local midnight today in the device time zone; for example 14:35:12.345 becomes
        // 00:00:00.000 of the same day.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        todayInMs = calendar.timeInMillis


        cameraRootViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner) {
            // Only an exact "FREE" service type counts as free; any other value, including null,
            // clears the flag.
            isFreeUser = "FREE" == it.serviceType
        }

        albumTimelineViewModel.existDateLiveEvent.observe(viewLifecycleOwner) { res ->
            if (res.isSuccess() || res.isEmpty) {
                // Every day is reset to false first, then takes the value from the matching day in
                // the response. Days absent from the response, or all days when data is null, end
                // up false; with duplicate days, the last match wins.
                for (entity in albumTimeList) {
                    entity.exist = false
                    res.data?.let { list ->
                        for (dayEntity in list) {
                            if (entity.day == dayEntity.day) {
                                entity.exist = dayEntity.exist
                            }
                        }
                    }
                }

                calendarDialogFragment?.notifyDataSetChange()
            }
        }

        // Applies the current orientation immediately, because the orientation observer below only
        // reacts to later changes.
        updateLayoutForOrientation(cameraViewModel.uiOrientation(context))
        handlePortraitFullScreenState()

        cameraViewModel.isLandscapeLiveData().observe(viewLifecycleOwner) {
            updateLayoutForOrientation(cameraViewModel.uiOrientation(context))
            updateFilesVisibility()
            updateSystemUI()
        }

        tipList = listOf(
            GuideTipEntity(
                R.string.lm_cam_guide_tip_back_title, R.string.lm_cam_guide_tip_back_desc,
                binding.anchorVideoContainer, Gravity.BOTTOM
            ),
            GuideTipEntity(
                R.string.lm_cam_guide_tip_timeline_title, R.string.lm_cam_guide_tip_timeline_desc,
                binding.anchorTimeLineCursor, Gravity.END
            ),
            GuideTipEntity(
                R.string.lm_cam_guide_tip_event_style_title, R.string.lm_cam_guide_tip_event_style_desc,
                binding.anchorSwitchEventBtn, Gravity.TOP
            ),
            GuideTipEntity(
                R.string.lm_cam_guide_tip_calendar_title, R.string.lm_cam_guide_tip_calendar_desc,
                binding.btnCalendar, Gravity.BOTTOM
            ),
            GuideTipEntity(
                R.string.lm_cam_guide_tip_sd_card_title, R.string.lm_cam_guide_tip_sd_card_desc,
                binding.btnSwitchSource, Gravity.BOTTOM
            )
        )

        toolTipBg = SimpleTooltip.Builder(activity)
            .anchorView(binding.anchorTipBg)
            .gravity(Gravity.TOP)
            .showArrow(false)
            .dismissOnOutsideTouch(false)
            .dismissOnInsideTouch(false)
            .modal(true)
            .transparentOverlay(false)
            .overlayOffset(0f)
            .contentView(R.layout.lm_cam_layout_timeline_tip)
            .build()
        // If the layout has no iv_continuing view, no listener is set. The click only acts while
        // the background tip is showing; it dismisses that tip and then shows the guide tip.
        toolTipBg.findViewById<ImageView>(R.id.iv_continuing)?.setOnClickListener {
            if (toolTipBg.isShowing) {
                toolTipBg.dismiss()
                showGuideTip()
            }
        }
    }
}
