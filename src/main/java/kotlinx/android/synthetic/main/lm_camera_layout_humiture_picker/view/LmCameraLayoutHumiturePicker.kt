/*
 * Lets code that holds any View reach the humiture_picker wheels by id, and each getter hands the
 * receiver, the id and WheelView::class.java to KaceViewUtils.findViewById on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_humiture_picker.view

import android.view.View
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

val View.wheel_view_condition: WheelView
    get() = KaceViewUtils.findViewById(this, R.id.wheel_view_condition, WheelView::class.java)

val View.wheel_view_name: WheelView
    get() = KaceViewUtils.findViewById(this, R.id.wheel_view_name, WheelView::class.java)

val View.wheel_view_value: WheelView
    get() = KaceViewUtils.findViewById(this, R.id.wheel_view_value, WheelView::class.java)
