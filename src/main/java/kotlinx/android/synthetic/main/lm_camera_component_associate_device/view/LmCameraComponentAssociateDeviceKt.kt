/*
 * Gives any View typed accessors for three child views of a layout. Each getter passes the
 * receiver, a resource id and the expected class to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_camera_component_associate_device.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The property has no backing field, so each read runs the lookup again instead of returning a
 * stored reference.
 */
public val View.container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.container, FrameLayout::class.java)

public val View.fl_container: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container, ConstraintLayout::class.java)

public val View.tv_edit: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_edit, TextView::class.java)
