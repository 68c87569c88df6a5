/*
 * Card model for the security-log card; its record list starts as a copy of the view model's data
 * at construction, and consumeData later refills that same list.
 */
package com.drabevan.card.uiModel.securtiy

import com.drabevan.card.uiModel.base.BaseCardUiModel
import com.drabevan.card.viewModel.CardSecurityLogViewModel
import com.drabevan.module.security.entity.SecurityAlertLogEntity

/**
 * The security-log card: the home's latest alarm records (from CardSecurityLogViewModel).
 */
class SecurityLogUiModel(
    val viewModel: CardSecurityLogViewModel,
    val baseCardUiModel: BaseCardUiModel,
    val securityLogEntity: MutableList<SecurityAlertLogEntity> = viewModel.data?.toMutableList() ?: mutableListOf(),
) : BaseCardUiModel(baseCardUiModel.panelCard, baseCardUiModel.cardUi) {

    /**
     * Anything but a List is refused with false and the records stay as they are. A list replaces
     * the records in place, and elements that are not SecurityAlertLogEntity are dropped.
     */
    override fun consumeData(data: Any): Boolean {
        if (data !is List<*>) return false
        securityLogEntity.clear()
        securityLogEntity.addAll(data.filterIsInstance<SecurityAlertLogEntity>())
        return true
    }
}
