/*
 * Binds ItemEntity rows to setting views. getItemType picks a provider from each row's type field,
 * and the single provider registered here handles type 0. That provider sends row clicks to the
 * callback given to the adapter. It also fills the title, the subtitle and a description that
 * SettingAttr builds from deviceModel and the row's resId/resValue. No position is ever reported
 * as a sticky header.
 */
package com.drabevan.module.camera.setting

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeaders

class SettingListAdapter(onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?) :
    BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaders, LoadMoreModule {

    private val settingNormalItemProvider = NormalItemProvider(onItemClick)

    /**
     * Read on every bind, so set it before rows are shown or refresh the list after changing it;
     * null is passed on to SettingAttr as is.
     */
    var deviceModel: String? = null

    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    override fun isStickyHeader(position: Int): Boolean {
        return false
    }

    init {
        addItemProvider(settingNormalItemProvider)
    }

    inner class NormalItemProvider(val onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?) :
        BaseItemProvider<ItemEntity<*>>() {

        override val itemViewType: Int = 0
        override val layoutId: Int
            get() = R.layout.item_normal_setting_normal

        @SuppressLint("SuspiciousIndentation")
        override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
            helper.itemView.clickWithFilter {
                // The position is the holder's adapter position at click time, and the flag is
                // always false from this provider.
                onItemClick?.invoke(data, helper.adapterPosition, false)
            }

            val titleView = helper.getView<TextView>(R.id.title)
            val subTitleView = helper.getView<TextView>(R.id.sub_title)
            val descView = helper.getView<TextView>(R.id.desc)
            val entity = data.userData
            // Rows whose userData is not a SettingEntity leave the three text views untouched.
            if (entity is SettingEntity) {
                titleView.text = entity.title
                subTitleView.text = entity.subTitle
                descView.text =
                    SettingAttr.toDescString(deviceModel, entity.resId, entity.resValue)
            }
        }
    }
}
