/*
 * Wraps a cruise node as a list row whose default item type 111 is the view type the cruise
 * position edit provider renders. The duration text is rebuilt from the node on every read, for
 * example 30 gives "30" plus the localized seconds unit, and a null node gives an empty string.
 */
package com.drabevan.module.camera.component.cruise.view

import androidx.annotation.Keep
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.model.entity.RecycleActionBean
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.CruiseNode

@Keep
class CruiseNodeWrap(
    node: CruiseNode,
    override var itemType: Int = 111
) : RecycleActionBean() {
    var node: CruiseNode? = node
    var isExpand = false
    var showSlideMenu = true

    var durationText: String = ""
        get() =
            node?.run {
                "$duration ${getApp().getString(R.string.camera_cruise_time_unit_second)}"
            } ?: ""

    init {
        data = node
    }
}
