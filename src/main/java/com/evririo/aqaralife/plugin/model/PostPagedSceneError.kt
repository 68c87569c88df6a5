/*
 * Folds a failed load into the current page state, or into a new default state when none exists,
 * then posts the result.
 */
package com.evririo.aqaralife.plugin.model

import androidx.lifecycle.MutableLiveData

/**
 * 分页或独立接口加载失败时的 LiveData 更新。
 */
internal fun PluginViewModel.postPagedSceneError(
    liveData: MutableLiveData<PluginPagedSceneState>,
    requestKey: String,
    append: Boolean,
    onBrowseError: (String) -> Unit,
    throwable: Throwable
) {
    val current = liveData.value ?: PluginPagedSceneState()
    val next = buildFailedSceneState(
        current,
        requestKey,
        append,
        throwable.message
    )
    liveData.postValue(next)
    // The callback gets an empty string when the throwable has no message.
    onBrowseError(throwable.message.orEmpty())
}
