package com.drabevan.module.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.permission.requestPermission
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

class CameraPlaybackFragment : BaseCameraFragment() {

    private var isPortraitFullScreen = false

    private var tmpSelectedEventDeviceTypeList: Set<String>? = null
    private var tmpSelectedEventColorList: Set<String>? = null
    private var tmpSelectedEventRoomList: Set<String>? = null

    private fun getFilterEntityList(
        originalList: List<EventConditionEntity>,
    ): List<FilterEntity<*>> {
        // Empty input gives no groups at all, not three empty groups.
        if (originalList.isEmpty()) return mutableListOf()
        val eventRoomSet: MutableSet<TextLabelEntity> = mutableSetOf()
        val eventDeviceTypeSet: MutableSet<TextLabelEntity> = mutableSetOf()
        val eventColorSet: MutableSet<ColorLabelEntity> = mutableSetOf()
        originalList.forEach {
            // A room, device type or colour is added only when both its id and its name are
            // present. The sets collapse repeats shared across conditions.
            it.positionId?.let { positionId ->
                it.positionName?.let { positionName ->
                    eventRoomSet.add(
                        TextLabelEntity(
                            positionId,
                            positionName
                        )
                    )
                }
            }
            it.appDeviceTypeConditionDTOList?.forEach { eventDeviceType ->
                eventDeviceType.categoryValue?.let { categoryValue ->
                    eventDeviceType.categoryName?.let { categoryName ->
                        eventDeviceTypeSet.add(
                            TextLabelEntity(
                                categoryValue,
                                categoryName
                            )
                        )
                    }
                }
            }
            it.color?.also { color ->
                eventColorSet.add(
                    ColorLabelEntity(color)
                )
            }
        }
        // Earlier temporary choices are carried over by id. When no selection has been kept, every
        // label starts unselected.
        eventRoomSet.forEach {
            it.isSelected = tmpSelectedEventRoomList?.contains(it.id) ?: false
        }
        eventDeviceTypeSet.forEach {
            it.isSelected = tmpSelectedEventDeviceTypeList?.contains(it.id) ?: false
        }
        eventColorSet.forEach {
            it.isSelected = tmpSelectedEventColorList?.contains(it.colorStr) ?: false
        }
        // Groups are always returned in the order area, device, colour, with ids 1, 2 and 3.
        return mutableListOf(
            FilterEntity(1, getString(R.string.lm_lumi_camera_area), eventRoomSet.toList()),
            FilterEntity(
                2,
                getString(R.string.lm_lumi_ui_ai_equipment),
                eventDeviceTypeSet.toList()
            ),
            FilterEntity(
                3,
                getString(R.string.lm_lumi_aq_common_color),
                eventColorSet.toList(),
                1
            ),
        )
    }

    private var tipList: List<GuideTipEntity> = emptyList()
    private var currentStep = 0
    private var currentTooltip: SimpleTooltip? = null
    private lateinit var toolTipBg: SimpleTooltip

    private var isAnimating = false

    private var tmpSelectedPackageTypeList: MutableSet<Int> = mutableSetOf()

    private var tmpLocalSelectedPackageTypeList: MutableSet<Int> = mutableSetOf()

    private fun getLocalPackageDetectionAndDisappearChoices(): List<FaceCheckableAdapter.FaceChoice<Int>> {
        val faceCheckableItems = mutableListOf<FaceCheckableAdapter.FaceChoice<Int>>()
        faceCheckableItems.add(
            FaceCheckableAdapter.FaceChoice(
                getString(R.string.lm_lumi_camera_detail_has_package_detection),
                28
            ).apply {
                // This list reads only the local temporary set, while the method below reads the
                // other set. A choice is checked only if its value is already in that set.
                isSelected =
                    tmpLocalSelectedPackageTypeList.contains(28)
            }
        )
        faceCheckableItems.add(
            FaceCheckableAdapter.FaceChoice(
                getString(R.string.lm_lumi_camera_detail_has_package_disappear),
                18
            ).apply {
                isSelected =
                    tmpLocalSelectedPackageTypeList.contains(18)
            }
        )
        return faceCheckableItems
    }

