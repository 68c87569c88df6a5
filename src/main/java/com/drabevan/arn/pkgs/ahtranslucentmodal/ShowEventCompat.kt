/*
 * Describes a React Native "topShow" event for one view tag, with an empty map as its data; the
 * older one-argument constructor passes -1 as the surface id.
 */
package com.drabevan.arn.pkgs.ahtranslucentmodal

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

internal class ShowEventCompat : Event<ShowEventCompat> {
    @Deprecated("Use constructor with surfaceId")
    constructor(viewTag: Int) : this(-1, viewTag)

    constructor(surfaceId: Int, viewTag: Int) : super(surfaceId, viewTag)

    override fun getEventData(): WritableMap {
        return Arguments.createMap()
    }

    override fun getEventName(): String {
        return EVENT_NAME
    }

    companion object {
        const val EVENT_NAME: String = "topShow"
    }
}
