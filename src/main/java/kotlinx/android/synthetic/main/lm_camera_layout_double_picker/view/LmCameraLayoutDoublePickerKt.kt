/*
 * Gives any View the double picker's two wheel views by id through KaceViewUtils.findViewById,
 * repeating the search under the receiver on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_double_picker.view

import android.view.View

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

public val View.wheel_view_first: WheelView
  get() = KaceViewUtils.findViewById(this, R.id.wheel_view_first, WheelView::class.java)

public val View.wheel_view_second: WheelView
  get() = KaceViewUtils.findViewById(this, R.id.wheel_view_second, WheelView::class.java)
