package com.drabevan.card.cardui.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 设备卡片视图容器
 */
abstract class BaseDeviceViewHolder<VB1 : ViewBinding, VB2 : ViewBinding>
/**
 * 设备卡片视图容器
 * @param rootBinding 基础的卡片根布局，包括各种通用UI
 * @param childBinding 卡片的设备绑定布局，仅包括卡片的独有UI
 */
constructor(
    val rootBinding: VB1,
    val childBinding: VB2,
) : BaseViewHolder(rootBinding.root)
