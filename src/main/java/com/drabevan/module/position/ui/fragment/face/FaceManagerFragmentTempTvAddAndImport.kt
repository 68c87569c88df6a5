/*
 * A TextView click handler that ignores the view and calls the fragment's goAddFace.
 */
package com.drabevan.module.position.ui.fragment.face

import android.widget.TextView
import kotlin.jvm.internal.Lambda

internal class FaceManagerFragmentTempTvAddAndImport(private val fragment: FaceManagerFragment) : Lambda<Unit>(1), Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        fragment.goAddFace()
    }
}
