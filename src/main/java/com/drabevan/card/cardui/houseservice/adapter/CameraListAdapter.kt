/*
 * Lists the cameras of the large card and highlights one of them. New data is compared with
 * CommonDiffCallback, and each row's look depends on whether its adapter position equals
 * currentIndex, which the card binder sets.
 */
package com.drabevan.card.cardui.houseservice.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.drabevan.card.databinding.CardItemCameraBinding
import com.drabevan.card.extensions.loadCardState
import com.drabevan.card.utils.adapter.CommonDiffCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen
import com.drabevan.card.R
import org.jetbrains.anko.textColor

/**
 * 摄像头列表外层 Adapter
 */
class CameraListAdapter : BaseQuickAdapter<CameraListBean, BaseViewHolder>(2131624013) {

    /**
     * A value of -1 means no row is selected; any other value is a position in the current list.
     */
    var currentIndex: Int = -1

    init {
        setDiffCallback(CommonDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: CameraListBean) {
        val binding = CardItemCameraBinding.bind(holder.itemView)
        // Selection is decided by position, not by CameraListBean.isSelected, so whichever row
        // sits at currentIndex is highlighted.
        val isSelected = holder.adapterPosition == currentIndex

        binding.tvName.text= item.name
        binding.tvName.textColor = context.getColor(
            if (isSelected) R.color.card_camera_empty_text else R.color.card_camera_inactive_text
        )
        binding.ivMain.loadCardState(item.icon, isSelected)
        binding.container.backgroundDrawable = GradientDrawable().apply {
            cornerRadius = context.dimen(R.dimen.camera_playback_record_indicator_margin_end).toFloat()
            setColor(Color.parseColor(if (isSelected) "#33000000" else "#00000000"))
        }
    }

    /**
     * Payload binds redraw the whole row the same way as a full bind.
     */
    override fun convert(holder: BaseViewHolder, item: CameraListBean, payloads: List<Any>) {
        convert(holder, item)
    }
}
