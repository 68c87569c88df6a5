package com.drabevan.module.homeconfiguration.ui.fragment

import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

/**
 * True for panels whose isHidden is true, for use as a filter.
 */
internal object HiddenPanelPredicate : (PanelBoardEntity) -> Boolean {
    override fun invoke(it: PanelBoardEntity): Boolean = it.isHidden
}
