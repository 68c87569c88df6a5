/*
 * Event filter that lets every timeline event through by always returning true.
 */
package com.drabevan.module.camera.component

import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo

internal object TimelineViewAcceptAllEvents : (TimelineEventInfo) -> Boolean by { true }
