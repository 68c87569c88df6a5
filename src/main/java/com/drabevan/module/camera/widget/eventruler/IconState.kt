/*
 * Holds either a drawable id or an EncryptImageUrl plus an error drawable; the companion factories
 * build it and loadIconState consumes it. Data-class equality lets icon sets drop duplicates.
 */
package com.drabevan.module.camera.widget.eventruler

import androidx.annotation.DrawableRes
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.image.EncryptImageUrl

/**
 * 图标状态类，用于表示图标可能是本地资源或网络图片
 * @property resId 本地资源ID（可为null）
 * @property url 网络图标URL（可为null）
 * @property errorIcon 加载失败时显示的默认图标
 */
data class IconState(
    val resId: Int? = null,
    val url: EncryptImageUrl? = null,
    val errorIcon: Int = R.color.transparent
) {
    /**
     * 判断是否为本地资源
     */
    fun isLocalResource(): Boolean = resId != null

    /**
     * 判断是否为网络资源
     */
    fun isNetworkResource(): Boolean = url != null

    /**
     * 检查是否至少有一种资源类型有效
     */
    fun isValid(): Boolean = resId != null || url != null

    /**
     * fromResource keeps the default transparent errorIcon. empty() has neither source, so isValid
     * is false and loadIconState shows the transparent fallback.
     */
    companion object {
        /**
         * 从本地资源创建
         */
        fun fromResource(@DrawableRes resId: Int) = IconState(resId = resId)

        /**
         * 从网络URL创建
         */
        fun fromUrl(url: EncryptImageUrl, errorIcon: Int) =
            IconState(url = url, errorIcon = errorIcon)

        /**
         * 空状态
         */
        fun empty() = IconState()
    }
}
