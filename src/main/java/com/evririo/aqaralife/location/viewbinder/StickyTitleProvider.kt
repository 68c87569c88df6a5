/*
 * Binds section-title rows, view type 1 to match RegionAdapter.TYPE_COUNTRY_TITLE, by putting the
 * entity's title into tv_country_title. It keeps no state between bindings.
 */
package com.evririo.aqaralife.location.viewbinder

import com.evririo.aqaralife.R
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqara.location.bean.CountryEntity

 class StickyTitleProvider : BaseItemProvider<CountryEntity>() {


    override val layoutId: Int
        get() = R.layout.layout_sticky_item

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: CountryEntity) {

        helper.getView<TextView>(R.id.tv_country_title).text = item.title
    }


}
