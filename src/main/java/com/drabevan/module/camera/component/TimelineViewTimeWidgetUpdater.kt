package com.drabevan.module.camera.component

import com.drabevan.module.p2p.entity.RecordBeanDateWrapper

/**
 * Passes each record list, possibly null, straight to receiver.updateTimeWidgetData.
 */
internal class TimelineViewTimeWidgetUpdater(
    private val receiver: TimelineView
) : (List<RecordBeanDateWrapper>?) -> Unit by { receiver.updateTimeWidgetData(it) }
