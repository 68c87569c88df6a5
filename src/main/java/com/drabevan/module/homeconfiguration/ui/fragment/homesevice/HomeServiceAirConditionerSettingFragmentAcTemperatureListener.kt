/*
 * Passes an integer temperature to the fragment's view model as text, with the item's positionId
 * or an empty string, only when the second boolean is true.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

class HomeServiceAirConditionerSettingFragmentAcTemperatureListener(
    private val fragment: HomeServiceAirConditionerSettingFragment,
    private val item: PanelBoardEntity
) : Function3<Int, Boolean, Boolean, Unit> {

    override fun invoke(p1: Int, p2: Boolean, p3: Boolean) {
        if (p2) {
            fragment.mHomeServiceViewModel.acTemperature("${p1}", item.positionId ?: "")
        }
    }
}
