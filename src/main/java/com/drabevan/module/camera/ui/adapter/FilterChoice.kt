/*
 * Models the choices in a filter list: a cloud entry that is always disabled, and entries built
 * from a VideoSubTag whose name comes from the tag.
 */
package com.drabevan.module.camera.ui.adapter

import com.drabevan.module.camera.model.entity.VideoSubTag

sealed class FilterChoice(
    val name: String,
    var selected: Boolean = false,
    val enabled: Boolean = true
) {
    data class CloudChoice(val showName: String) : FilterChoice(showName, enabled = false)
    data class AiChoice(
        val tag: VideoSubTag,
        var isChecked: Boolean = false,
        val isEnabledFlag: Boolean = true
    ) : FilterChoice(tag.tagName, isChecked, isEnabledFlag) {
        val tagId: String
            get() = tag.tagId
    }
}
