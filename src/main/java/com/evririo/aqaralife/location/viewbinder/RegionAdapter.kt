/*
 * Multi-type adapter for the region list. Entities with isTitle set use view type 1 and are
 * handled by StickyTitleProvider, and all others use type 2 and LocationProvider. Both providers
 * return matching itemViewType values.
 */
package com.evririo.aqaralife.location.viewbinder

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.evririo.aqara.location.bean.CountryEntity

class RegionAdapter(onItemClick: (CountryEntity) -> Unit) : BaseProviderMultiAdapter<CountryEntity>() {
    companion object{
        const val TYPE_COUNTRY_TITLE = 1
        const val TYPE_COUNTRY_LOCATION =  2
    }

    /**
     * The provider is kept so that setCountryCode can reach it after construction.
     */
    private var locationProvider: LocationProvider? = null


    init {
        addItemProvider(StickyTitleProvider())
        locationProvider = LocationProvider(onItemClick)
        addItemProvider(locationProvider!!)
    }

    public override fun getItemType(data: List<CountryEntity>, position: Int): Int {
        return if (data[position].isTitle)TYPE_COUNTRY_TITLE else TYPE_COUNTRY_LOCATION
    }

    /**
     * A null code is ignored, so the previously set code stays in place.
     */
    fun setCountryCode(countryCode: String?) {
        countryCode?.let { locationProvider?.setCountryCode(it) }
    }


}
