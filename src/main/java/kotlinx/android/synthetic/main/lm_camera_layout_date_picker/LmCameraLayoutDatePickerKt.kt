/*
 * Exposes the three wheel views of the date picker layout as properties on Activity and Fragment.
 * Each public property casts its receiver to AndroidExtensionsBase and reads a private inline
 * getter. That getter calls findViewByIdCached with the matching R.id and WheelView class, so
 * lookups go through that base's cache instead of a fresh search on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_date_picker

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

/**
 * This is private and inline, so within this file the cached lookup is reached only through the
 * Activity and Fragment wrappers below.
 */
private inline val AndroidExtensionsBase.wheel_view_first: WheelView
  get() =
      findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

private inline val AndroidExtensionsBase.wheel_view_second: WheelView
  get() =
      findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

private inline val AndroidExtensionsBase.wheel_view_three: WheelView
  get() =
      findViewByIdCached(this, R.id.wheel_view_three, WheelView::class.java)

/**
 * The cast is unchecked, so it throws ClassCastException if the Activity does not implement
 * AndroidExtensionsBase. Every wrapper below behaves the same way.
 */
public val Activity.wheel_view_first: WheelView
  get() =
      (this as AndroidExtensionsBase).wheel_view_first

public val Fragment.wheel_view_first: WheelView
  get() =
      (this as AndroidExtensionsBase).wheel_view_first

public val Activity.wheel_view_second: WheelView
  get() =
      (this as AndroidExtensionsBase).wheel_view_second

public val Fragment.wheel_view_second: WheelView
  get() =
      (this as AndroidExtensionsBase).wheel_view_second

public val Activity.wheel_view_three: WheelView
  get() =
      (this as AndroidExtensionsBase).wheel_view_three

public val Fragment.wheel_view_three: WheelView
  get() =
      (this as AndroidExtensionsBase).wheel_view_three
