/*
 * Returns true for any response that is not loading, so as a filter it passes only non-loading
 * responses.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity

/**
 * 水印开关状态响应过滤器
 */
internal object WatermarkResponseFilter : Function1<ApiResponseWithJava<ReadPointValueRespondEntity>, Boolean> {
    override fun invoke(it: ApiResponseWithJava<ReadPointValueRespondEntity>): Boolean = !it.isLoading()
}
