/*
 * Binds the three views of a centered menu list item as typed properties on Activity and Fragment.
 * Ids come from the camera module's R class, and each lookup goes through findViewByIdCached on
 * the receiver cast to AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_recycle_view_item_center_menu

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.tv_menu: TextView
  get() = findViewByIdCached(this, R.id.tv_menu, TextView::class.java)

/**
 * The line and spacer ids pass plain View as the Class, so callers get no narrower type than View.
 */
private val AndroidExtensionsBase.view_line_bottom: View
  get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val AndroidExtensionsBase.view_top_space: View
  get() = findViewByIdCached(this, R.id.view_top_space, View::class.java)

/**
 * If the receiver does not implement AndroidExtensionsBase, this cast fails with
 * ClassCastException on each read.
 */
public val Activity.tv_menu: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_menu, TextView::class.java)

public val Activity.view_line_bottom: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

public val Activity.view_top_space: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top_space, View::class.java)

public val Fragment.tv_menu: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_menu, TextView::class.java)

public val Fragment.view_line_bottom: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

public val Fragment.view_top_space: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top_space, View::class.java)
