/*
 * Describes entries of a guide options list, each with an id and a string-resource title; the
 * sealed hierarchy limits entries to a forced kind and a toggle kind.
 */
package com.drabevan.module.camera.widget.guide

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

sealed class OptionDescriptor private constructor(
        val id: String,
        @StringRes val titleResId: Int,
) {

    /**
     * 强制展示且不可关闭的配置项
     */
    class Forced(id: String, @StringRes titleResId: Int) : OptionDescriptor(id, titleResId)

    /**
     * 可切换的配置项
     * @param liveDataProvider  现有体系liveData依赖viewModel，就通过这种方式绕过去
     */
    class Toggle(
            id: String,
            @StringRes titleResId: Int,
            val liveDataProvider: (GuideViewMode) -> MutableLiveData<Boolean>,
            val guideKey: String
    ) : OptionDescriptor(id, titleResId)

}
