/*
 * Click handler for a TextView that ignores the view and forwards every click to the fragment's
 * goAddFace.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.widget.TextView

/**
 * "添加并导入"文字按钮点击 → goAddFace()
 */
internal class FaceManagerAddAndImportClickListener(private val fragment: FaceManagerFragment) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        fragment.goAddFace()
    }
}
