package com.drabevan.module.camera.widget.guide

import androidx.annotation.StringRes

/**
 * 异常检测选项的展示模型。
 *
 * 两种子类型：
 * - [Forced]：强制开启，不可关闭，列表不渲染 Switch
 * - [Toggle]：可切换，渲染 Switch
 */
internal sealed class DetectingOptionItem(
    val id: String,
    @StringRes val titleResId: Int
) {
    /** 强制开启，不可关闭 */
    class Forced(id: String, @StringRes titleResId: Int) : DetectingOptionItem(id, titleResId)

    /** 可切换项 */
    class Toggle(id: String, @StringRes titleResId: Int, val isChecked: Boolean) :
        DetectingOptionItem(id, titleResId)
}
