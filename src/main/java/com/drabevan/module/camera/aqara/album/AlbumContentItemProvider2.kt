/*
 * Binds one album grid cell: a cloud snapshot (GalleryData) or a local file that is still waiting
 * to upload (LocalGalleryData), and keeps group title rows in step with item selection. For cloud
 * items, convert starts a Glide load of an AwsPhoto. A custom target registers a progress listener
 * with AwsDataFetcher, keyed by the photo's object key, when the load starts, and unregisters it
 * when the load ends, fails or is cleared. onCheckedChanged scans the adapter's data around the
 * toggled row and updates the nearest preceding title entity (type 1), refreshing it with a
 * "select" payload.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.R

import android.content.Context
import android.graphics.drawable.Drawable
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
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.glide.AwsDataFetcher
import com.drabevan.module.camera.aqara.album.glide.AwsPhoto
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.ui.RoundProgressBar

import java.text.SimpleDateFormat
import java.util.Locale

class AlbumContentItemProvider2(
    private val viewModel: AlbumViewModel,
    onItemClick: ((ItemEntity<*>, position: Int, isInteractiveViewClick: Boolean) -> Unit)
) : AlbumSelectableItemProvider(onItemClick) {

    private val sdformat12 = SimpleDateFormat("hh:mm:ss",Locale.US)

    /**
     * The multi-type adapter sends entities of view type 0 to this provider.
     */
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.iotcam_album_item_content
    }

    /**
     * These are default options for every load in this provider: the image is center-cropped, and
     * the same drawable is shown while loading and after an error.
     */
    var defOptions: RequestOptions =
        RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.base_common_bg_landscape_item_err_134_83)
            .error(R.drawable.base_common_bg_landscape_item_err_134_83)

    /**
     * The selectable base binding runs first, then the image, time, caption and type icon are
     * filled in from whichever userData type the entity carries; any other userData type leaves
     * those views as they were.
     */
    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val ivPic = helper.getView<ImageView>(R.id.bg_album_content)
        val dateText = helper.getView<TextView>(R.id.tv_album_content_time)
        val carNumText = helper.getView<TextView>(R.id.tv_album_content_car_number)
        val mProgressBar = helper.getView<RoundProgressBar>(R.id.pro_album_content_progress)
        val ivType = helper.getView<ImageView>(R.id.iv_album_content_type)

        if (data.userData is GalleryData) {
            // The request key combines the path and snapshot name into one object path, plus the
            // key and awsSpec; its objectKey also names the progress listener.
            var glideUrl =
                AwsPhoto(
                    (data.userData as GalleryData).path + (data.userData as GalleryData).snapshotName, (data.userData as GalleryData).key,
                    (data.userData as GalleryData).awsSpec
                )
            Glide.with(ivPic)
                .applyDefaultRequestOptions(defOptions)
                .load(glideUrl)
                .into(object : DrawableImageViewTarget(ivPic) {

                    // The bar is set to 100 just before removeListener hides it.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        mProgressBar.progress = 100
                        removeListener()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        removeListener()
                    }

                    // The failure is recorded on the entity itself, so it survives view recycling.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        data.loadSuccess=false
                        removeListener()
                    }

                    // The listener is registered only once the load actually starts, so
                    // AwsDataFetcher progress callbacks (values such as 0..100) drive this row's
                    // bar.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        mProgressBar.visibility = View.VISIBLE
                        AwsDataFetcher.registerListener(glideUrl.objectKey) {
                            mProgressBar.progress = it
                        }
                    }

                    /**
                     * 请求完成或者被取消后，清除掉listener并隐藏进度条
                     */
                    private fun removeListener() {
                        AwsDataFetcher.unregisterListener(glideUrl.objectKey)
                        mProgressBar.visibility = View.INVISIBLE
                    }
                })
            // The time line shows only the hour and minute of triggerTime; the date is not
            // included.
            dateText.text = formatTimestamp(context, (data.userData as GalleryData).triggerTime)
            if (!(data.userData as GalleryData).linkageName.isNullOrEmpty()) {
                // The leading space separates the name from the text before it in the layout.
                carNumText.text = " ${(data.userData as GalleryData).linkageName}"
            } else {
                carNumText.text = ""
            }
            val event = (data.userData as GalleryData).videoName
            // Only "lock" events with zero video length keep the normal icon and the linkage name
            // caption; every other event takes both its icon and its caption from getEventDesData,
            // which replaces the text set above.
            if (event.startsWith("lock") && (data.userData as GalleryData).videoLen == 0) {
                ivType.setImageResource(R.drawable.iotcam_album_content_type_normal_selector)

            } else {
                val eventDesData = AlbumStartUtils.getEventDesData((data.userData as GalleryData), viewModel.faceInfoMap, viewModel.carInfoMap)
                ivType.setImageResource(eventDesData.icon1)
                carNumText.text = eventDesData.text
            }

        } else if (data.userData is LocalGalleryData) {
            bindLocalGalleryData(ivPic, carNumText, dateText, mProgressBar, ivType, data.userData as LocalGalleryData)
        }


    }

    /**
     * A fresh 24-hour "HH:mm" formatter in the default locale turns epoch milliseconds into text,
     * e.g. a trigger at 14:05 local time gives "14:05".
     */
    private fun formatTimestamp(
        context: Context,
        timestamp: Long,
    ): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(timestamp)
    }

    /**
     * Local items have no remote progress, so the bar ends up hidden. The view tag holds the
     * LocalGalleryData, and the caption/time views passed in act as title and subtitle.
     */
    fun bindLocalGalleryData(     iconView: ImageView, tvTitle: TextView, tvSubTitle: TextView,mProgressBar: RoundProgressBar,
                                  typeIconView: ImageView,data: LocalGalleryData
    ) {
        mProgressBar.visibility = View.VISIBLE
        iconView.tag = data
        Glide.with(iconView)
            .applyDefaultRequestOptions(defOptions)
            .load(data.path)
            .transition(GenericTransitionOptions<Drawable>().transition(R.anim.iotcam_album_item_alpha))
            .into(iconView)
        mProgressBar.visibility = View.INVISIBLE
        typeIconView.setImageResource(R.drawable.iotcam_album_content_type_no_upload_selector)
        typeIconView.visibility = View.VISIBLE
        tvTitle.text = context.getString(R.string.iotcam_album_waiting_upload)
        tvSubTitle.text = formatTimestamp(context,data.time)
    }

    /**
     * The adapter position is read from the BaseViewHolder stored in the button's tag; without
     * that tag nothing happens.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val list = getAdapter()?.data
        if (buttonView.tag !is BaseViewHolder)
            return
        val position = (buttonView.tag as BaseViewHolder).adapterPosition
        var itemEntity: ItemEntity<*>? = null
        var needReloadPos = 0

        if (isChecked) {
            //如果选中
            list?.run {
                // Data indexes exclude header views, so the header count is subtracted here and
                // added back when notifying.
                val selectPosition = position - (getAdapter()?.headerLayoutCount ?: 0)
                if (selectPosition == -1) return
                var canSelected = true
                // type 为 1 的是标题项
                for (i in selectPosition downTo 0) {
                    val entity = list[i]
                    if (entity.type == 1) {
                        itemEntity = entity
                        needReloadPos = i
                        canSelected = true
                        break
                    }

                    if (!entity.isSelected) {
                        canSelected = false
                        break
                    }
                }
                // This walks forward from the toggled item to the next title or the end of the
                // list. For example, with a title at 2, items 3..5, and the next title at 6,
                // checking item 4 inspects 4,3 and then 4,5.
                for (i in selectPosition until size) {
                    val entity = list[i]
                    if (entity.type == 1) {
                        break
                    }

                    if (!entity.isSelected) {
                        canSelected = false
                        break
                    }
                }
                //如果全部选中则全选标题
                if (canSelected) {
                    itemEntity?.isSelected = canSelected
                    getAdapter()?.notifyItemChanged(needReloadPos + (getAdapter()?.headerLayoutCount ?: 0), "select")
                }
            }
        } else {
            //取消选中只取消标题
            list?.run {
                val selectPosition = position - (getAdapter()?.headerLayoutCount ?: 0)
                if (selectPosition == -1) return
                for (i in selectPosition downTo 0) {
                    val entity = list[i]
                    if (entity.type == 1) {
                        itemEntity = entity
                        needReloadPos = i
                        break
                    }
                }
                itemEntity?.let {
                    it.isSelected = false
                    getAdapter()?.notifyItemChanged(needReloadPos + (getAdapter()?.headerLayoutCount ?: 0), "select")
                }
            }
        }
    }
}
