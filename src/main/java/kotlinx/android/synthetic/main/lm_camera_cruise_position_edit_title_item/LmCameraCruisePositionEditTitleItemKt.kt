/*
 * Exposes the three views of the cruise position edit title layout as properties on any Activity
 * or Fragment. Each getter casts its receiver to AndroidExtensionsBase and passes the resource id
 * and expected class to that object's findViewByIdCached, so the lookup is carried out by the host
 * object rather than in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_position_edit_title_item

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.tv_position_edit_title: TextView
  get() = findViewByIdCached(this, R.id.tv_position_edit_title, TextView::class.java)

private val AndroidExtensionsBase.view_line: View
  get() = findViewByIdCached(this, R.id.view_line, View::class.java)

private val AndroidExtensionsBase.view_space: View
  get() = findViewByIdCached(this, R.id.view_space, View::class.java)

/**
 * The `as` cast throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, so only host classes that implement it may read these properties. The
 * same precondition holds for every Activity and Fragment getter below.
 */
public val Activity.tv_position_edit_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_position_edit_title, TextView::class.java)
  }

public val Activity.view_line: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_line, View::class.java)
  }

public val Activity.view_space: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_space, View::class.java)
  }

public val Fragment.tv_position_edit_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_position_edit_title, TextView::class.java)
  }

public val Fragment.view_line: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_line, View::class.java)
  }

public val Fragment.view_space: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_space, View::class.java)
  }
