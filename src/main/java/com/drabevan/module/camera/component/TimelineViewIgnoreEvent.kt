/*
 * Event callback that ignores every timeline event and has no side effects.
 */
package com.drabevan.module.camera.component

import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo

internal object TimelineViewIgnoreEvent : (TimelineEventInfo) -> Unit by {}
