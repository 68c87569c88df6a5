/*
 * Binds selectable wallpaper thumbnails, showing a rounded image from a bundled drawable or a
 * remote URL and a check mark when the item is selected, and reports clicks back to the owner with
 * the item and its position.
 */
package com.drabevan.module.position.ui.adpater

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.dimension
import com.drabevan.external.manager.loadCorner
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.WallpaperBean

class WallpaperAdapter(val onItemClick: (WallpaperBean, Int) -> Unit) :
    BaseQuickAdapter<WallpaperBean, BaseViewHolder>(R.layout.item_wallpaper_select) {

    override fun convert(holder: BaseViewHolder, item: WallpaperBean) {
        val topRadius = holder.getView<ImageView>(R.id.imgWallpaper)
        val selected = holder.getView<ImageView>(R.id.tv_select)
        val radius: Int = app.dimension(R.dimen.dp_10)
        holder.itemView.setTag(item)
        selected.setVisibility(if (item.mIsSelected) View.VISIBLE else View.GONE)
        // A positive resource id wins over the URL, and zero or less loads picUrl instead.
        if (item.mResId > 0) {
            topRadius.loadCorner(item.mResId, radius)
        } else {
            topRadius.loadCorner(item.picUrl, radius)
        }

        // The position is read when the click happens, so it reflects moves since binding, and it
        // is -1 if the row has been removed.
        holder.itemView.clickWithFilter {
            onItemClick.invoke(item, holder.adapterPosition)
        }
    }
}
