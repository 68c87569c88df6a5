/*
 * Adapts a two-argument filter callback to a one-argument one by passing the size of the AI model
 * type list, fixed at construction, as the second argument.
 */
package com.drabevan.module.camera

import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.ui.adapter.FilterChoice

internal class FilterChoiceCallback(
    private val aiModelTypes: List<VideoSubTag>,
    private val block: (List<FilterChoice>, Int) -> Unit
) : (List<FilterChoice>) -> Unit {
    override fun invoke(selectedFilterChoiceList: List<FilterChoice>) {
        block.invoke(selectedFilterChoiceList, aiModelTypes.size)
    }
}
