package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * 引导页配置数据类
 *
 * 用于存储每个引导页的显示内容
 */
@Parcelize
data class GuidePageConfig(
    /**
     * 当前页码（从 0 开始）
     */
    val stepIndex: Int = 0,

    /**
     * 总页数
     */
    val totalSteps: Int = 4,

    /**
     * 标题文本（支持直接传入字符串）
     */
    val title: String? = null,

    /**
     * 标题文本（支持 string 资源 ID）
     */
    @StringRes
    val stepDescRes: Int = 0,

    /**
     * 描述文本（支持直接传入字符串）
     */
    val description: String? = null,

    /**
     * 描述文本（支持 string 资源 ID）
     */
    @StringRes
    val stepDescTextRes: Int = 0,

    /**
     * 图片组列表
     */
    val imageGroups: List<GuideImageGroup> = emptyList(),

    /**
     * 是否显示跳过按钮
     */
    val showThirdButton: Boolean = true,

    /**
     * 跳过按钮文本（支持直接传入字符串）
     */
    val jumpButtonText: String? = null,

    /**
     * 跳过按钮文本（支持 string 资源 ID）
     */
    @StringRes
    val thirdButtonText: Int = 0,

    /**
     * 下一步按钮文本（支持直接传入字符串）
     */
    val nextButtonText: String? = null,

    /**
     * 下一步按钮文本（支持 string 资源 ID）
     */
    @StringRes
    val secondaryButtonText: Int = 0,

    /**
     * 是否为最后一页
     */
    val isLastPage: Boolean = false,

    /** Space kept below the buttons (the configs' last pages). */
    val showBottomSpace: Boolean = false
) : Parcelable {

    /**
     * 获取进度文本（例如 "1/5"）
     */
    fun getProgressText(): String {
        // stepIndex is zero-based, so it is shifted by one for display: index 0 of 4 pages gives
        // "1/4".
        return "${stepIndex + 1}/$totalSteps"
    }

    /**
     * 是否有描述
     */
    fun hasDescription(): Boolean {
        // Either a non-empty string or a non-zero resource ID counts as a description, since 0 is
        // the "no resource" default; an empty string with stepDescTextRes 0 gives false.
        return !description.isNullOrEmpty() || stepDescTextRes != 0
    }

    /**
     * 是否有图片组
     */
    fun hasImageGroups(): Boolean {
        return imageGroups.isNotEmpty()
    }
}
