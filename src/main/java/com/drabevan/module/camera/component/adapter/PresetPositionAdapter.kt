/*
 * Shows a draggable list of preset positions. Each row has a title, a thumbnail, a drag handle and
 * a loading indicator. The thumbnail is loaded by Glide from an EncryptImageUrl built from the
 * item's URL and secret key. A partial refresh whose payloads hold "loading" updates only the
 * indicator; any other refresh rebinds the whole row. The style field chooses black text on the
 * white selector background or white text on a color background.
 */
package com.drabevan.module.camera.component.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import org.jetbrains.anko.textColorResource

open class PresetPositionAdapter(
        data: MutableList<PresetPositionEntity>,
        var style: Int = WHITE
) : BaseQuickAdapter<PresetPositionEntity, BaseViewHolder>(R.layout.camera_preset_list_item, data), DraggableModule {
    companion object {
        const val WHITE = 1
        const val BLACK = 2
    }

    override fun convert(holder: BaseViewHolder, item: PresetPositionEntity, payloads: List<Any>) {
        // After changing isLoading, notify with the "loading" payload to skip reloading the image;
        // if other payloads come with it, only the indicator is still updated.
        if (payloads.contains("loading")) {
            val loadView = holder.getView<ImageView>(R.id.preset_item_loading)
            if (item.isLoading){
                loadView.visibility =View.VISIBLE
            }else{
                loadView.visibility = View.GONE
            }
        }else{
            convert(holder, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PresetPositionEntity) {
        holder.setText(R.id.tv_title, item.name)

        val imageView = holder.getView<ImageView>(R.id.iv_image)

        val textView = holder.getView<TextView>(R.id.tv_title)

        // Any style other than WHITE gets the white-text look, not only BLACK.
        if (style == WHITE) {
            textView.textColorResource = R.color.color000000
            holder.itemView.setBackgroundResource(R.drawable.camera_selector_preset_list_white_bk)
        } else {
            textView.textColorResource = R.color.colorFFFFFF
            holder.itemView.setBackgroundResource(R.color.color00B2B2B2)
        }

        val iv_drag = holder.getView<View>(R.id.iv_drag)
        if (item.dragEnable) {
            iv_drag.visibility = View.VISIBLE
        } else {
            iv_drag.visibility = View.GONE
        }

        val loadView = holder.getView<ImageView>(R.id.preset_item_loading)
        if (item.isLoading){
            loadView.visibility = View.VISIBLE
        }else{
            loadView.visibility = View.GONE
        }

        // The placeholder shows until the image arrives and the fail icon shows if loading fails;
        // loading into the same ImageView replaces the request a recycled row had running.
        Glide.with(context).load(EncryptImageUrl(item.imgUrl, item.secretKey)).placeholder(R.drawable.camera_default_bg_icon).error(R.drawable.camera_load_fail_icon).into(imageView)
    }
}
