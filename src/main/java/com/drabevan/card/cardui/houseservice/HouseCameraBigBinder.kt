/*
 * Binds the large multi-camera card. It rounds the card container, shows a state text when there
 * are no cameras, and fills a horizontal or flex-wrapped list with one CameraListAdapter row per
 * camera. The adapter is reused from the RecyclerView when one is already attached, so its
 * currentIndex selection survives rebinds of the same view. Clicks move that selection, and long
 * presses are passed on to the card container.
 */
package com.drabevan.card.cardui.houseservice

import com.drabevan.card.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.drabevan.card.cardui.base.BaseCardBinder
import com.drabevan.card.cardui.houseservice.adapter.CameraListAdapter
import com.drabevan.card.cardui.houseservice.adapter.CameraListBean
import com.drabevan.card.databinding.CardMultipleCameraBigBinding
import com.drabevan.card.extensions.setRoundRadius
import com.drabevan.card.uiModel.camera.CameraPlayUiModel
import org.jetbrains.anko.dimen

/**
 * 摄像头多机位大卡片绑定类
 */
class HouseCameraBigBinder : BaseCardBinder<CameraPlayUiModel, CardMultipleCameraBigBinding>() {

    override fun getChildBinding(inflater: LayoutInflater, rootView: ViewGroup): CardMultipleCameraBigBinding =
        CardMultipleCameraBigBinding.inflate(inflater, rootView, true)

    override fun onBindChild(
        holder: ViewHolder<CardMultipleCameraBigBinding>,
        childBinding: CardMultipleCameraBigBinding,
        item: CameraPlayUiModel
    ) {
        childBinding.layoutCardContainer.setRoundRadius(
            context.dimen(if (item.cardUi.isHD) R.dimen.card_corner_radius_hd else R.dimen.card_corner_radius)
        )

        val mAdapter = (childBinding.recyclerList.adapter as? CameraListAdapter) ?: CameraListAdapter()
        // Selects the first camera only when there is no selection yet, so a rebind keeps the
        // user's choice. An empty card leaves currentIndex at -1.
        if (!item.isEmpty() && mAdapter.currentIndex < 0) mAdapter.currentIndex = 0

        childBinding.emptyText?.visibility = if (item.isEmpty()) View.VISIBLE else View.GONE
        childBinding.emptyText?.text = item.getCardStateText(context)

        childBinding.recyclerList.run {
            // Three or more cameras use a horizontal scrolling list. One or two cameras are laid
            // out by Flexbox with space around each, so two cameras are spread across the row
            // instead of packed at the start.
            if (item.getCameraList().size > 2) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            } else {
                layoutManager = FlexboxLayoutManager(context).apply {
                    justifyContent = JustifyContent.SPACE_AROUND
                }
            }
            adapter = mAdapter
        }

        mAdapter.run {
            setOnItemClickListener { adapter, view, index ->
                val camera = mAdapter.getItem(index).bean
                mAdapter.currentIndex = index
                // Every row works out its highlight from currentIndex, so all rows are redrawn
                // rather than only the tapped one.
                mAdapter.notifyDataSetChanged()
            }
            setOnItemLongClickListener { adapter, view, index ->
                childBinding.run {
                    // The long press is handed to the card container, so a long press on a camera
                    // row acts like a long press on the whole card.
                    layoutCardContainer.performLongClick()
                }
                true
            }
            // Names fall back to positionName when endpointPositionName is null, and a missing
            // icon id becomes an empty string.
            setDiffNewData(item.getCameraList().map {
                CameraListBean(
                    name = it.endpointPositionName ?: it.positionName,
                    icon = it.endpointIconId ?: "",
                    bean = it
                )
            }.toMutableList())
        }
    }
}
