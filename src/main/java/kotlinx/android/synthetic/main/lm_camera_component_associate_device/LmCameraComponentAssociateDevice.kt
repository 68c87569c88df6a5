/*
 * Provides the three views of the associate device component layout as extension properties on
 * AndroidExtensionsBase (private), Activity and Fragment. Each inline getter calls
 * findViewByIdCached with the receiver, the id from the camera module's R class and the expected
 * class, then casts the result to the declared type. Activity and Fragment receivers are first
 * cast to AndroidExtensionsBase, so reading these on a host that does not implement it throws.
 */
package kotlinx.android.synthetic.main.lm_camera_component_associate_device

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.container: FrameLayout
    inline get() = this.findViewByIdCached(this, R.id.container, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

/**
 * fl_container is typed as ConstraintLayout while container is a FrameLayout. Each declared type
 * must match the layout element with that id, or the cast fails on read.
 */
private val AndroidExtensionsBase.fl_container: ConstraintLayout
    inline get() = this.findViewByIdCached(this, R.id.fl_container,
        androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

private val AndroidExtensionsBase.tv_edit: TextView
    inline get() = this.findViewByIdCached(this, R.id.tv_edit, android.widget.TextView::class.java) as
        android.widget.TextView

public val Activity.container: FrameLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.container, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

public val Activity.fl_container: ConstraintLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container,
        androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

public val Activity.tv_edit: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_edit, android.widget.TextView::class.java) as
        android.widget.TextView

/**
 * The fragment versions mirror the activity ones with the same receiver cast and result cast. A
 * null or mismatched lookup result throws at the point of reading.
 */
public val Fragment.container: FrameLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.container, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

public val Fragment.fl_container: ConstraintLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container,
        androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

public val Fragment.tv_edit: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_edit, android.widget.TextView::class.java) as
        android.widget.TextView
