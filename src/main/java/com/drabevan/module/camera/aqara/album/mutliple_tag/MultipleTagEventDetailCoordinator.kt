/*
 * Shows a bottom sheet over a fragment that lists the sub-events of one gallery item, with a
 * dimming mask behind it. show() builds the mask and sheet lazily and attaches them to the
 * fragment's root view only once. It then maps each typeListInfo entry, except those with
 * videoType 1, to a MultipleTagInfoState row and fills in the AI title, tags and device line. User
 * actions never change the views directly: mask touches, the close button and row taps each post a
 * DetailIntent to the view model. dismiss() fades the mask out but keeps it attached, while
 * destroy() detaches it.
 */
package com.drabevan.module.camera.aqara.album.mutliple_tag

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.TypeColorEntity
import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailViewModel.DetailIntent
import com.drabevan.module.camera.aqara.album.playback.COLOR_PRIORITY
import com.drabevan.module.camera.aqara.album.playback.getPositionDeviceStr
import com.drabevan.module.camera.aqara.album.playback.getTriggerName
import com.drabevan.module.camera.aqara.album.playback.isMultipleTagEvent
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraViewMultipleTagInfoBinding
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.widget.eventruler.IconState
import com.drabevan.module.camera.widget.eventruler.getAccurateAllIcon
import com.drabevan.module.camera.widget.eventruler.loadIconState
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2
import com.drabevan.module.lock.entity.DeviceInfo
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundColor
import java.util.Date

/**
 * When heightPercent is 1.0, the sheet fills the parent. Any smaller value makes it wrap its
 * content, capped at that fraction of the parent's height by heightLimitListener.
 */
