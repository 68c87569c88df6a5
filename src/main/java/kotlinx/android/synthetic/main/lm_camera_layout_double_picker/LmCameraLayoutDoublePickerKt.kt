/*
 * Exposes the double picker layout's two wheel views as properties on Activity and Fragment. Each
 * public getter casts its receiver to AndroidExtensionsBase and reads a private inline getter.
 * That getter calls findViewByIdCached with the R.id and the WheelView class.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_double_picker

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

private inline val AndroidExtensionsBase.wheel_view_first: WheelView
  get() =
      findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

private inline val AndroidExtensionsBase.wheel_view_second: WheelView
  get() =
      findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

/**
 * This throws ClassCastException when the Activity is not an AndroidExtensionsBase, and the
 * Fragment variants fail the same way.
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
