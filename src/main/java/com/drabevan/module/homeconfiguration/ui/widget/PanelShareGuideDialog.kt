/*
 * Panel-share guide page that records itself as seen as soon as its view is created, and on
 * confirm runs goPanelShare and then pops itself.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment

class PanelShareGuideDialog(private val goPanelShare: () -> Unit) :
    HomeBaseFragment() {

    /**
     * Fragment re-creation uses this constructor, after which confirm only closes the guide.
     */
    constructor() : this({})

    companion object {
        // Key stored as true in the "share_data" preferences.
        const val SHOW_PANEL_SHARE_GUIDE = "show_panel_share_guide"
    }

    override fun getResLayoutId(): Int {
        return R.layout.dialog_panel_share_guide
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is written when the view is created, not on confirm, so leaving the page
        // without confirming still counts as seen.
        SPUtils.put(SHOW_PANEL_SHARE_GUIDE, true, "share_data")
        // have read

        view.findViewById<TextView>(R.id.tv_confirm).run {
            clickWithFilter {
                goPanelShare()
                // pop() comes after the callback, so goPanelShare runs while this page is still in
                // place.
                pop()
            }
        }
    }
}
