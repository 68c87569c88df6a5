/*
 * Lets an Activity or Fragment read two views, a FrameLayout and a ConstraintLayout, as typed
 * properties. Each public getter casts the receiver to AndroidExtensionsBase and calls its
 * findViewByIdCached with the receiver, the id and the class; a receiver that does not implement
 * AndroidExtensionsBase fails the cast with ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_setting_page_local

import android.app.Activity
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.fl_container: FrameLayout
      get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private val AndroidExtensionsBase.main: ConstraintLayout
      get() = findViewByIdCached(this, R.id.main, ConstraintLayout::class.java)

public val Activity.fl_container: FrameLayout
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

public val Activity.main: ConstraintLayout
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.main, ConstraintLayout::class.java)

/**
 * Fragment receivers follow the same cast rule as Activity ones, so the fragment class itself must
 * implement AndroidExtensionsBase.
 */
public val Fragment.fl_container: FrameLayout
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

public val Fragment.main: ConstraintLayout
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.main, ConstraintLayout::class.java)
