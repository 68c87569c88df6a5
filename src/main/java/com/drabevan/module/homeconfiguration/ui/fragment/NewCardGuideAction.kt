/*
 * Shows NewCardGuideDialog when invoked. The dialog's callback reads the fragment's currentPage
 * only when it fires, not when the action is built.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.widget.NewCardGuideDialog

internal class NewCardGuideAction(
    private val fragment: HomePageFragment,
    private val panelList: List<PanelBoardEntity>
) : () -> Unit {
    override fun invoke() {
        NewCardGuideDialog {
            // getOrNull gives null when currentPage is outside panelList, for example page 2 of a
            // two-item list.
            fragment.createOrEditPanel(panelList.getOrNull(fragment.currentPage), true)
        }.show(fragment._mActivity)
    }
}
