/*
 * Binds one album grid cell and keeps each group header's checkbox in step with its children.
 * convert calls the base binding first and then fills the cell by data type. For remote
 * GalleryData it loads an AwsPhoto through Glide, registering an AwsDataFetcher progress listener
 * under the photo's object key. That listener is removed when loading ends or is cleared. For
 * LocalGalleryData it loads the file path directly. onCheckedChanged walks the adapter list around
 * the toggled row, where rows of type 1 act as group headers, and selects or clears the nearest
 * header above.
 */
package com.drabevan.module.camera.aqara.album

import android.graphics.drawable.Drawable
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.glide.AwsDataFetcher
import com.drabevan.module.camera.aqara.album.glide.AwsPhoto
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.utils.timeShort
import java.text.SimpleDateFormat
import java.util.Locale

class AlbumContentItemProvider(
    // 是否显示完整的时间 + 事件标题
    private val showFullTitle: Boolean,
    onItemClick: (ItemEntity<*>, Int, Boolean) -> Unit
) : AlbumSelectableItemProvider(onItemClick) {
    private val sdformat12 = SimpleDateFormat("hh:mm:ss", Locale.US)
    override val itemViewType: Int get() {
        return mItemViewType
    }

    override val layoutId: Int get() {
        return mLayoutId
    }

    /**
     * Both overridden getters read these backing values, so the view type is always 0 and the
     * layout is always item_album_content.
     */
    private val mLayoutId = R.layout.item_album_content
    private var mItemViewType = 0
    /**
     * Shared by remote and local loads: centre-cropped, with the same drawable shown while loading
     * and on error.
     */
    var defOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.pic_default)
        .error(R.drawable.pic_default)

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val iconView = helper.getView<ImageView>(R.id.iv_icon)!!
        val tvTitle = helper.getView<TextView>(R.id.tv_title)!!
        val progressBar: RoundProgressBar = helper.getView(R.id.pb_loading_progress)
        val typeIconView = helper.getView<ImageView>(R.id.iv_type_icon)!!
        // Cells are recycled, so the type icon is hidden first and shown again only by the
        // branches below.
        typeIconView.visibility = View.GONE
        val userData: Any? = data.userData
        if (userData != null) {
            if (userData is GalleryData) {
                // Path and snapshot name are joined with no separator added.
                val path = userData.path + userData.snapshotName
                val photo = AwsPhoto(path, userData.key, userData.awsSpec)
                Glide.with(iconView).applyDefaultRequestOptions(defOptions).load(photo).into(object :
                    DrawableImageViewTarget(iconView) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        progressBar.progress = 100

                        // Hiding the bar and dropping the progress listener happen on success,
                        // clear and failure alike, so no callback outlives its request.
                        removeListener()
                    }

                    private fun removeListener() {
                        AwsDataFetcher.unregisterListener(photo.objectKey)
                        progressBar.visibility = View.INVISIBLE
                    }

                    override fun onLoadCleared(drawable: Drawable?) {
                        super.onLoadCleared(drawable)
                        removeListener()
                    }

                    override fun onLoadFailed(drawable: Drawable?) {
                        super.onLoadFailed(drawable)
                        // A failed load is recorded on the item.
                        data.loadSuccess = false
                        removeListener()
                    }


                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        progressBar.visibility = View.VISIBLE
                        // Progress updates for this photo's object key drive the round bar until
                        // removeListener runs.
                        AwsDataFetcher.registerListener(
                            photo.objectKey
                        ) { progress -> progressBar.progress = progress }
                    }
                })
                //格式化事件触发时间
                val formatTimestamp = formatTimestamp(context, userData.triggerTime )
                // With showFullTitle true and linkageName "Door", the title is the formatted time,
                // a space, then "Door". When the flag is false or the name is empty, only the time
                // is shown.
                var title = formatTimestamp +if (showFullTitle)  ( if (userData.linkageName.isNullOrEmpty()) "" else  " ${userData.linkageName }") else ""
                tvTitle.text = title

                val videoName = userData.videoName
                // Lock events with a zero video length get the screenshot badge.
                if (videoName.startsWith("lock") && userData.videoLen == 0) {
                    typeIconView.setImageResource(R.drawable.icon_list_screenshot)
                    typeIconView.visibility = View.VISIBLE
                }
            } else if (userData is LocalGalleryData) {

                bindLocalGalleryData(iconView, tvTitle, progressBar, typeIconView, userData)
            }
        }
    }

    /**
     * 格式化时间戳为日期字符串
     * @param context
     * @param timestamp 时间戳
     */
    private fun formatTimestamp(context: Context?,timestamp: Long): String {
        // The context is not used; the text comes from timeShort alone.
        return timeShort(timestamp)

    }

    /**
     * Runs after the base handler has applied the toggle. Item positions are found by subtracting
     * the adapter's header views from the holder position.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        var dataList = getAdapter()?.data
        if (buttonView.tag is BaseViewHolder) {
            val viewHolder = buttonView.tag as BaseViewHolder
            val position = viewHolder.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
            if (isChecked) {
                if (dataList!=null) {
                    if (position == -1) {
                        return
                    }
                    var groupEntity: ItemEntity<*>? = null
                    var prev = position
                    var needPrev = true

                    //向前找到最近的组起点，途中有未选项则不选中组
                    while (prev > -1) {
                        val `object` = dataList[prev] as ItemEntity<*>
                        if (`object`.type == 1) {
                            groupEntity = `object`
                            break
                        }
                        if (!`object`.isSelected) {
                            needPrev = false
                            break
                        }
                        prev--
                    }
                    var needNext = true
                    var j = position
                    val size = dataList.size
                    //向后直到下一个组起点，途中有未选项则不选中组
                    while (j < size) {
                        val `object` = dataList[j] as ItemEntity<*>
                        if (`object`.type == 1) {
                            break
                        }
                        if (!`object`.isSelected) {
                            needNext = false
                            break
                        }
                        j++
                    }
                    if (needPrev && needNext) {
                        groupEntity?.isSelected = true
                        // When no header was found, prev is -1 and is clamped to 0, so the first
                        // item row is refreshed with nothing selected. The "select" payload allows
                        // a partial rebind.
                        getAdapter()?.notifyItemChanged(prev.coerceAtLeast(0) + (getAdapter()?.headerLayoutCount ?: 0), "select")
                    }
                }
            } else {
                // Unchecking any child always clears its group header, whatever the state of its
                // siblings.
                if (dataList!=null) {
                    if (position == -1) {
                        return
                    }
                    var i = position
                    var groupEntity: ItemEntity<*>? = null
                    //向前找到最近的组起点并取消选中
                    while (i > -1) {
                        val `object` = dataList[i] as ItemEntity<*>
                        if (`object`.type  == 1) {
                            groupEntity = `object`
                            break
                        }
                        i--
                    }
                    if (groupEntity != null) {
                        groupEntity.isSelected = false
                        getAdapter()?.notifyItemChanged(i + (getAdapter()?.headerLayoutCount ?: 0), "select")
                    }
                }
            }
        }
    }


    fun bindLocalGalleryData(
        iconView: ImageView,
        tvTitle: TextView,
        mProgressBar: RoundProgressBar,
        typeIconView: ImageView,
        data: LocalGalleryData
    ) {
        // The bar is shown and then hidden again before Glide's asynchronous load finishes, so it
        // ends up invisible.
        mProgressBar.visibility = View.VISIBLE
        iconView.setTag(data)
        // Local files fade in using R.anim.fade_in.
        Glide.with(iconView).applyDefaultRequestOptions(defOptions).load(data.getPath())
            .transition(GenericTransitionOptions<Drawable>().transition(R.anim.fade_in))
            .into(iconView)
        mProgressBar.visibility = View.INVISIBLE
        val path = data.getPath()
        // Paths ending in "mp4" get no badge; every other local file gets the screenshot badge.
        if (path.endsWith("mp4")) {
            typeIconView.setImageResource(0)
            typeIconView.visibility = View.GONE
        } else {
            typeIconView.setImageResource(R.drawable.icon_list_screenshot)
            typeIconView.visibility = View.VISIBLE
        }

    }

}
