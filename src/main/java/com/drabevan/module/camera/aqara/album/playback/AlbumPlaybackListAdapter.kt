/*
 * Binds a RecyclerView list of album playback entries where each entry is either a group title
 * (type 1) or a content row (type 0), and each type is drawn by its own item provider. Rows are
 * refreshed either fully or through string payloads: "orientation" re-styles text, "mode" shows or
 * hides checkboxes, "play_state" updates the play icon, and "select" re-syncs checkbox state.
 * Selection state lives in each entity's isSelected flag. Checking a content row may tick its
 * group title, and checking a title ticks every row up to the next title. Both providers read
 * adapter-level state (isLandscape, thumbnailRatio and the two play-state lambdas), so they are
 * declared as inner classes.
 */
package com.drabevan.module.camera.aqara.album.playback

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.AqaraTimelapseItemEntity
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.glide.AwsDataFetcher
import com.drabevan.module.camera.aqara.album.glide.AwsPhoto
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.ui.adapter.StickyHeaders
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.widget.eventruler.isAIVideo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Items are dispatched to a provider by ItemEntity.type. The play-state lambdas are asked for
 * their values during each bind, so the caller must call notifyPlayStateChanged whenever their
 * answers change.
 */
class AlbumPlaybackListAdapter(
    albumViewModel: AlbumViewModel,
    showTitleItem: Boolean,
    val thumbnailRatio: String = "16:9",
    onItemClick: (item: ItemEntity<*>, itemPosition: Int, selectMode: Boolean) -> Unit,
    onItemLongClick: ((item: ItemEntity<*>) -> Unit)?,
    val getCurrentPlayData: (() -> ItemEntity<*>?)?,
    val getCurrentIsPlaying: (() -> Boolean)?
) : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaders {

    /**
     * Setting this always rebinds every row with the "orientation" payload, even if the value is
     * unchanged; content rows then switch their text views between single-line with end ellipsis
     * and multi-line.
     */
    var isLandscape: Boolean = false
        set(value) {
            field = value
            notifyOrientationChanged()
        }

    /**
     * Both providers are built in init and kept, so notifyChangeToSelectMode can flip their
     * selectable flag before rebinding.
     */
    private var albumGroupTitleItemProvider: AlbumPlaybackGroupTitleItemProvider2
    private var albumContentItemProvider: AlbumPlaybackContentItemProvider2

    /**
     * Video types 22 and 27 are the only ones whose content row also shows the location line with
     * getPositionDeviceStr.
     */
    private fun hasMultipleTextContent(galleryData: GalleryData): Boolean {
        return galleryData.videoType == 22
                || galleryData.videoType == 27
    }

    /**
     * 重量级操作 重量级操作 重量级操作
     */
    private fun notifyOrientationChanged() {
        // Covers every position including titles; the title provider has no payload branch for
        // "orientation", so its base convert ignores it.
        notifyItemRangeChanged(
            0,
            itemCount,
            "orientation"
        )
    }

    /**
     * The content provider receives onItemLongClick as its info-view click handler. The title
     * provider gets no click callback, so clicking a title only toggles its checkbox in select
     * mode.
     */
    init {

        albumGroupTitleItemProvider =
            AlbumPlaybackGroupTitleItemProvider2(showTitleItem, null)
        albumContentItemProvider =
            AlbumPlaybackContentItemProvider2(albumViewModel, onItemClick, onItemLongClick)

        addItemProvider(albumContentItemProvider)
        addItemProvider(albumGroupTitleItemProvider)

    }

    /**
     * Returns the entity's own type field, which must be 0 or 1 to match the itemViewType of a
     * registered provider.
     */
    public override fun getItemType(
        data: List<ItemEntity<*>>,
        position: Int
    ): Int {
        return data[position].type
    }

    /**
     * Always answers false, so no row is treated as a sticky header regardless of data.
     */
    override fun isStickyHeader(position: Int): Boolean {
        data.size
        return false
    }

    /**
     * The flag must be set on both providers before the rebind, because the "mode" payload is read
     * during that rebind.
     */
    fun notifyChangeToSelectMode(selectedMode: Boolean) {

        albumContentItemProvider.showSelectView(selectedMode)
        albumGroupTitleItemProvider.showSelectView(selectedMode)
        /**
         * payload = "mode" 模式改变
         */
        notifyItemRangeChanged(0, itemCount, "mode")

    }

    /**
     * Call after the current play item or playing state changes; content rows re-query the lambdas
     * and redraw only the play icon.
     */
    fun notifyPlayStateChanged() {
        notifyItemRangeChanged(
            0,
            itemCount,
            "play_state"
        )
    }

    /**
     * Submits a fresh copy of the list to the async differ; doIt runs once the diff result has
     * been committed to the adapter.
     */
    @JvmName("setDiffNewDataThen")
    fun setDiffNewData(newData: List<ItemEntity<*>>, doIt: Runnable) {
        getDiffer().submitList(newData.toMutableList(), doIt)
    }

    /**
     * Shared checkbox handling for both row types: it binds isSelected to the select_box view and
     * writes checkbox changes back to the entity.
     */
    abstract class AlbumPlaybackSelectableItemProvider(
        val onItemClick: ((item: ItemEntity<*>, itemPosition: Int, selectMode: Boolean) -> Unit)?
    ) : BaseItemProvider<ItemEntity<*>>(), CompoundButton.OnCheckedChangeListener {

        /**
         * True while the list is in select mode; it controls checkbox visibility and whether a row
         * click also toggles the checkbox.
         */
        var selectable: Boolean = false

        /**
         * Payload binds only touch the checkbox. "select" reapplies isChecked and "mode" reapplies
         * visibility; other payloads are ignored here and left to subclasses.
         */
        @Suppress("unchecked")
        override fun convert(
            helper: BaseViewHolder,
            data: ItemEntity<*>,
            payloads: List<Any>
        ) {

            if (payloads.isNotEmpty()) {
                if (payloads.contains("select")) {
                    updateCheckBoxCheckStatus(helper, data)
                }
                if (payloads.contains("mode")) {
                    updateCheckBoxVisualStatus(helper, data)
                }
            } else {
                // An empty payload list means a full rebind.
                convert(helper, data)
            }

        }

        /**
         * The click handler is reattached on each full bind, so it captures the entity and holder
         * of this binding.
         */
        override fun convert(
            helper: BaseViewHolder,
            data: ItemEntity<*>
        ) {
            val checkBox = helper.getView<CheckBox>(R.id.select_box)
            updateCheckBoxCheckStatus(helper, data)
            updateCheckBoxVisualStatus(helper, data)

            /**
             * 如果当前是选择模式点击item的时候也让checkbox进行点击
             * 切换选择状态
             */
            helper.itemView.clickWithFilter {
                // performClick flips the checkbox, and its listener updates isSelected before
                // onItemClick sees the item.
                if (selectable) {
                    checkBox.performClick()
                }
                onItemClick?.invoke(data, helper.adapterPosition, selectable)
            }

        }

        /**
         * The listener is detached first; otherwise setting isChecked while a recycled view is
         * rebound would fire onCheckedChanged and write this state into the wrong item or cascade
         * group updates.
         */
        private fun updateCheckBoxCheckStatus(
            holder: BaseViewHolder,
            item: ItemEntity<*>
        ) {
            val checkBox = holder.getView<CheckBox>(R.id.select_box)
            //刷新checkbox前取消之前的监听器
            checkBox.setOnCheckedChangeListener(null)
            //刷新
            checkBox.isChecked = item.isSelected
            //获取ViewHolder的对象 保存到CheckBox的tag中 用于后面点击checkbox时用到
            if (getAdapter() != null) {
                // The holder stored in the tag is how onCheckedChanged later finds the adapter
                // position of the clicked row.
                checkBox.tag = holder
            }
            checkBox.setOnCheckedChangeListener(this)
        }

        /**
         * GONE rather than INVISIBLE, so the checkbox takes no space outside select mode.
         */
        private fun updateCheckBoxVisualStatus(
            holder: BaseViewHolder,
            item: ItemEntity<*>
        ) {
            val checkBox = holder.getView<CheckBox>(R.id.select_box)
            if (selectable) {

                //显示checkbox
                checkBox.visibility = View.VISIBLE

            } else {

                //隐藏checkbox
                checkBox.visibility = View.GONE

            }
        }

        /**
         * 让checkbox和item data的select属性同步
         */
        override fun onCheckedChanged(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // The tag's adapter position, minus any header views, gives the data index, and that
            // entity's isSelected follows the checkbox.
            val tag = buttonView.tag
            if (tag is BaseViewHolder) {

                getAdapter()?.let {
                    val position: Int = tag.adapterPosition - it.headerLayoutCount
                    val entity = it.getItem(position)
                    entity.isSelected = isChecked
                }
            }
        }

        /**
         * Only stores the flag; the adapter's "mode" rebind makes it visible.
         */
        fun showSelectView(showSelectView: Boolean) {
            selectable = showSelectView
        }

    }

    /**
     * Draws a content row: thumbnail, time text, event name and icon, optional location line and
     * info button, play state and checkbox. Its userData is a list of GalleryData for timelapse
     * items, a GalleryData, or a LocalGalleryData.
     */
    inner class AlbumPlaybackContentItemProvider2(
        private val viewModel: AlbumViewModel,
        onItemClick: ((item: ItemEntity<*>, itemPosition: Int, selectMode: Boolean) -> Unit)?,
        private val onOpenInfoClick: ((item: ItemEntity<*>) -> Unit)?
    ) : AlbumPlaybackSelectableItemProvider(onItemClick) {

        /**
         * Must match the type value carried by content entities.
         */
        override val itemViewType: Int = 0

        override val layoutId: Int = R.layout.layout_album_playback_content_item

        /**
         * Centre-crops thumbnails and uses the same default drawable for both placeholder and
         * error.
         */
        var defOptions: RequestOptions = RequestOptions().centerCrop()
            .placeholder(R.drawable.ic_player_load_default)
            .error(R.drawable.ic_player_load_default)

        private val sdformat12 = SimpleDateFormat("hh:mm:ss", Locale.US)

        override fun convert(
            holder: BaseViewHolder,
            item: ItemEntity<*>,
            payloads: List<Any>
        ) {

            // "play_state" and "orientation" are applied here. Any "select" or "mode" in the same
            // list is applied by the base provider in the same pass.
            if (payloads.isNotEmpty()) {
                // Handled before super so one bind can apply these along with the base class's
                // "select" and "mode" payloads.
                if (payloads.contains("play_state")) {
                    updatePlayState(holder, item)
                }
                if (payloads.contains("orientation")) {
                    updateStyleByOrientation(holder)
                }
            }

            // With an empty payload list super calls the full convert below, which redraws
            // everything including play state and style.
            super.convert(holder, item, payloads)

        }

        override fun convert(
            holder: BaseViewHolder,
            item: ItemEntity<*>
        ) {
            super.convert(holder, item)

            val albumLlContentItem =
                holder.getView<ConstraintLayout>(R.id.album_ll_content_item)
            val imageView = holder.getView<ImageView>(R.id.iv)
            val timeTextView = holder.getView<TextView>(R.id.tv_time)
            val nameTextView = holder.getView<TextView>(R.id.tv_name)
            val locationTextView = holder.getView<TextView>(R.id.tv_location)
            val loadingTextView = holder.getView<RoundProgressBar>(R.id.tv_loading)
            val faceStateImageView = holder.getView<ImageView>(R.id.iv_face_state)
            val openInfoTextView = holder.getView<TextView>(R.id.info)
            // Both are reset on each full bind so a recycled view does not keep a previous item's
            // visibility; the branches below may show them again.
            locationTextView.visibility = View.GONE
            openInfoTextView.visibility = View.GONE
            // The click is wired even while the view is GONE; it forwards the bound item to
            // onOpenInfoClick.
            openInfoTextView.clickWithFilter {
                onOpenInfoClick?.invoke(item)
            }

            /**
             * 初始化Item图片的比例
             */
            updateImageViewRatio(albumLlContentItem, imageView, thumbnailRatio)

            /**
             * 更新播放状态
             */
            updatePlayState(holder, item)

            // For a timelapse the list's last element supplies the thumbnail and event text, and
            // its first element supplies the other end of the time range.
            if (item is AqaraTimelapseItemEntity) {

                (item.userData as MutableList<GalleryData>?)?.let {

                    // Returns from convert itself because let is inline, so an empty list leaves
                    // the row with only the generic state set above.
                    val latestItem = it.lastOrNull() ?: return
                    val firstItem = it.first()
                    // True when the list has one element or both ends are equal, and then a single
                    // time is shown instead of a range.
                    val keepDataSame = (firstItem == latestItem)

                    //加载图片
                    loadPhoto(latestItem, imageView, loadingTextView, item)

                    var eventDesData =
                        AlbumStartUtils.getEventDesData(
                            latestItem,
                            viewModel.faceInfoMap,
                            viewModel.carInfoMap
                        )

                    // The latest time comes first in the range, so compareAndFormatDateTime
                    // receives the latest item's text as date0.
                    timeTextView.text = if (keepDataSame) {
                        FormatUtils.formatDateTime(latestItem.triggerTime)
                    } else {
                        val date0 = FormatUtils.formatDateTime(latestItem.triggerTime)
                        val date1 = FormatUtils.formatDateTime(firstItem.triggerTime)

                        compareAndFormatDateTime(date0, date1)
                    }
                    faceStateImageView.setImageResource(eventDesData.icon2)

                    nameTextView.setText(eventDesData.text)
                    //禁用
                    locationTextView.visibility = View.GONE

                    //设置不同的UI
                    updateStyleByOrientation(holder)

                }

            } else if (item.userData is GalleryData) {

                val galleryData = item.userData as GalleryData

                // The info button appears only for multi-tag events or AI videos.
                openInfoTextView.visibility =
                    if (galleryData.isMultipleTagEvent() || galleryData.isAIVideo()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                //加载图片
                loadPhoto(galleryData, imageView, loadingTextView, item)

                //聚合事件
                val hasMultipleTextContent = hasMultipleTextContent(galleryData)

                //设置初始值
                timeTextView.text = FormatUtils.formatDateTime(galleryData.triggerTime)
                val videoName = galleryData.videoName
                // For this case a fixed icon is used and the location text stays hidden.
                if (videoName.startsWith("lock") && galleryData.videoLen == 0) {
                    // Applies to lock entries with zero video length. The trigger name is
                    // preferred and the event description text is the fallback when the name is
                    // empty.
                    faceStateImageView.setImageResource(R.drawable.ic_open_info_2)
                    nameTextView.text =
                        galleryData.getTriggerName().takeIf { it.isNotEmpty() }
                            ?: AlbumStartUtils.getEventDesData(
                                galleryData,
                                viewModel.faceInfoMap,
                                viewModel.carInfoMap
                            ).text
                    updateStyleByOrientation(holder)
                } else {
                    val eventDesData =
                        AlbumStartUtils.getEventDesData(
                            galleryData,
                            viewModel.faceInfoMap,
                            viewModel.carInfoMap
                        )

                    faceStateImageView.setImageResource(eventDesData.icon2)
                    nameTextView.text =
                        galleryData.getTriggerName().takeIf { it.isNotEmpty() } ?: eventDesData.text
                    // Shown only for the aggregated video types; the text is set even when hidden.
                    locationTextView.visibility =
                        if (hasMultipleTextContent) View.VISIBLE else View.GONE
                    locationTextView.text = galleryData.getPositionDeviceStr()

                    updateStyleByOrientation(holder)
                }

            } else if (item.userData is LocalGalleryData) {
                // Local files have no remote key, so they use a plain path load with no progress
                // tracking.
                bindLocalGalleryData(
                    imageView,
                    nameTextView,
                    timeTextView,
                    loadingTextView,
                    faceStateImageView,
                    item.userData as LocalGalleryData
                )
            }
        }

        /**
         * The tag holds the local data for whatever later reads it from the image view.
         */
        @Suppress("unchecked")
        private fun bindLocalGalleryData(
            imageView: ImageView,
            nameTextView: TextView,
            timeTextView: TextView,
            loadingTextView: RoundProgressBar,
            faceStateImageView: ImageView,
            localGalleryData: LocalGalleryData
        ) {
            // Glide's into returns at once without waiting for the image, so the progress view is
            // hidden again straight away and never tracks progress here.
            loadingTextView.visibility = View.VISIBLE
            imageView.tag = localGalleryData
            Glide.with(imageView)
                .applyDefaultRequestOptions(defOptions)
                .load(localGalleryData.path)
                .transition(GenericTransitionOptions<Drawable>().transition(R.anim.anim_fade_in_300))
                .into(
                    imageView
                )

            loadingTextView.visibility = View.INVISIBLE

            faceStateImageView.setImageResource(R.drawable.ic_zreo3_icon_localfile)
            faceStateImageView.visibility = View.VISIBLE
            nameTextView.text = context.getString(R.string.tag_local)
            // Shows only hours and minutes in the device locale; the day is not part of this text.
            timeTextView.text = formatTimestamp(context, localGalleryData.time)
        }

        /**
         * Joins two whitespace-split date-time strings. If the first tokens match, the second
         * string's date part is dropped. Example: date0 "D T1" and date1 "D T2" give "D T1 - T2 "
         * with a trailing space because there is no third token. Otherwise both full strings are
         * joined with " - ".
         */
        private fun compareAndFormatDateTime(date0: String?, date1: String?): String {
            val fallbackResult = "$date0 - $date1"
            // Either side being null gives an empty string, not the fallback.
            if (date0 == null || date1 == null) {
                return ""
            }
            val parts0 = date0.split(Regex("\\s+")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val parts1 = date1.split(Regex("\\s+")).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Both strings need at least a date token and a time token; a third token, when
            // present, is carried over from date1 only.
            if (parts0.size >= 2 && parts1.size >= 2 && parts0[0] == parts1[0]) {
                return "$date0 - ${parts1[1]} ${if (parts1.size > 2) parts1[2] else ""}"
            } else {
                return fallbackResult
            }
        }

        private fun formatTimestamp(context: Context, time: Long): String {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            return sdf.format(time)
        }

        /**
         * The cache key is path plus snapshot name; key and awsSpec are handed to the fetcher
         * behind AwsPhoto.
         */
        private fun loadPhoto(
            galleryData: GalleryData,
            imageView: ImageView,
            loadingTextView: RoundProgressBar,
            item: ItemEntity<*>
        ) {
            val data = AwsPhoto(
                galleryData.path + galleryData.snapshotName,
                galleryData.key,
                galleryData.awsSpec,
            )

            // The custom target is what ties download progress to the RoundProgressBar for this
            // row.
            Glide.with(imageView)
                .applyDefaultRequestOptions(defOptions)
                .load(data)
                .into(object : DrawableImageViewTarget(imageView) {
                    // Progress callbacks are keyed by object key, so the listener registered here
                    // is the one that the methods below remove.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        loadingTextView.setVisibility(View.VISIBLE)
                        AwsDataFetcher.registerListener(data.objectKey) {
                            loadingTextView.setProgress(it)
                        }
                    }

                    private fun removeListener() {
                        AwsDataFetcher.unregisterListener(data.objectKey)
                        loadingTextView.setVisibility(View.INVISIBLE)
                    }

                    // Forces the bar to 100 before hiding it, in case the last progress callback
                    // arrived below that.
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        super.onResourceReady(drawable, transition)
                        loadingTextView.setProgress(100)
                        removeListener()
                    }

                    // Marks the entity as not loaded; the error drawable from defOptions is still
                    // shown by super.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        item.loadSuccess = false
                        removeListener()
                    }

                    // Clearing happens when Glide cancels or replaces the request, for example
                    // when the view is recycled, so the listener must be dropped there too.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        removeListener()
                    }
                })
        }

        /**
         * Sets the thumbnail's height and aspect ratio from a "W:H" string on the row's
         * ConstraintLayout.
         */
        private fun updateImageViewRatio(
            cl: ConstraintLayout,
            imageView: ImageView,
            ratio: String
        ) {
            // 分割字符串
            val parts = ratio.split(":")
            // 获取比例的宽度和高度
            val widthRatio = parts.getOrNull(0)?.toIntOrNull() ?: 16
            // A part that is missing or not a number falls back to 16 or 9 only for choosing the
            // height; setDimensionRatio below still gets the raw string.
            val heightRatio = parts.getOrNull(1)?.toIntOrNull() ?: 9

            // Portrait ratios such as "9:16" get true and use the portrait height dimension;
            // "16:9" and square ratios use the regular height.
            val fixHeight = widthRatio < heightRatio
            val dimensionPixelSize = context.resources
                .getDimensionPixelSize(
                    if (fixHeight) R.dimen.acam_album_thumb_view_sp_height
                    else R.dimen.acam_album_thumb_view_height
                )

            // The current constraints are cloned, changed and applied back, so other constraints
            // in the row are kept.
            val constraintSet = ConstraintSet()
            // 父布局
            constraintSet.clone(cl)
            // 子布局
            constraintSet.constrainHeight(imageView.id, dimensionPixelSize)
            // 设置宽高比例
            constraintSet.setDimensionRatio(imageView.id, ratio)
            constraintSet.applyTo(cl)

        }

        /**
         * 动态设置单行居样式
         */
        private fun updateStyleByOrientation(holder: BaseViewHolder) {
            // The same three text views are re-styled on full binds and on "orientation" payloads.
            val evenEventTextView = holder.getView<TextView>(R.id.tv_location)
            val timeTextView = holder.getView<TextView>(R.id.tv_time)
            val nameTextView = holder.getView<TextView>(R.id.tv_name)
            val arr = arrayOf(
                nameTextView,
                timeTextView,
                evenEventTextView,
            )

            // In portrait the ellipsize setting is cleared, so lines wrap instead of being
            // truncated.
            for (index in 0 until 3) {
                arr[index].apply {
                    setSingleLine(isLandscape)
                    ellipsize = if (isLandscape) TextUtils.TruncateAt.END else null
                }
            }

        }

        /**
         * Runs after the base class has updated the clicked entity. It then keeps the group
         * title's checkbox consistent: checking may tick the title and unchecking always unticks
         * it.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            super.onCheckedChanged(buttonView, isChecked)

            var groupTitleItem: ItemEntity<*>? = null
            val allData = getAdapter()?.data
            val tag = buttonView.tag
            if (tag is BaseViewHolder) {
                // Data index of the clicked row. -1 means the holder is no longer bound to a
                // position, and such a click is ignored below.
                var clickItemPosition = tag.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
                if (isChecked) {
                    if (allData == null || clickItemPosition == -1) {
                        return
                    }
                    // 向上查找分组标题，途中有未选中的条目则不勾选分组
                    var groupTitleIndex = clickItemPosition
                    var upperAllSelected: Boolean
                    // Walks upward from the clicked row. Hitting a title stops the walk with the
                    // group so far fully selected; hitting an unselected row stops it with a
                    // negative result.
                    while (true) {
                        // Running past index 0 without a title counts as fully selected, but
                        // groupTitleItem stays null, so no entity is ticked.
                        if (groupTitleIndex < 0) {
                            groupTitleIndex = 0
                            upperAllSelected = true
                            break
                        }
                        val entity = allData[groupTitleIndex]
                        if (entity.type == 1) {
                            upperAllSelected = true
                            groupTitleItem = entity
                            break
                        }
                        if (!entity.isSelected) {
                            groupTitleIndex = 0
                            upperAllSelected = false
                            break
                        }
                        groupTitleIndex--
                    }
                    // 向下遍历到下一个分组标题，检查本组是否全部选中
                    var groupAllSelected = false
                    var index = clickItemPosition
                    val size = allData.size
                    // Walks downward until the next title or the end of the data, and stops early
                    // at the first unselected row. Example: title T at 0, rows at 1 and 2 both
                    // selected, next title at 3; the walk reaches 3 and the title is ticked.
                    while (true) {
                        if (index < size) {
                            val entity = allData[index]
                            if (entity.type != 1) {
                                if (!entity.isSelected) {
                                    break
                                }
                                index++
                                continue
                            }
                        }
                        // Reached only when no unselected row was found below, so the final result
                        // depends on the upward walk alone.
                        groupAllSelected = upperAllSelected
                        break
                    }
                    // Only the title row is rebound, with the "select" payload, which reapplies
                    // isChecked with its listener detached and so does not cascade back to the
                    // rows.
                    if (groupAllSelected) {
                        groupTitleItem?.isSelected = true
                        getAdapter()?.notifyItemChanged(groupTitleIndex, "select")
                    }
                } else {
                    // On uncheck the group can no longer be complete, so the nearest title above
                    // is unticked without checking other rows.
                    if (allData == null || clickItemPosition == -1) {
                        return
                    }
                    // 向上查找分组标题并取消其勾选
                    while (true) {
                        if (clickItemPosition < 0) {
                            clickItemPosition = 0
                            break
                        }
                        val entity = allData[clickItemPosition]
                        if (entity.type == 1) {
                            groupTitleItem = entity
                            break
                        }
                        clickItemPosition--
                    }
                    // A title is found only when one exists above the clicked row; otherwise
                    // nothing is unticked or notified.
                    groupTitleItem?.let {
                        it.isSelected = false
                        getAdapter()?.notifyItemChanged(clickItemPosition, "select")
                    }
                }
            }
        }

        /**
         * The current play item is compared with the bound item by equality. Only the matching row
         * shows the icon: the play drawable while playing and the stop drawable while paused.
         */
        fun updatePlayState(holder: BaseViewHolder, item: ItemEntity<*>) {
            val playData = getCurrentPlayData?.invoke()

            val statePlay: ImageView = holder.getView(R.id.iv_play_status)
            if (playData == item) {
                statePlay.visibility = View.VISIBLE
                // When no playing lambda was supplied, the icon is made visible but keeps whatever
                // drawable the view already had.
                getCurrentIsPlaying?.let { isPlaying ->
                    if (isPlaying.invoke()) {
                        statePlay.setImageResource(R.drawable.aqara_ic_album_play)
                    } else {
                        statePlay.setImageResource(R.drawable.aqara_ic_album_stop)
                    }
                }

            } else {
                statePlay.visibility = View.GONE
            }
        }

    }

    /**
     * Draws a group header from a Long timestamp in userData. Ticking its checkbox selects or
     * clears every row up to the next header.
     */
    inner class AlbumPlaybackGroupTitleItemProvider2(
        private val showTitleItem: Boolean,
        onItemClick: ((item: ItemEntity<*>, itemPosition: Int, selectMode: Boolean) -> Unit)?
    ) : AlbumPlaybackSelectableItemProvider(onItemClick) {

        /**
         * Must match the type value carried by title entities.
         */
        override val itemViewType: Int = 1
        override val layoutId: Int = R.layout.layout_album_playback_group_title_item

        override fun convert(
            helper: BaseViewHolder,
            item: ItemEntity<*>
        ) {
            super.convert(helper, item)

            // With titles turned off the row still exists for selection logic but is hidden and
            // given zero size. These are not reset when showTitleItem is true, because that value
            // is fixed per adapter.
            if (!showTitleItem) {
                helper.itemView.visibility = View.GONE
                helper.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }

            val textView = helper.getView<TextView>(R.id.text)
            // userData must be a Long timestamp for type 1 entities, or this cast throws.
            val time = item.userData as Long
            textView.text =
                FormatUtils.formatRelativeDate(getApp(), time) + " " + formatTimestamp2(
                    context,
                    time
                )
        }

        /**
         * Cascades the header's new state onto its group. The changed range, header included, is
         * then rebound with "select".
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            super.onCheckedChanged(buttonView, isChecked)

            val allData = getAdapter()?.data
            val tag = buttonView.tag
            if (allData != null && tag is BaseViewHolder) {
                val adapterPosition = tag.adapterPosition
                // -1 is not special-cased here: the loop would start at index 0 and change rows
                // before any header.
                val clickItemPosition = adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
                //向下遍历，勾选全组
                var nextGroupTitleIndex = 0

                // Stops at the next header, so only this group's rows change.
                for (index in clickItemPosition + 1 until allData.size) {
                    val nextData = allData[index]
                    if (nextData.type == 1) {
                        nextGroupTitleIndex = index
                        break
                    }
                    nextData.isSelected = isChecked
                }
                // The value stays 0 only if no header follows, because a found index is always
                // greater than the header's own. The range then runs to the end of the data.
                // Example: header at 3 and size 6 give positions 3 to 5.
                if (nextGroupTitleIndex == 0) {
                    nextGroupTitleIndex = allData.size
                }

                // The count starts at the header itself, so a header at 3 with the next at 7
                // refreshes positions 3 to 6.
                getAdapter()?.notifyItemRangeChanged(
                    clickItemPosition,
                    nextGroupTitleIndex - clickItemPosition,
                    "select"
                )
            }
        }

        /**
         * Gives the abbreviated weekday name in the device locale, which is appended after the
         * relative date.
         */
        private fun formatTimestamp2(context: Context, time: Long): String {
            val sdf = SimpleDateFormat("EEE", Locale.getDefault())
            return sdf.format(time)
        }
    }

}
