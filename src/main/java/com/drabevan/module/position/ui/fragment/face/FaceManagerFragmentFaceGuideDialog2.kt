/*
 * A no-argument callback that does nothing.
 */
package com.drabevan.module.position.ui.fragment.face

import kotlin.jvm.internal.Lambda

internal object FaceManagerFragmentFaceGuideDialog2 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
