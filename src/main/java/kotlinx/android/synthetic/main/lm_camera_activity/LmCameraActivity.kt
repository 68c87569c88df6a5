/*
 * Exposes fl_container on Activity and Fragment. It casts the receiver to AndroidExtensionsBase
 * and calls its findViewByIdCached with the id and FrameLayout.
 */
package kotlinx.android.synthetic.main.lm_camera_activity

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.fl_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

/**
 * Throws ClassCastException if the Activity does not implement AndroidExtensionsBase.
 */
public val Activity.fl_container: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container

public val Fragment.fl_container: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container
