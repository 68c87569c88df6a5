package com.drabevan.module.camera

import com.drabevan.module.p2p.entity.RecordBeanDateWrapper

internal class TimeWidgetDataUpdater(
    private val fragment: CameraPlaybackFragment
) : (List<RecordBeanDateWrapper>?) -> Unit {
    /**
     * A null list is passed on unchanged.
     */
    override fun invoke(value: List<RecordBeanDateWrapper>?) {
        fragment.updateTimeWidgetData(value)
    }
}
