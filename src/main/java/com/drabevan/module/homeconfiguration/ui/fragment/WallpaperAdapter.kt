/*
 * Renders the wallpaper grid for HomePanelStyleFragment. Each row is sized from the item width and
 * margin fixed at construction, and shows either the add tile or a thumbnail with selection marks.
 * In edit mode, rows expose delete icons that call back into the fragment, and changing isEditable
 * rebinds every row.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.Option
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelStyleFragment.Companion.ADD_IMG
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.loadThumbnail

class WallpaperAdapter(private val itemWidth: Int, private val spanItemMargin: Int, private val fragment: HomePanelStyleFragment, layoutId: Int) :
    BaseQuickAdapter<Option, BaseViewHolder>(layoutId) {
    /**
     * Read on every bind: it shows delete icons on custom wallpapers and dims the other tiles.
     */
    var isEditable = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: Option) {
        // Tile height keeps a fixed aspect ratio, wide on HD and tall otherwise, with integer
        // division. For itemWidth 224, this gives 224 * 74 / 132 = 125 on HD and 224 * 120 / 74 =
        // 363 otherwise.
        val itemHeight = if (isHD) itemWidth * 74 / 132 else itemWidth * 120 / 74
        // The card has the margin on all four sides, so the image is the tile less two margins
        // each way. With an 8 px margin, a 125 px tile shows a 109 px tall image.
        val itemShowHeight = itemHeight - spanItemMargin * 2
        val itemView = holder.getViewOrNull<ConstraintLayout>(R.id.cl_bg_container)
        itemView?.layoutParams?.apply {
            width = itemWidth
        }
        itemView?.layoutParams?.apply {
            height = itemHeight
        }
        holder.getViewOrNull<CardView>(R.id.card_view)?.also { cardView ->
            (cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                spanItemMargin,
                spanItemMargin,
                spanItemMargin,
                spanItemMargin
            )
        }
        holder.getViewOrNull<ImageView>(R.id.iv_wallpaper)?.layoutParams?.apply {
            width = itemWidth - spanItemMargin * 2
        }
        holder.getViewOrNull<ImageView>(R.id.iv_wallpaper)?.layoutParams?.apply {
            height = itemShowHeight
        }

        val value = item.value
        // The add tile shows a centred icon on a fixed background and never shows selection marks.
        if (value == ADD_IMG) {
            holder.getViewOrNull<ImageView>(R.id.iv_wallpaper)?.apply {
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.drawable.home_ic_add_full_card)
                setBackgroundResource(R.drawable.bg_full_card_listview)
            }
            holder.getViewOrNull<ImageView>(R.id.iv_select_wallpaper)?.visibility = View.GONE
            holder.getViewOrNull<ImageView>(R.id.iv_select_wallpaper_bg)?.visibility = View.GONE
        } else {
            holder.getViewOrNull<ImageView>(R.id.iv_wallpaper)?.apply {
                scaleType = ImageView.ScaleType.FIT_XY
                loadThumbnail(HomeImageUrlManager.panelBgImageUrl(value))
            }
            holder.getViewOrNull<ImageView>(R.id.iv_select_wallpaper)?.visibility = if (item.isSelect) View.VISIBLE else View.GONE
            holder.getViewOrNull<ImageView>(R.id.iv_select_wallpaper_bg)?.visibility = if (item.isSelect) View.VISIBLE else View.GONE

        }

        holder.getViewOrNull<ImageView>(R.id.iv_delete)?.apply {
            // The delete icon shows only on custom wallpapers, and only in edit mode.
            visibility = if (HomeImageUrlManager.isCustomerWallpaper(value) && isEditable) View.VISIBLE else View.GONE
            clickWithFilter {
                // adapterPosition is read at click time, so it stays correct after earlier rows
                // have been removed.
                fragment.showDeleteWallpaperDialog(holder.adapterPosition, value)
            }
        }
        holder.getViewOrNull<ConstraintLayout>(R.id.cl_bg_container)?.apply {
            // In edit mode, tiles that are not custom wallpapers fade to 40 percent, since they
            // get no delete icon.
            alpha = if (!HomeImageUrlManager.isCustomerWallpaper(value) && isEditable) 0.4F else 1F
        }
    }

    /**
     * Partial rebinds with payloads update only the selection marks after the base handling. The
     * rule matches the full bind: marks are hidden on the add tile and otherwise shown when the
     * item is selected.
     */
    override fun convert(holder: BaseViewHolder, item: Option, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (item.value == ADD_IMG) {
            holder.getViewOrNull<ImageView>(R.id.iv_select_wallpaper)?.visibility = View.GONE
            holder.getViewOrNull<ImageView>(R.id.iv_select_wallpaper_bg)?.visibility = View.GONE
        } else {
            holder.getViewOrNull<ImageView>(R.id.iv_select_wallpaper)?.visibility = if (item.isSelect) View.VISIBLE else View.GONE
            holder.getViewOrNull<ImageView>(R.id.iv_select_wallpaper_bg)?.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        }
    }
}
