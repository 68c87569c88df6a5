/*
 * Shows the average illumination tip dialog as a child of the given fragment, either on every
 * request or only the first time, using a Boolean flag in the "forever_data" store.
 */
package com.drabevan.module.chart.view

import androidx.fragment.app.Fragment

import com.drabevan.external.utils.SPUtils

object ChartAvgIlluminationTipDialogUtils {

    private const val KEY_DIALOG_SHOWN = "key_avg_illumination_tip_dialog_show"

    fun forceShowTipDialog(fragment: Fragment) {
        ChartAvgIlluminationTipDialog()
            .show(fragment.childFragmentManager, "ChartAvgIlluminationTipDialog")
    }

    fun showTipDialogWhenEnter(fragment: Fragment) {
        // A missing or non-Boolean value counts as not yet shown.
        val isDialogShown = SPUtils.get(
            KEY_DIALOG_SHOWN,
            false,
            "forever_data"
        ) as? Boolean ?: false

        if (isDialogShown) {
            return
        }

        // The flag is saved before the dialog appears, so later calls return early even if this
        // one is dismissed at once.
        SPUtils.put(KEY_DIALOG_SHOWN, true, "forever_data")
        ChartAvgIlluminationTipDialog()
            .show(fragment.childFragmentManager, "ChartAvgIlluminationTipDialog")
    }
}
