package com.drabevan.module.camera.component

import com.drabevan.module.p2p.entity.RecordBeanDateWrapper

/**
 * Passes each record list, possibly null, straight to receiver.updateTimeWidgetData.
 */
internal class TimelineFragmentTimeWidgetUpdater(
    private val receiver: TimelineFragment
) : (List<RecordBeanDateWrapper>?) -> Unit by { receiver.updateTimeWidgetData(it) }
