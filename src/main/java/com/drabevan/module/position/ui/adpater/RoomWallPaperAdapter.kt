/*
 * Binds each wallpaper request entry into a list row, loading its background image with rounded
 * corners from the entry's picture URL when one is set, and choosing a reminder-text image by the
 * device language.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.manager.loadCorner
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import java.util.Locale

class RoomWallPaperAdapter :
    BaseQuickAdapter<SetWallpaperBody, BaseViewHolder>(R.layout.item_room_wallpaper) {

    override fun convert(holder: BaseViewHolder, item: SetWallpaperBody) {
        val imgBack = holder.getView<ImageView>(R.id.iv_back)
        val imgLanguage = holder.getView<ImageView>(R.id.tv_language)
        if (!TextUtils.isEmpty(item.backPicUrl)) {
            imgBack.loadCorner(item.backPicUrl, 20)
        }
        // Any language code ending in "zh" picks the Chinese image, and every other code falls
        // back to the English one.
        val type = Locale.getDefault().language.lowercase()
        imgLanguage.loadCorner(if(type.endsWith("zh")) R.drawable.ic_remind_text_cn else R.drawable.ic_remind_text_en, 20)
    }
}
