/*
 * Click handler for a TextView that ignores the view and hands every click to the fragment's
 * processTitleRightLogic.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.widget.TextView

internal class FaceManagerImportFromAccountClickListener(private val fragment: FaceManagerFragment) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        fragment.processTitleRightLogic()
    }
}
