package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * 欢迎页配置数据类
 */
@Parcelize
data class WelcomePageConfig(
    /**
     * 主标题文本
     */
    val title: String? = null,

    /**
     * 主标题文本资源 ID
     */
    @StringRes
    val titleRes: Int = 0,

    /**
     * 副标题/描述文本
     */
    val description: String? = null,

    /**
     * 副标题/描述文本资源 ID
     */
    @StringRes
    val descriptionRes: Int = 0,

    /**
     * 欢迎图片资源 ID
     */
    @DrawableRes
    val imageRes: Int = 0,

    /**
     * 是否显示开始按钮
     */
    val showStartButton: Boolean = true,

    /**
     * 是否显示完成按钮
     */
    val showFinishButton: Boolean = true,

    /**
     * 是否显示跳过全部按钮
     */
    val showJumpAllButton: Boolean = true
) : Parcelable
