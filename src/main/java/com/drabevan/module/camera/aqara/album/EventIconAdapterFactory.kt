package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.widget.eventruler.EventIconAdapter

private object EventIconAdapterFactory {
    /**
     * The adapter is built lazily on first access and then shared by every caller.
     */
    val eventIconAdapter: EventIconAdapter by lazy { EventIconAdapter() }
}
