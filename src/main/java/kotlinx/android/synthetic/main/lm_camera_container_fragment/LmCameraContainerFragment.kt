/*
 * Exposes the fragment container as a nullable FrameLayout on Activity and Fragment receivers.
 * Each receiver is cast to AndroidExtensionsBase, and the id is resolved through its
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_container_fragment

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.fl_container: FrameLayout?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.fl_container, FrameLayout::class.java)

public val Activity.fl_container: FrameLayout?
    get() {
        // The cast is unchecked at compile time. An Activity that does not implement
        // AndroidExtensionsBase throws ClassCastException here on first read.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.fl_container, FrameLayout::class.java)
    }

public val Fragment.fl_container: FrameLayout?
    get() {
        // Fragments need the same cast, so a Fragment subclass without AndroidExtensionsBase fails
        // the same way before any lookup happens.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.fl_container, FrameLayout::class.java)
    }
