package com.drabevan.module.homeconfiguration.ui.adapter

import android.view.View
import android.widget.ImageView
import com.drabevan.external.utils.json.toBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.houseServicePanels
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.loadRadiusWithBordr
import com.drabevan.module.homeconfiguration.utils.glide.loadWatermarkWithBorder

open class HomeDeviceProvider(override val itemViewType: Int = 0) : BaseItemProvider<PanelBoardEntity>() {
    override val layoutId: Int = R.layout.item_card_small

    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity) {
        val isClickable: Boolean
        // A card is unclickable only when it is selected and isEnable is explicitly false; a null
        // isEnable counts as enabled.
        if (item.uiState?.isSelect == true) {
            isClickable = item.uiState?.isEnable != false
            helper.setImageResource(R.id.mStatus, R.mipmap.ic_card_select_sel)
        } else {
            isClickable = true
            helper.setImageResource(R.id.mStatus, R.mipmap.ic_card_select_default)
        }
        helper.getView<View>(R.id.disableMask).visibility = if (isClickable) View.GONE else View.VISIBLE
        // The selection badge shows only when uiState.isClickable is true and the card is
        // clickable.
        helper.setGone(R.id.mStatusContainer, item.uiState?.isClickable != true || !isClickable)
        val cardStyle = item.uiStyle?.cardStyle
        val ivImage = helper.getViewOrNull<ImageView>(R.id.iv_image)
        when (item.type) {
            Group.SCENE_PANEL.typeName -> {
                helper
                    .setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_device_position, item.positionName)
                    .setGone(R.id.tv_device_position, item.positionId == positionId)
                val previewUrl = HomeImageUrlManager.cardImagePreviewUrl(item.uiStyle?.background)
                ivImage?.loadRadiusWithBordr(previewUrl)
            }
            Group.DEVICE_ENDPOINT_PANEL.typeName  -> {
                // Subjects may still be raw JSON maps; convert them to EndPointEx and store the result
                val subjects:List<EndPointEx>
                // Only the first element's type is checked, so the list is assumed to hold a
                // single kind. An empty list or any other type yields no subjects.
                subjects = if (item.subjects.firstOrNull() is Map<*, *>) {
                    item.subjects.map { it.toJsonStr().toBean(EndPointEx::class.java) }.toMutableList().apply {
                        if(firstOrNull() != null){
                            // The converted list is written back, so later binds take the
                            // EndPointEx branch and skip reparsing.
                            item.subjects = toMutableList<Any>()
                        }
                    }
                } else if (item.subjects.firstOrNull() is EndPointEx) {
                    item.subjects.map { it as EndPointEx }.toMutableList()
                } else {
                    mutableListOf()
                }
                // With no subject, the title, position and image below are still set, without a device name.
                val subject = subjects.firstOrNull()
                helper
                    .setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_device_position, "${item.positionName}\t|\t${subject?.deviceName ?: ""}")
                    .setGone(R.id.tv_device_position, false)

                val previewUrl = HomeImageUrlManager.cardImagePreviewUrl(cardStyle)
                // The fixed "common_midd_panel" preview is the placeholder for every device
                // endpoint card.
                val placeholderUrl = HomeImageUrlManager.cardImagePreviewUrl("common_midd_panel")
                // Here the watermark comes from uiStyle.background, not from cardStyle.
                val watermarkUrl = HomeImageUrlManager.serviceImgUrl(item.uiStyle?.background, isFlag = true)
                ivImage?.loadWatermarkWithBorder(
                    previewUrl,
                    placeholderUrl,
                    watermarkUrl
                )
            }
            Group.MONITOR_CAROUSEL_PANEL.typeName,
            Group.PLAYER_PANEL.typeName -> {
                val previewUrl = HomeImageUrlManager.cardImagePreviewUrl(cardStyle)
                // The preview is loaded before the subject check, so it still shows when there are
                // no subjects.
                ivImage?.loadRadiusWithBordr(previewUrl)
                val subjects: List<EndPointEx>
                subjects = if (item.subjects.firstOrNull() is Map<*, *>) {
                    item.subjects.map { it.toJsonStr().toBean(EndPointEx::class.java) }.toMutableList().apply {
                        if (firstOrNull() != null) {
                            item.subjects = toMutableList<Any>()
                        }
                    }
                } else if (item.subjects.firstOrNull() is EndPointEx) {
                    item.subjects.map { it as EndPointEx }.toMutableList()
                } else {
                    mutableListOf()
                }
                val subject = subjects.firstOrNull()
                helper.setGone(R.id.tv_device_position, false)
                // After the write-back, item.subjects has the same size as subjects. More than one
                // subject shows the generic group title and position.
                if (item.subjects.size > 1){
                    helper.setText(R.id.tv_title, context.getString(R.string.home_player_group_name))
                        .setText(
                            R.id.tv_device_position,
                            context.getString(R.string.home_player_group_position)
                        )
                }else{
                    helper
                        .setText(R.id.tv_title, item.name)
                        .setText(R.id.tv_device_position, "${item.positionName}\t|\t${subject?.deviceName ?: ""}")
                }

            }
            else -> {
                // Both branches set the VIP badge because a recycled holder may still show it from
                // another type.
                if(houseServicePanels.contains(item.type)){
                    helper.getViewOrNull<ImageView>(R.id.ivVip)?.visibility = View.VISIBLE
                }else{
                    helper.getViewOrNull<ImageView>(R.id.ivVip)?.visibility = View.GONE
                }
                helper.setText(R.id.tv_title, item.name ?: "")
                val previewUrl = HomeImageUrlManager.cardImagePreviewUrl(cardStyle)
                ivImage?.loadRadiusWithBordr(previewUrl)
            }
        }

    }
    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        // Partial binds refresh only the selection icon and the disable mask, and only when the
        // first payload is a PanelBoardEntity. The status container visibility is left unchanged.
        if (payloads.firstOrNull() !is PanelBoardEntity) return
        val isClickable: Boolean
        if (item.uiState?.isSelect == true) {
            isClickable = item.uiState?.isEnable != false
            helper.setImageResource(R.id.mStatus, R.mipmap.ic_card_select_sel)
        } else {
            isClickable = true
            helper.setImageResource(R.id.mStatus, R.mipmap.ic_card_select_default)
        }
        helper.getView<View>(R.id.disableMask).visibility = if (isClickable) View.GONE else View.VISIBLE
    }
}
