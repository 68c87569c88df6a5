package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideImageItem(
    @DrawableRes val imageResCN: Int = 0,
    @DrawableRes val imageResEN: Int = 0,
    val imageUrlCN: String? = null,
    val imageUrlEN: String? = null,
    val aspectRatio: String = "343:193"
) : Parcelable {
    
    /**
     * 根据语言获取图片资源
     */
    fun getImageRes(isChinese: Boolean): Int {
        // English falls back to imageResCN when imageResEN is 0, so the result can still be 0.
        return if (isChinese || imageResEN == 0) imageResCN else imageResEN
    }
    
    /**
     * 根据语言获取网络图片URL
     */
    fun getImageUrl(isChinese: Boolean): String? {
        // English falls back to imageUrlCN when imageUrlEN is null or empty, so null remains
        // possible.
        return if (isChinese || imageUrlEN.isNullOrEmpty()) imageUrlCN else imageUrlEN
    }
    
    /**
     * 是否有网络图片
     */
    fun hasNetworkImage(): Boolean = !imageUrlCN.isNullOrEmpty() || !imageUrlEN.isNullOrEmpty()
}
