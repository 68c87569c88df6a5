/*
 * Binds one cell of the lock album grid from either a remote GalleryData or a LocalGalleryData. A
 * remote item loads through Glide as an AwsPhoto, and a progress listener keyed by its object key
 * drives the round progress bar. A local item loads from its file path and takes its time from the
 * file's modification date. When a row's checkbox changes, onCheckedChanged updates the nearest
 * group title above it, so the title is selected only when every item in its group is.
 */
package com.drabevan.module.camera.aqara.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.drabevan.module.camera.aqara.album.lock.LockGalleryTypeUtils
import com.drabevan.module.camera.model.repository.DeviceModelConstants
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.utils.timeShort
import java.io.File

internal class LockAlbumContentItemProvider(private val model : String,onItemClick: ((entity : ItemEntity<*>, position : Int, isSelectView : Boolean) -> Unit)) : AlbumSelectableItemProvider(onItemClick) {
    private val mLayoutId: Int = R.layout.camera_item_album_content_v2
    /**
     * Always 0, which is the view type of content rows.
     */
    private var mItemViewType: Int = 0
    /**
     * Centre-crops every image, and shows the same drawable while loading and on error.
     */
    var defOptions: RequestOptions = RequestOptions().centerCrop().placeholder(R.drawable.camera_default_snap_review).error(R.drawable.camera_default_snap_review)

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val itemImageView = helper.getView<ImageView>(R.id.camera_video_item_image)
        val timeStampView = helper.getView<TextView>(R.id.camera_album_item_time_v2)
        val progressBar = helper.getView<RoundProgressBar>(R.id.camera_album_item_loading_pr_v2)
        val photoFlagImageView = helper.getView<ImageView>(R.id.camera_remote_photo_flag)
        // Reset on every bind because a recycled holder may still show the flag; only remote
        // pictures and local non-mp4 files turn it back on.
        photoFlagImageView.visibility = View.GONE

        // ConstraintLayout ratio "h,1:1" makes the image square for these lock models.
        if (DeviceModelConstants.isDacnLockModel(model)) {
            val params = itemImageView.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "h,1:1"
            itemImageView.layoutParams = params
        }

        if (data.userData is GalleryData) {
            val galleryData = data.userData as GalleryData
            // The object key joins path and snapshotName; key and awsSpec go with it to the
            // fetcher.
            val photo = AwsPhoto(
                    galleryData.path + galleryData.snapshotName,
                    galleryData.key,
                    galleryData.awsSpec)
            //remote data
            fun removeListener() {
                // Called from the ready, cleared and failed callbacks, so the progress listener is
                // dropped once a load ends, whatever the outcome.
                AwsDataFetcher.unregisterListener(photo.objectKey)
                progressBar.visibility = View.INVISIBLE
            }
            Glide.with(itemImageView)
                    .applyDefaultRequestOptions(defOptions)
                    .load(photo)
                    .into(object : DrawableImageViewTarget(itemImageView) {

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            super.onResourceReady(resource, transition)
                            // Fills the bar before removeListener hides it.
                            progressBar.progress = 100
                            removeListener()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            super.onLoadCleared(placeholder)
                            removeListener()
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // Records the failure on the entity itself.
                            data.loadSuccess = false
                            removeListener()
                        }
                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                            progressBar.visibility = View.VISIBLE
                            // Streams progress for this object key into the bar until
                            // removeListener unregisters it.
                            AwsDataFetcher.registerListener(photo.objectKey) { progress -> progressBar.progress = progress }
                        }
                    })
            // Shows the short time of the trigger followed by the lock event type text.
            timeStampView.text = formatTimestamp(context, galleryData.triggerTime) + " " + LockGalleryTypeUtils.parseLockRemoteTypeText(context,galleryData)
            if(isPicData(galleryData)){
                photoFlagImageView.setImageResource(R.drawable.camera_photo)
                photoFlagImageView.visibility = View.VISIBLE
            }

        } else if (data.userData is LocalGalleryData) {
            val localData = data.userData as LocalGalleryData
            bindLocalGalleryData(itemImageView,timeStampView,progressBar,photoFlagImageView,localData)
        }
    }
    private fun formatTimestamp(context: Context, timestamp: Long): String {
        // Formatting is done by timeShort alone.
        return timeShort(timestamp)
    }

    fun bindLocalGalleryData(iconView: ImageView, tvTitle: TextView, mProgressBar: RoundProgressBar, typeIconView : ImageView,data: LocalGalleryData){
        mProgressBar.visibility = View.VISIBLE
        iconView.tag = data
        // File.lastModified returns 0 when the file does not exist, so a missing file shows the
        // time for 0.
        val lastModified = File(data.path).lastModified()
        tvTitle.text = formatTimestamp(context, lastModified)


        Glide.with(iconView)
                .applyDefaultRequestOptions(defOptions)
                .load(data.path)
                .transition(GenericTransitionOptions<Drawable>().transition(R.anim.camera_fade_in))
                .into(iconView)
        // Glide loads asynchronously, so the bar is hidden again right after the request starts.
        mProgressBar.visibility = View.INVISIBLE
        // Any path ending in "mp4" counts as a video and gets no flag; every other local file gets
        // the photo flag.
        if(data.path.endsWith("mp4")){
            typeIconView.setImageResource(0)
            typeIconView.visibility = View.GONE
        }else{
            typeIconView.setImageResource(R.drawable.camera_photo)
            typeIconView.visibility = View.VISIBLE
        }
    }

    override val layoutId: Int get() {
        return mLayoutId
    }

    override val itemViewType: Int get() {
        return mItemViewType
    }

    fun isPicData(data: GalleryData?): Boolean {
        // A null entry, or any nonzero videoLen, counts as video.
        return data != null && data.videoLen == 0
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val data = getAdapter()?.data
        var group: ItemEntity<*>? = null
        var groupPosition = 0
        // The holder comes from the checkbox tag; without one nothing is updated.
        val holder = buttonView.tag as? BaseViewHolder ?: return
        // Converts the adapter position to an index into data by removing the header rows; for
        // example, adapterPosition 5 with 1 header gives index 4. An unbound holder gives -1.
        val position: Int = holder.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
        if (isChecked) {
            var select = true
            if (data != null) {
                if(position == -1) return
                // 向上查询该 item 所在组的 position
                for (i in position downTo 0) {
                    val item: ItemEntity<*> = data[i]
                    // type 1 is a group title row
                    if(item.type == 1) {
                        group = item
                        groupPosition = i
                        break
                    }
                    if (!item.isSelected) { select = false; break }
                }

                // 向下查询该组是否全部选中
                for (i in position until data.size) {
                    val item: ItemEntity<*> = data[i]
                    if(item.type == 1) {
                        break
                    }
                    if (!item.isSelected) { select = false; break }
                }
                if (select) {
                    group?.isSelected = select
                    // Adds the header count back to get the adapter position, and sends the
                    // "select" payload so only that row's selection is rebound.
                    getAdapter()?.notifyItemChanged(groupPosition + (getAdapter()?.headerLayoutCount ?: 0),"select")
                }
            }
        } else {
            if (data != null) {
                if(position == -1) return
                // 向上查询该组的 title
                for (i in position downTo 0) {
                    val item: ItemEntity<*> = data[i]
                    if(item.type == 1) {
                        group = item
                        groupPosition = i
                        break
                    }
                }
                if (group != null) {
                    group.isSelected = false
                    getAdapter()?.notifyItemChanged(groupPosition + (getAdapter()?.headerLayoutCount ?: 0),"select")
                }
            }
        }
    }
}
