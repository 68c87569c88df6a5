/*
 * Binds panel board entries into a grid: each cell shows the entry name and a thumbnail built from
 * its template. A tap on either the image or the text passes the bound entry to onItemClick.
 * DraggableModule lets the base adapter's drag support be turned on for these cells.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.loadThumbnail
import org.jetbrains.anko.dimen

class HomePanelRecommendAdapter(val spanCount: Int, val onItemClick: (PanelBoardEntity) -> Unit) :
        BaseQuickAdapter<PanelBoardEntity, BaseViewHolder>(layoutResId = R.layout.recommend_config_panel_item_recommend), DraggableModule {

    // 单个条目宽度
    private var itemWidth: Int = (AppUtils.getScreenWidth(app) - app.dimen(R.dimen.px40) * 2 - app.dimen(R.dimen.px14) * (spanCount - 1)) / spanCount

    private val lastRowPositionSet: MutableSet<Int> = mutableSetOf()

    private val isHD: Boolean = isHD()

    override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {
        holder.setText(R.id.item_name, item.name)
        val itemTopImageView = holder.getViewOrNull<ImageView>(R.id.item_image)
        item.contexts?.let { list ->
            list.template?.let {
                // The load runs only when contexts, template and the optional image view are all
                // non-null; otherwise nothing here touches the image. The ratio is 1.0 on HD and
                // 0.75 otherwise, and isHD() is called again on each bind rather than read from
                // the field.
                itemTopImageView?.let { imageView ->
                    imageView.loadThumbnail(HomeImageUrlManager.panelThumbnailNetwork(it),
                            placeholder = R.drawable.recommend_config_panle_place_no_image,
                            ratio = if (isHD()) 1.0f else 0.75f)
                }
            }
        }

        itemTopImageView?.clickWithFilter {
            onItemClick.invoke(item)
        }

        // Unlike the image, this view is fetched with getView rather than getViewOrNull, so the
        // layout must contain it.
        val itemTopView = holder.getView<TextView>(R.id.item_tv)
        itemTopView.clickWithFilter {
            onItemClick.invoke(item)
        }
    }

    /**
     * Returns false for any layout manager other than GridLayoutManager. Otherwise, a non-zero
     * column adds one to the row: with spanCount 3 and dataSize 6, position 7 gives row 2, column
     * 1, then row 3, which equals 6 / 3 + 1, so the result is true.
     */
    private fun isLastRow(recyclerView: RecyclerView, dataSize: Int, spanCount: Int, position: Int): Boolean {
        if (recyclerView.layoutManager is GridLayoutManager) {

            var row = position / spanCount
            val column = position % spanCount
            if (column != 0) {
                row += 1
            }
            return row == dataSize / spanCount + 1
        }
        return false
    }
}
