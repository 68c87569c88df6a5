/*
 * Looks up the three wheel views under any View by id and class through
 * KaceViewUtils.findViewById, and repeats the lookup on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_time_picker.view

import android.view.View
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

public val View.wheel_view_first: WheelView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.wheel_view_first, WheelView::class.java)

public val View.wheel_view_second: WheelView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.wheel_view_second, WheelView::class.java)

public val View.wheel_view_third: WheelView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.wheel_view_third, WheelView::class.java)