@SuppressLint("ClickableViewAccessibility")
class MultipleTagEventDetailCoordinator(
    private val parent: BaseFragment,
    val eventDetailViewModel: MultipleTagEventDetailViewModel,
    val albumViewModel: AlbumViewModel,
    @param:FloatRange(from = 0.0, to = 1.0) val heightPercent: Float = 1.0f
) {
    /**
     * Guards attachment: show() adds the mask only while this is false, and destroy() resets it so
     * the next show() attaches again.
     */
    private var isAdd: Boolean = false
    private var curData: GalleryData? = null
    /**
     * Refreshed on every show() before rows are built, because buildMultipleTagInfoState reads it
     * for fallback location text.
     */
    private var deviceInfo: DeviceInfo? = null
    /**
     * Every layout change of the sheet root posts enforceHeightLimit, so the check runs after the
     * current pass has settled the height.
     */
    private val heightLimitListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        setupHeightLimitAfterLayout()
    }

    /**
     * Covers the whole parent view.
     */
    private val maskContainer: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        val context = parent.requireContext()
        FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // semi-transparent black (0x80000000)
            setBackgroundColor(Int.MIN_VALUE)
            // Returning true consumes every touch, so views under the mask get none while it is
            // shown, and any touch closes the sheet.
            setOnTouchListener { _, _ ->
                eventDetailViewModel.postIntent(DetailIntent.Close)
                true
            }
        }
    }
    private val binding: LmCameraViewMultipleTagInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        LmCameraViewMultipleTagInfoBinding.inflate(parent.layoutInflater).apply {
            esList.isNestedScrollingEnabled = false
            esList.setHasFixedSize(true)
            // Here `adapter` is the coordinator's lazy MultipleTagInfoAdapter, so the adapter is
            // created when the binding is first read.
            esList.adapter = adapter
            // swallow clicks so they do not reach the mask
            root.setOnClickListener { }
            ivClose.setOnClickListener {
                eventDetailViewModel.postIntent(DetailIntent.Close)
            }
        }
    }
    private val adapter: MultipleTagInfoAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MultipleTagInfoAdapter().apply {
            // The tapped row's GalleryData is passed back unchanged through Play.
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                eventDetailViewModel.postIntent(DetailIntent.Play(item.userData))
            }
        }
    }

    private fun GalleryData.buildIconState(): IconState? {
        // Takes the first accurate icon. An empty result gives null, and the caller then uses the
        // description's icon4.
        return getAccurateAllIcon(
            this,
            albumViewModel.faceInfoMap,
            albumViewModel.carInfoMap,
            false
        ).firstOrNull()
    }

    private fun GalleryData.buildMultipleTagInfoState(): MultipleTagInfoState {
        // The row colour has three sources in priority order: alert logs, then event infos, then
        // this item's own colorId.
        val eventDesData = AlbumStartUtils.getEventDesData(
            this,
            albumViewModel.faceInfoMap,
            albumViewModel.carInfoMap,
            true
        )
        // When the event type has a configured colour, it overwrites colorId on the GalleryData
        // itself, not on a copy. Color.parseColor throws on a string it cannot parse.
        val eventTypeColor = albumViewModel.eventTypeColorMap[eventDesData.type] as TypeColorEntity?
        eventTypeColor?.let { this.colorId = it.colorId }
        // update events
        val events = mutableListOf<SubEventsState>()
        // update event color
        var color = Color.parseColor(colorId)
        // NOTE: try alert first
        if (alertInfoLogList.isNotEmpty()) {
            // Picks the alert colour with the lowest COLOR_PRIORITY rank, matched upper-case.
            // Unknown ids rank Int.MAX_VALUE. For ranks 2 and 0, the rank-0 colour wins. If the
            // winner is null, the base colour stays.
            alertInfoLogList
                .map { it.colorId }
                // use priority for main color
                .minByOrNull { COLOR_PRIORITY[it?.uppercase()] ?: Int.MAX_VALUE }
                ?.let { color = Color.parseColor(it) }
            // All alert rows share the single winning colour, because it is fixed before this
            // mapping runs.
            events.addAll(
                alertInfoLogList.map {
                    SubEventsState(
                        devicePosition = it.getPositionDeviceStr(),
                        eventInfo = it.message ?: "",
                        color = color
                    )
                }
            )
        } else if (eventInfoList.isNotEmpty()) {
            // NOTE: use the first event's color
            events.addAll(
                eventInfoList.mapIndexed { index, löImageEventInfo ->
                    if (index == 0) {
                        // Only index 0 can change the colour. Mapping runs in order, so every
                        // later row and the icon background reuse it.
                        löImageEventInfo.colorId?.let { color = Color.parseColor(it) }
                    }
                    SubEventsState(
                        devicePosition = löImageEventInfo.getPositionDeviceStr(),
                        eventInfo = löImageEventInfo.triggerDefinitionName ?: "",
                        color = color
                    )
                }
            )
        } else {
            // When the item has no position text, the device's non-empty position and device names
            // are joined with a full-width bar. For example, "Hall" and a null name give "Hall".
            val positionDeviceStr = getPositionDeviceStr().ifEmpty {
                listOf(deviceInfo?.positionName, deviceInfo?.deviceName)
                    .filter { !it.isNullOrEmpty() }
                    .joinToString("｜")
            }
            // When no trigger name is available, the event description text is used instead.
            val triggerName = getTriggerName().ifEmpty { eventDesData.text }
            events.add(
                SubEventsState(
                    devicePosition = positionDeviceStr,
                    eventInfo = triggerName,
                    color = color
                )
            )
        }
        // triggerTime is read as epoch milliseconds.
        val time = simpleDateFormat2.format(Date(triggerTime))
        return MultipleTagInfoState(
            icon = buildIconState() ?: IconState.fromResource(eventDesData.icon4),
            time = time,
            events = events,
            color = color,
            userData = this
        )
    }

    /**
     * Called only on the first attach in show(), with bottom gravity so a wrapped sheet sits at
     * the bottom of the mask.
     */
    private fun createBottomLayoutParams(): ViewGroup.LayoutParams {
        val height = if (heightPercent == 1.0f) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        ).apply {
            gravity = Gravity.BOTTOM
        }.also {
            if (heightPercent != 1.0f) {
                // Removing before adding keeps at most one registration of the listener.
                binding.root.removeOnLayoutChangeListener(heightLimitListener)
                binding.root.addOnLayoutChangeListener(heightLimitListener)
            }
        }
    }

    /**
     * For example, a 2000 px parent at 0.6 caps the sheet at 1200 px. Taller content is pinned to
     * 1200. A pinned sheet whose content measures smaller returns to WRAP_CONTENT.
     */
    private fun enforceHeightLimit() {
        if (heightPercent == 1.0f) {
            return
        }
        // Returns without acting if the fragment has no view yet.
        val parentViewGroup = parent.view as? ViewGroup ?: return
        val parentHeight = parentViewGroup.height
        val maxHeight = (parentHeight * heightPercent).toInt()
        val layoutParams = binding.root.layoutParams ?: return
        if (binding.root.height > maxHeight) {
            // Layout params are reassigned only on a change, because each assignment requests a
            // layout that fires the listener again.
            if (layoutParams.height != maxHeight) {
                layoutParams.height = maxHeight
                binding.root.layoutParams = layoutParams
            }
        } else if (layoutParams.height == maxHeight) {
            // A pinned sheet re-measures against the parent height to learn its natural height.
            // For example, if content pinned at 1200 now measures 800, 800 < 1200 and it returns
            // to WRAP_CONTENT.
            binding.root.measure(
                View.MeasureSpec.makeMeasureSpec(binding.root.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST)
            )
            if (binding.root.measuredHeight < maxHeight) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.root.layoutParams = layoutParams
            }
        }
    }

    private fun setupHeightLimitAfterLayout() {
        // Posting defers the check until the view has finished its current layout pass.
        binding.root.post {
            enforceHeightLimit()
        }
    }

    private fun updateAdapter(list: kotlin.collections.List<GalleryData>) {
        // Replaces all rows. Each call rebuilds every state and may rewrite colorId on the items.
        adapter.setList(list.map { it.buildMultipleTagInfoState() })
    }

    fun destroy() {
        // Detaches the mask from the fragment view and the sheet from the mask, so a later show()
        // can add both again without a "child already has a parent" error.
        if (isAdd) {
            (parent.view as? ViewGroup)?.removeView(maskContainer)
            maskContainer.removeAllViews()
            isAdd = false
        }
    }

    fun dismiss() {
        // The mask stays attached and is only hidden. The non-null cast requires the fragment's
        // view to exist.
        curData = null
        TransitionManager.beginDelayedTransition(parent.view as ViewGroup, Fade(Fade.OUT))
        maskContainer.isGone = true
    }

    fun setBackground(@DrawableRes resId: Int) {
        binding.root.setBackgroundResource(resId)
    }

    fun show(data: GalleryData) {
        // Runs in the fragment's lifecycleScope, so the work stops with that lifecycle.
        parent.lifecycleScope.launch {
            curData = data
            val typeConfList = data.typeListInfo
            val parentView = parent.view as ViewGroup
            // The cast above requires the fragment's view to exist. Layout params are set before
            // adding, so height limiting is registered from the first layout.
            if (!isAdd) {
                binding.root.layoutParams = createBottomLayoutParams()
                maskContainer.addView(binding.root)
                parentView.addView(maskContainer)
                isAdd = true
            }
            TransitionManager.beginDelayedTransition(parentView, Fade(Fade.IN))
            maskContainer.isVisible = true
            deviceInfo = albumViewModel.getDeviceInfo()
            // Entries whose videoType is 1 get no row.
            updateAdapter(typeConfList
                .filterNot { it.videoType == 1 }
            )
            val videoAITags = data.videoAITags
            // ["cat","dog"] gives "#cat\t\t#dog". Null tags give "", which hides the view.
            val tags = videoAITags?.joinToString("\t\t") { "#$it" } ?: ""
            // The title is the AI title when present. Otherwise it is the event description for
            // multiple-tag events, or the event name for others.
            val title = data.videoAITitle.orEmpty().ifEmpty {
                if (data.isMultipleTagEvent()) {
                    val eventDesData = AlbumStartUtils.getEventDesData(
                        data,
                        albumViewModel.faceInfoMap,
                        albumViewModel.carInfoMap
                    )
                    eventDesData.text
                } else {
                    data.videoEventName.orEmpty()
                }
            }
            // Null or blank parts are dropped, so a missing room gives "time | device".
            val camera = listOf(
                FormatUtils.formatDateTime(data.triggerTime),
                data.roomName,
                data.deviceName
            ).filter { !it.isNullOrBlank() }.joinToString(" | ")
            // Each text view is hidden whenever its text is empty.
            binding.tvAiTags.text = tags
            binding.tvAiTags.isGone = tags.isEmpty()
            binding.tvAiDeviceInfo.text = camera
            binding.tvAiDeviceInfo.isGone = camera.isEmpty()
            binding.tvAiTitle.text = title
            binding.tvAiTitle.isGone = title.isEmpty()
        }
    }

    /**
     * userData carries the source item back when the row is tapped.
     */
    data class MultipleTagInfoState(
        val icon: IconState,
        val time: String,
        val events: List<SubEventsState>,
        @param:ColorInt val color: Int,
        val userData: GalleryData
    )

    data class SubEventsState(
        val devicePosition: String,
        val eventInfo: String,
        @param:ColorInt val color: Int
    )

    inner class MultipleTagInfoAdapter : BaseQuickAdapter<MultipleTagInfoState, BaseViewHolder>(
        R.layout.lm_camera_item_multiple_tag_info
    ) {
        override fun convert(helper: BaseViewHolder, item: MultipleTagInfoState) {
            // The divider is hidden on the last row only.
            val isLast = helper.layoutPosition == itemCount - 1
            helper.getView<View>(R.id.v_divider).isVisible = !isLast
            helper.getView<TextView>(R.id.tv_time).text = item.time
            // update sub items
            val esRv = helper.getView<RecyclerView>(R.id.rv_es)
            // The nested list and its adapter are created once per view holder and reused when it
            // is recycled. Only the data is replaced.
            if (esRv.adapter == null) {
                esRv.layoutManager = LinearLayoutManager(context)
                esRv.adapter = SubEventsAdapter()
                esRv.setHasFixedSize(true)
            }
            (esRv.adapter as SubEventsAdapter).run {
                setList(item.events)
                // A tap on a sub-event line clicks the outer row instead, which leads to the Play
                // intent.
                setOnItemClickListener { _, _, _ ->
                    helper.itemView.performClick()
                }
            }
            val iconView = helper.getView<ImageView>(R.id.iv_icon)
            iconView.loadIconState(item.icon, iconView.resources.getDimensionPixelSize(R.dimen.lm_camera_rule_icon_size))
            // The icon background uses the same colour chosen for the row's sub-events.
            iconView.backgroundColor = item.color
        }

        inner class SubEventsAdapter : BaseQuickAdapter<SubEventsState, BaseViewHolder>(
            R.layout.lm_camera_item_sub_event
        ) {
            /**
             * Only the position text takes the sub-event colour; the event info keeps its layout
             * colour.
             */
            override fun convert(helper: BaseViewHolder, item: SubEventsState) {
                helper.getView<TextView>(R.id.tv_event_info).text = item.eventInfo
                helper.getView<TextView>(R.id.tv_device_position).run {
                    text = item.devicePosition
                    setTextColor(item.color)
                }
            }
        }
    }

}
