/*
 * List-row wrapper defaulting to view type 1200, with multi-type and selection flags.
 */
package com.drabevan.module.camera.component.cruise.view

import com.drabevan.external.model.entity.RecycleActionBean

class PresetPositionEntityWrap(override var itemType: Int = 1200) : RecycleActionBean() {

    var isMultiType: Boolean = false
    var isSeleced: Boolean = false
}
