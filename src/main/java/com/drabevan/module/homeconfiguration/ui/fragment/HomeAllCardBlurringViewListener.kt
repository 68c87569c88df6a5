/*
 * Shared singleton callback that takes a BlurringView and does nothing when invoked.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import com.drabevan.module.homeconfiguration.utils.widget.BlurringView

internal object HomeAllCardBlurringViewListener : (BlurringView) -> Unit {
    override fun invoke(it: BlurringView) {
    }
}
