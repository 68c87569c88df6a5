/*
 * Handles an incoming HomeServiceEntity by showing card counts for the position stored at
 * construction.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity

class HomeServiceAirConditionerSettingFragmentInitViewModel2(
    private val homeServiceEntity: HomeServiceEntity,
    private val fragment: HomeServiceAirConditionerSettingFragment
) : Function1<HomeServiceEntity, Unit> {

    override fun invoke(it: HomeServiceEntity) {
        if (it.positionId == homeServiceEntity.positionId) {
            fragment.showCardCount(it)
        } else {
            // Otherwise the first child in positions with that positionId is shown; a null list or
            // no match shows nothing.
            it.positions?.firstOrNull { p -> p.positionId == homeServiceEntity.positionId }?.let { p ->
                fragment.showCardCount(p)
            }
        }
    }

}
