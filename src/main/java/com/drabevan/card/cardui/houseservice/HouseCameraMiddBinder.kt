/*
 * Binds the medium camera card, which always shows the all-cameras title and the card state text.
 * An item counts as active only when it is neither empty nor offline. That flag picks the
 * background, the icon and the title colour. The state text colour and the offline marker in the
 * root binding follow the offline and empty checks directly.
 */
package com.drabevan.card.cardui.houseservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.arms.utils.color
import com.drabevan.card.cardui.base.BaseCardBinder
import com.drabevan.card.databinding.CardHouseMiddBinding
import com.drabevan.card.extensions.loadBg
import com.drabevan.card.extensions.loadCardIcon
import com.drabevan.card.extensions.setDigitHighlight
import com.drabevan.card.uiModel.camera.CameraPlayUiModel
import com.drabevan.card.utils.CardImageUrlManager
import com.drabevan.external.manager.load
import com.drabevan.card.R
import org.jetbrains.anko.textColor

/**
 * 摄像头中卡片绑定类
 */
class HouseCameraMiddBinder : BaseCardBinder<CameraPlayUiModel, CardHouseMiddBinding>() {

    override fun getChildBinding(inflater: LayoutInflater, rootView: ViewGroup): CardHouseMiddBinding =
        CardHouseMiddBinding.inflate(inflater, rootView, true)

    override fun onBindChild(
        holder: ViewHolder<CardHouseMiddBinding>,
        childBinding: CardHouseMiddBinding,
        item: CameraPlayUiModel
    ) {
        // 是否正常可用
        val isActive = !item.isEmpty() && !item.isOffline()

        childBinding.ivBg.loadBg(item, isActive)
        childBinding.ivCardIcon.loadCardIcon("house_camera", isActive)

        childBinding.tvName.text = context.getString(R.string.camera_mode_all_cameras)
        childBinding.tvName.textColor = context.color(
            if (isActive) R.color.card_camera_name_text else R.color.card_camera_inactive_text
        )

        childBinding.tvCardState.text = item.getCardStateText(context)
        if (item.cardUi.isHD) childBinding.tvCardState.setDigitHighlight()
        // Offline is checked before empty, so an item that is both gets the inactive colour, not
        // the empty one.
        childBinding.tvCardState.textColor = when {
            item.isOffline() -> context.color(R.color.card_camera_inactive_text)
            item.isEmpty() -> context.color(R.color.card_camera_empty_text)
            else ->  context.color(R.color.card_camera_state_text)
        }

        // 离线
        holder.rootBinding.ivMarker.visibility = if (item.isOffline()) View.VISIBLE else View.GONE
        // The marker image is loaded on every bind; only the visibility line above decides whether
        // it shows.
        holder.rootBinding.ivMarker.load(CardImageUrlManager.abnormalIconUrl("offline"))
    }
}
