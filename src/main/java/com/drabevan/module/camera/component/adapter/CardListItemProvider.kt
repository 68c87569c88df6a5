/*
 * Binds one associate-list row from an ItemEntity whose userData is a DeviceCardEntity. Only the
 * first subject is read, for the title, the subtitle and the switch icon. Switch taps go to the
 * listener with the holder's adapter position.
 */
package com.drabevan.module.camera.component.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardListItemProvider(function: ((item: ItemEntity<*>, position: Int) -> Unit)?) :
    BaseItemProvider<ItemEntity<*>>() {

    /**
     * Must equal the type that AssociateCardListAdapter reads from ItemEntity.type, so only rows
     * of type 0 are drawn by this provider.
     */
    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.camera_associate_list_item
    var onSwitchClickListener: ((item: ItemEntity<*>, position: Int) -> Unit)? = function

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val switch = helper.getView<ImageView>(R.id.iv_switch)
        val titleTv = helper.getView<TextView>(R.id.tv_mode_title)
        val subTitleTv = helper.getView<TextView>(R.id.tv_sub_title)
        switch.onClick {
            // The position is read when the tap happens, not at bind time, so it follows later
            // moves; it can be RecyclerView.NO_POSITION if the row is already gone.
            onSwitchClickListener?.invoke(data, helper.adapterPosition)
        }
        val entity = data.userData

        if (entity is DeviceCardEntity) {
            // With no subjects, or with userData of another class, none of these views are set,
            // and they keep what an earlier binding showed.
            entity.subjects.firstOrNull()?.apply {
                titleTv.text = this.endpointName
                subTitleTv.text = "${positionName}|${deviceName}"

                // isRelated equal to 1 shows the delete icon; any other value shows the add icon.
                if (isRelated == 1) {
                    switch.setImageDrawable(context.getDrawable(R.drawable.camera_associate_delete_icon))
                } else {
                    switch.setImageDrawable(context.getDrawable(R.drawable.camera_associate_add_icon))
                }
            }


        }

    }

}