    private fun getPackageDetectionAndDisappearChoices(): List<FaceCheckableAdapter.FaceChoice<Int>> {
        val faceCheckableItems = mutableListOf<FaceCheckableAdapter.FaceChoice<Int>>()
        faceCheckableItems.add(
            FaceCheckableAdapter.FaceChoice(
                getString(R.string.lm_lumi_camera_detail_has_package_detection),
                28
            ).apply {
                isSelected = tmpSelectedPackageTypeList.contains(28)
            }
        )
        faceCheckableItems.add(
            FaceCheckableAdapter.FaceChoice(
                getString(R.string.lm_lumi_camera_detail_has_package_disappear),
                18
            ).apply {
                isSelected = tmpSelectedPackageTypeList.contains(18)
            }
        )
        return faceCheckableItems
    }

    private var recordBeanDateWrappers = listOf<RecordBeanDateWrapper>()

    /**
     * Defaults to true, so the red dot shows until it is first cleared.
     */
    private fun getSwitchSourceRedDotEnable(): Boolean =
        Prefer.getBoolean(
            "camera_switch_source_red_dot",
            true,
            "camera_device_sp"
        )

    private fun setSwitchSourceRedDotEnable(
        enable: Boolean,
    ) {
        Prefer.putBoolean(
            "camera_switch_source_red_dot",
            enable,
            "camera_device_sp"
        )
    }

    /**
     * Defaults to true, so the timeline guide shows until it is turned off.
     */
    private fun getTimelineGuideEnable(): Boolean =
        Prefer.getBoolean(
            "camera_cloud_timeline_device_guide",
            true,
            "camera_device_sp"
        )

    private fun setTimelineGuideEnable(
        enable: Boolean,
    ) {
        Prefer.putBoolean(
            "camera_cloud_timeline_device_guide",
            enable,
            "camera_device_sp"
        )
    }

    private fun getTitle(entity: TabEntity): String {
        // A resource id of -1 means the tab carries a literal title string.
        return if (entity.titleResId == -1) {
            entity.titleStr
        } else {
            getString(entity.titleResId)
        }
    }

