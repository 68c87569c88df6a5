/*
 * Forwards a click on a TextView to the fragment's title-right handler.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.widget.TextView

internal class ImportFromAccountClickListener(
    private val fragment: CarManagerFragment
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        fragment.processTitleRightLogic()
    }
}
