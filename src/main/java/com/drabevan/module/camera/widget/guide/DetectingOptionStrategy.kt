package com.drabevan.module.camera.widget.guide

import com.drabevan.module.camera.config.CameraPageConfigEntity

/**
 * 根据设备 model 构建对应的异常检测选项列表。
 *
 * 每个实现类对应一组设备机型，封装各自的强制规则和选项顺序。
 */
internal interface DetectingOptionStrategy {
    /**
     * 构建异常检测选项列表。
     *
     * @param viewModel  页面 ViewModel，选项通过它读取各检测项的 LiveData
     * @param linkageSwapMode  联动交换模式，仅 E1 使用；非 1 时忽略
     */
    fun build(viewModel: GuideViewMode, linkageSwapMode: Int? = null): List<OptionDescriptor>

    companion object {
        // A null model or any model that is not E1 gets G410Strategy.
        fun forModel(model: String?): DetectingOptionStrategy =
            if (model != null && CameraPageConfigEntity.isE1(model)) E1Strategy else G410Strategy
    }
}
