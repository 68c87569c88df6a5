package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideImageItem(
    @DrawableRes val drawableRes: Int = 0,
    /** The picture shown in the dark theme (0: drawableRes in both). */
    @DrawableRes val drawableResDark: Int = 0,
    @DrawableRes val imageResEN: Int = 0,
    val imageUrl: String? = null,
    val imageUrlEn: String? = null,
    val ratio: String = "343:193"
) : Parcelable {
    
    /**
     * 根据语言获取图片资源
     */
    fun getImageRes(isChinese: Boolean): Int {
        // English falls back to drawableRes when imageResEN is 0, so the result can still be 0.
        return if (isChinese || imageResEN == 0) drawableRes else imageResEN
    }
    
    /**
     * 根据语言获取网络图片URL
     */
    fun getImageUrl(isChinese: Boolean): String? {
        // English falls back to imageUrl when imageUrlEn is null or empty, so null remains
        // possible.
        return if (isChinese || imageUrlEn.isNullOrEmpty()) imageUrl else imageUrlEn
    }
    
    /**
     * 是否有网络图片
     */
    fun hasNetworkImage(): Boolean = !imageUrl.isNullOrEmpty() || !imageUrlEn.isNullOrEmpty()
}
