/*
 * Draws the overview cards as tiles, with one card highlighted. A card is highlighted when its
 * itemType equals currentItem, and that choice sets the background, title and description colours
 * and whether the selected or unselected image is used. Each bind builds a new rounded background
 * and inflates nothing, since it reuses the item view through view binding.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.drabevan.arms.utils.color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.databinding.HomeItemOverviewBinding
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.extensions.getResByName
import com.drabevan.module.homeconfiguration.utils.extensions.toPx
import com.drabevan.module.homeconfiguration.utils.glide.load
import org.jetbrains.anko.textColor

class HomeOverviewAdapter : BaseQuickAdapter<PanelBoardEntity, BaseViewHolder>(
    R.layout.home_item_overview
) {
    /**
     * Holds an itemType rather than an adapter position; with the default -1, no card is
     * highlighted unless one has itemType -1.
     */
    var currentItem: Int = -1

    override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {
        val binding: HomeItemOverviewBinding = HomeItemOverviewBinding.bind(holder.itemView)
        val isSelected = currentItem == item.itemType

        val containerColor =
            context.color(if (isSelected) R.color.colorHomeOverviewSelected else R.color.colorHomeOverviewUnselected)
        val titleColor = context.color(if (isSelected) R.color.colorWhite else R.color.color111111NA)
        val descriptionColor =
            context.color(if (isSelected) R.color.colorHomeOverviewDescriptionSelected else R.color.colorHomeOverviewDescriptionUnselected)

        binding.root.apply {
            // A fresh GradientDrawable is made on every bind, so changing the colour of one row
            // cannot affect another row; the 24 radius goes through toPx first.
            background = GradientDrawable().apply {
                setColor(containerColor)
                cornerRadius = 24.toPx().toFloat()
            }
        }

        binding.title.apply {
            // A null or blank name hides the title instead of leaving an empty gap.
            visibility = if (item.name.isNullOrBlank()) View.GONE else View.VISIBLE
            text = item.name
            textColor = titleColor
        }

        binding.description.apply {
            // The description is hidden when data is null or its toString is blank, and the text
            // falls back to "" when data is null.
            visibility = if (item.data?.toString().isNullOrBlank()) View.GONE else View.VISIBLE
            text = item.data?.toString() ?: ""
            textColor = descriptionColor
        }

        // The image is looked up by name in mipmap, so itemType 3 while selected loads
        // "home_statistics_3_selected"; a matching resource must exist for every itemType and for
        // both states.
        binding.overview.load(
            context.getResByName(
                "home_statistics_${item.itemType}_${if (isSelected) "selected" else "unselected"}",
                "mipmap",
            )
        )
    }
}
