package com.drabevan.module.homeconfiguration.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.loadWatermark

class HomeCardStyleAdapter : BaseQuickAdapter<CardStyleEntity, BaseViewHolder>(R.layout.home_card_style_item) {
    override fun convert(holder: BaseViewHolder, item: CardStyleEntity) {
        // This runs before the blank check on purpose: clearing the image sends the big brightness
        // panel down the branch with no watermark layer. It changes the entity itself, so the
        // cleared image stays in the list data.
        handleCardStyle(item)
        val ivImage = holder.getViewOrNull<ImageView>(R.id.iv_png)
        val previewUrl = HomeImageUrlManager.cardImagePreviewUrl(item.value)
        val placeholderUrl = HomeImageUrlManager.cardImagePreviewUrl(item.errorBackground)
        // On HD the watermark is drawn at 0.7 of its size; otherwise it is drawn at full size.
        val watermarkScale = if (isHD()) { 0.7f } else 1.0f
        // With a blank image only the preview is loaded, and errorBackground supplies the
        // placeholder.
        if (item.image.isBlank()) {
            ivImage?.loadWatermark(
                previewUrl,
                placeholderUrl,
                scale = watermarkScale)
        } else {
            val watermarkUrl = HomeImageUrlManager.serviceImgUrl(item.image, isFlag = true)
            ivImage?.loadWatermark(
                previewUrl,
                placeholderUrl,
                watermarkUrl,
                scale = watermarkScale)
        }
    }

    // The big brightness panel is previewed without its service image
    private fun handleCardStyle(entity : CardStyleEntity){
        if(entity.value == "light_brightness_big_panel"){
            entity.image = ""
        }
    }
}
