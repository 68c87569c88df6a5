/*
 * Tracks whether the face list is in edit mode and keeps each item's isSelected flag, the adapter
 * and two host callbacks in step. Toggling and select-all change the flags in the shared showItems
 * list, notify the adapter, and finish with updateDeleteLayout so the host's delete controls match
 * the current selection.
 */
package com.drabevan.module.facemanager.ui.fragment.face.edit

import com.drabevan.module.facemanager.ui.fragment.face.FaceListAdapter
import com.drabevan.module.facemanager.ui.fragment.face.ItemEntity

class EditModeHelper(
    private val adapter: FaceListAdapter,
    private val showItems: List<ItemEntity<*>>,
    private val onModeChanged: (isEdit: Boolean) -> Unit,
    private val onUpdateDelete: (isAllSelect: Boolean, hasSelected: Boolean) -> Unit
) {
    var isEditMode: Boolean = false
        private set

    fun toggleEditMode() {
        isEditMode = !isEditMode
        adapter.notifyChangeToSelectMode(isEditMode)
        // Leaving edit mode clears every selection, so entering it again starts with nothing
        // selected.
        if (!isEditMode) {
            for (item in showItems) {
                item.isSelected = false
            }
            adapter.notifyItemRangeChanged(0, showItems.size, "select")
        }
        onModeChanged(isEditMode)
        updateDeleteLayout()
    }

    fun cancelEditMode() {
        if (isEditMode) {
            toggleEditMode()
        }
    }

    fun selectAll(selected: Boolean) {
        showItems.forEach { it.isSelected = selected }
        adapter.notifyItemRangeChanged(0, showItems.size, "select")
        updateDeleteLayout()
    }

    /**
     * For example, three items with two selected give (false, true). An empty list gives (true,
     * false), because isAllSelect starts true.
     */
    fun updateDeleteLayout() {
        var isAllSelect = true
        var selectCount = 0
        for (item in showItems) {
            if (!item.isSelected) {
                isAllSelect = false
            } else {
                selectCount++
            }
        }
        onUpdateDelete(isAllSelect, selectCount > 0)
    }
}
