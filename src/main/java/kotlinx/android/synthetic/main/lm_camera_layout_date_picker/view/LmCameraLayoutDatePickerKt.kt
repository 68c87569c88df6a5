/*
 * Gives any View the date picker's three wheel views by id through KaceViewUtils.findViewById,
 * repeating the search under the receiver on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_date_picker.view

import android.view.View

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

/**
 * R.id values are shared by name across a module's layouts, so this finds any wheel_view_first
 * under the receiver, including one from another layout.
 */
public val View.wheel_view_first: WheelView
  get() = KaceViewUtils.findViewById(this, R.id.wheel_view_first, WheelView::class.java)

public val View.wheel_view_second: WheelView
  get() = KaceViewUtils.findViewById(this, R.id.wheel_view_second, WheelView::class.java)

public val View.wheel_view_three: WheelView
  get() = KaceViewUtils.findViewById(this, R.id.wheel_view_three, WheelView::class.java)
