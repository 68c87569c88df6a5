/*
 * Header row for view type 112, holding its title text.
 */
package com.drabevan.module.camera.component.cruise.view

import com.drabevan.external.model.entity.RecycleActionBean

class TitleBean(override var itemType: Int = 112) : RecycleActionBean() {
    var title: String = ""
}
