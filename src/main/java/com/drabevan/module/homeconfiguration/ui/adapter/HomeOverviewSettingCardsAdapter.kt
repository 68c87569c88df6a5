/*
 * Lists the overview setting cards, each entity's itemType choosing which of three registered
 * providers binds it, with one listener shared by two of those providers.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class HomeOverviewSettingCardsAdapter(
    private val overviewSettingListener: OnOverviewSettingListener?
) : BaseProviderMultiAdapter<MultiCardSettingEntity>() {

    override fun getItemType(data: List<MultiCardSettingEntity>, position: Int): Int {
        // An out-of-range position falls back to the KNOWN ordinal instead of throwing.
        return data.getOrNull(position)?.itemType ?: OverviewSettingCardItemType.KNOWN.ordinal
    }

    init {
        addItemProvider(OverviewSettingCardTitleProvider())
        addItemProvider(OverviewSettingKnownCardProvider(overviewSettingListener))
        addItemProvider(OverviewSettingUnknownCardProvider(overviewSettingListener))
    }
}
