/*
 * Exposes the fl_container FrameLayout on Fragments and Activities by casting each one to
 * AndroidExtensionsBase and looking the view up with findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_local_container_fragment

import android.widget.FrameLayout

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val androidx.fragment.app.Fragment.fl_container: android.widget.FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container

/**
 * Throws ClassCastException for an Activity that is not an AndroidExtensionsBase.
 */
public val android.app.Activity.fl_container: android.widget.FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container

private inline val AndroidExtensionsBase.fl_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)
