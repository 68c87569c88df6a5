/*
 * Gives Activity and Fragment typed access to three wheel views. Each public getter casts its
 * receiver to AndroidExtensionsBase so that the call resolves to the private extension, which
 * passes the receiver, the id and the expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_time_picker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

private val AndroidExtensionsBase.wheel_view_first: WheelView
  get() = findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

private val AndroidExtensionsBase.wheel_view_second: WheelView
  get() = findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

private val AndroidExtensionsBase.wheel_view_third: WheelView
  get() = findViewByIdCached(this, R.id.wheel_view_third, WheelView::class.java)

/**
 * Without the cast this getter would resolve to itself and recurse. An Activity that does not
 * implement AndroidExtensionsBase fails here with ClassCastException.
 */
public val Activity.wheel_view_first: WheelView
  get() = (this as AndroidExtensionsBase).wheel_view_first

public val Activity.wheel_view_second: WheelView
  get() = (this as AndroidExtensionsBase).wheel_view_second

public val Activity.wheel_view_third: WheelView
  get() = (this as AndroidExtensionsBase).wheel_view_third

public val Fragment.wheel_view_first: WheelView
  get() = (this as AndroidExtensionsBase).wheel_view_first

public val Fragment.wheel_view_second: WheelView
  get() = (this as AndroidExtensionsBase).wheel_view_second

public val Fragment.wheel_view_third: WheelView
  get() = (this as AndroidExtensionsBase).wheel_view_third
