/*
 * Does nothing when invoked, ignoring whatever list of panels it receives.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

internal object EmptyPanelListReceiver : (List<PanelBoardEntity>) -> Unit {
    override fun invoke(it: List<PanelBoardEntity>) {}
}