    /**
     * 处理竖屏全屏状态下的UI布局
     */
    private fun handlePortraitFullScreenState() {
        if (cameraViewModel.configEntity?.isPortraitDevice != true) return
        val rootView = binding.root

        // Posted so the root view has been laid out and its height is known. A zero height means
        // no layout has happened yet, so nothing is changed.
        rootView.post {
            val totalHeight = rootView.height
            if (totalHeight == 0) return@post
            
            // 启动过渡动画
            defaultTransition()
            
            val set = ConstraintSet()
            set.clone(rootView)
            val state = cameraRootViewModel.portraitFullScreenStateLiveData.value
            val defaultRatio = "3:4"
            val ratioStr = cameraViewModel.configEntity?.dimensionRatio ?: defaultRatio
            if (state is CameraViewModel.PortraitFullScreenState.PortraitClear) {
                // 清屏状态：功能区和视频容器移到根布局底部之外且高度为 0，播放器铺满根布局
                set.connect(R.id.vFunctionZone, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.constrainHeight(R.id.vFunctionZone, 0)
                set.connect(R.id.vVideoContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.constrainHeight(R.id.vVideoContainer, 0)
                set.constrainHeight(R.id.vPlayerView, 0)
                set.setDimensionRatio(R.id.vPlayerView, null)
                set.connect(R.id.vPlayerView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(R.id.vPlayerView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(R.id.vPlayerView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(R.id.vPlayerView, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                set.constrainHeight(R.id.vFunctionZone, ConstraintSet.WRAP_CONTENT)
                val initCollapseHeight = resources.getDimensionPixelSize(R.dimen.lm_camera_portrait_fullscreen_collapse_height)
                
                // 底部操作区域的高度，尚未布局时先测量
                val bottomOperationHeight = binding.bottomOperationLayout.let { operationContainer ->
                    if (operationContainer.height == 0) {
                        // AT_MOST bounded by the root size gives a usable height before the first
                        // layout pass, when height is still 0.
                        operationContainer.measure(
                            View.MeasureSpec.makeMeasureSpec(rootView.width, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(rootView.height, View.MeasureSpec.AT_MOST)
                        )
                        operationContainer.measuredHeight
                    } else {
                        operationContainer.height
                    }
                }
                // For example, a total height of 2000 gives 1100. Out of full screen, subtracting
                // an operation height of 150 leaves the video container a fixed 950.
                val initExpandHeight = (totalHeight * 0.55f).toInt() // 总高度的 55%
                val maxPlayerHeight = if (isPortraitFullScreen) initCollapseHeight else initExpandHeight
                // The player's upper bound minus the operation area is both the fixed container
                // height in the fallback layout and the threshold for the ratio layout.
                val minVideoContainerHeight = maxPlayerHeight - bottomOperationHeight
                
                val ratioParts = ratioStr.split(":")
                val ratioWidth = ratioParts.getOrNull(0)?.toFloatOrNull() ?: 3f
                val ratioHeight = ratioParts.getOrNull(1)?.toFloatOrNull() ?: 4f
                // The player height follows the configured width:height ratio; a part that is
                // missing or not a number falls back to 3 or 4. For example, a width of 1080 at
                // 3:4 gives 1080 * 4 / 3 = 1440.
                val calculatedPlayerHeight = (rootView.width * ratioHeight / ratioWidth).toInt()
                val videoContainerHeight = totalHeight - bottomOperationHeight - calculatedPlayerHeight
                
                // The ratio layout is used only in portrait full screen, and only when the space
                // left for the video container reaches the minimum. For example, with a total
                // height of 2340, an operation area of 200 and a player of 1440, 700 is left,
                // which must be at least the collapse height minus 200. Out of full screen this
                // branch is never taken.
                if (isPortraitFullScreen && videoContainerHeight >= minVideoContainerHeight) {
                    // 剩余空间足够：播放器按比例显示，功能区接在播放器下方，视频容器占满到底部
                    set.constrainHeight(R.id.vPlayerView, 0)
                    set.setDimensionRatio(R.id.vPlayerView, ratioStr)
                    set.clear(R.id.vPlayerView, ConstraintSet.BOTTOM)
                    set.clear(R.id.vFunctionZone, ConstraintSet.BOTTOM)
                    set.connect(R.id.vFunctionZone, ConstraintSet.TOP, R.id.vPlayerView, ConstraintSet.BOTTOM)
                    set.constrainHeight(R.id.vVideoContainer, 0)
                    set.connect(R.id.vVideoContainer, ConstraintSet.TOP, R.id.vFunctionZone, ConstraintSet.BOTTOM)
                    set.connect(R.id.vVideoContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                } else {
                    // 视频容器固定高度贴底，功能区在其上方，播放器填满剩余空间
                    set.constrainHeight(R.id.vPlayerView, 0)
                    set.setDimensionRatio(R.id.vPlayerView, null)
                    set.connect(R.id.vPlayerView, ConstraintSet.BOTTOM, R.id.vFunctionZone, ConstraintSet.TOP)
                    set.connect(R.id.vFunctionZone, ConstraintSet.TOP, R.id.vPlayerView, ConstraintSet.BOTTOM)
                    set.connect(R.id.vFunctionZone, ConstraintSet.BOTTOM, R.id.vVideoContainer, ConstraintSet.TOP)
                    set.constrainHeight(R.id.vVideoContainer, minVideoContainerHeight)
                    set.connect(R.id.vVideoContainer, ConstraintSet.TOP, R.id.vFunctionZone, ConstraintSet.BOTTOM)
                    set.connect(R.id.vVideoContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }
            set.applyTo(rootView)
        }
    }

    private fun isCurrentPanelIsOpen(): Boolean {
        // The panel state lives only in the player container's end padding, which the open/close
        // animation sets.
        return binding.playerContainer.paddingEnd != 0
    }

    private fun dismissTooltipsOnClick(
        view: View,
    ) {
        // 用户点击后，强制结束引导
        currentStep = tipList.size
        currentTooltip?.dismiss()
        currentTooltip = null
        toolTipBg.dismiss()
    }

    private fun onCalendarClick(
        view: View,
    ) {
        // Source 0 uses the album calendar. Any other source uses the P2P calendar, positioned at
        // the current playback time.
        if (cameraPlaybackViewModel.dataSource == 0) {
            showAlbumCalendarDialog(getAlbumViewModelByTimelineStyle())
        } else {
            showP2pCalendarDialog(
                cameraPlaybackViewModel.currentP2pPlayTs,
                recordBeanDateWrappers
            )
        }
    }

    private fun onTypeClick(
        view: View,
    ) {
        if (cameraPlaybackViewModel.dataSource == 0) {
            showTypeDialog(getAlbumViewModelByTimelineStyle())
        } else {
            showTypeDialogForP2p()
        }
    }

    private fun onPermissionClick(
        view: View,
    ) {
        _mActivity.requestPermission(
            *mediaPermission,
            onGranted = { }
        )
    }

    private fun onStyleToggleClick(
        view: View,
    ) {
        cameraPlaybackViewModel.toggleStyle()
    }

    private fun onSourceRedDotClick(
        view: View,
    ) {
        // The stored flag is cleared before the visibility refresh, so the refresh already sees
        // the dot as dismissed.
        setSwitchSourceRedDotEnable(false)
        updateIvRedDotVisible()
        cameraRootViewModel.isNeedBlockTheOperation(
            activity,
            Runnable { }
        )
    }

    /**
     * 面板开合动画：对播放器容器的 paddingEnd 做属性动画
     */
    private fun openClosePanelAnimation(
        start: Int,
        end: Int,
    ) {
        // A second open/close request is dropped while one is running, so two animators never
        // write paddingEnd at the same time.
        if (isAnimating) {
            return
        }
        val anim = ValueAnimator.ofInt(start, end).apply {
            duration = 300
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                binding.playerContainer.setPaddingRelative(
                    binding.playerContainer.paddingStart,
                    binding.playerContainer.paddingTop,
                    value,
                    binding.playerContainer.paddingBottom
                )
            }
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Open status is taken from the target padding: any non-zero end means open. This
                // matches isCurrentPanelIsOpen, which reads paddingEnd.
                cameraRootViewModel.currentPanelOpenStatusLiveData.value = end != 0
                isAnimating = false
            }
        })
        anim.start()
        isAnimating = true
    }

    private fun onP2pTsChanged(timestamp: Long) {
        updateCalendar(timestamp)
    }

    internal fun setDataSourceType(
        type: Int,
    ) {
        // The key is prefixed with the device id, so each device keeps its own data source choice.
        SPUtils.put(
            context,
            "${cameraRootViewModel.did}camera_playback_data_source_type",
            type, "share_data",
        )
    }

    /**
     * 设置竖屏全屏状态
     */
    private fun setPortraitFullScreen(fullScreen: Boolean) {
        // Set before the layout pass, because the posted runnable reads this flag to choose the
        // collapse or expand height.
        isPortraitFullScreen = fullScreen
        
        // 如果是竖屏设备，需要处理全屏和非全屏之间的切换
        handlePortraitFullScreenState()
        updateSystemUI()
    }

}
