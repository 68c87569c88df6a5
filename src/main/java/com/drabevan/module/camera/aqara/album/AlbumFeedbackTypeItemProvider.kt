/*
 * Binds view type 0 rows of the feedback list, adding the entity's description text on top of the
 * shared checkbox binding.
 */
package com.drabevan.module.camera.aqara.album

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.AlbumFeedbackTypeEntity
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

class AlbumFeedbackTypeItemProvider(
    onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?,
    onDataChanged: ((ItemEntity<*>, Int) -> Unit)?
) : AlbumFeedbackSelectableItemProvider(onItemClick, onDataChanged) {
    override val layoutId: Int
        get() = R.layout.camera_album_feedback_type_item_layout
    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        // The parent binds checkbox state and click handlers first, so this override only has to
        // add the text.
        super.convert(helper, data)
        val albumFeedbackEntity = helper.getView<TextView>(R.id.ivSpaceWireless)
        // Only an AlbumFeedbackTypeEntity supplies text; for any other userData the TextView is
        // not set.
        if (data.userData is AlbumFeedbackTypeEntity) {
            albumFeedbackEntity.text = (data.userData as AlbumFeedbackTypeEntity).desc
        }
    }
}
