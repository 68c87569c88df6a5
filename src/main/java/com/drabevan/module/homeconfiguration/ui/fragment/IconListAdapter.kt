/*
 * Binds each TraitEnum to an icon cell. The cell whose value equals the fragment's currentIconName
 * gets a white shape background. Every cell loads its image from the service URL built from that
 * value, falling back to an error icon.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.alink.model.entitis.TraitEnum
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load

class IconListAdapter(
    val fragment: HomeCardEditIconListFragment,
    layout: Int
) : BaseQuickAdapter<TraitEnum, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: TraitEnum) {
        val iconIv = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        // Resource 0 clears the background, so a recycled holder does not keep the highlight left
        // by a previous item.
        iconIv?.setBackgroundResource(
            if (item.value == fragment.currentIconName) R.drawable.modules_common_white_shape
            else 0
        )
        iconIv?.load(HomeImageUrlManager.serviceImgUrl(item.value, true), R.mipmap.home_ic_device_icon_error)
    }
}
