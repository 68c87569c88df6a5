package com.evririo.aqaralife.plugin.bean

import androidx.annotation.Keep

/**
 * 插件相关状态密封类
 */
sealed class PluginResponse<out T> {
    /** 加载中 */
    data object Loading : PluginResponse<Nothing>()

    /** 成功 */
    @Keep
    data class Success<T>(val data: T) : PluginResponse<T>()

    /** 失败 */
    @Keep
    data class Error(
        val message: String,
        val code: Int? = null
    ) : PluginResponse<Nothing>()
}
