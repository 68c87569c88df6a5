/*
 * Posts a failed official-category load's message, which may be null, to two error streams.
 */
package com.evririo.aqaralife.plugin.model

/**
 * 官方分类列表加载失败。
 */
internal fun PluginViewModel.postOfficialCategoryError(throwable: Throwable) {
    _error.postValue(throwable.message)
    _browseLoadError.postValue(throwable.message)
}
