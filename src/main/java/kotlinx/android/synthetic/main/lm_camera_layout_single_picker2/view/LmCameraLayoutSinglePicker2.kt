/*
 * Typed lookups of the same two ids from any View, with each read calling
 * KaceViewUtils.findViewById again.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_picker2.view

import android.view.View
import android.widget.TextView
import com.drabevan.module.camera.R
import com.itheima.wheelpicker.WheelPicker

public val View.picker_single: WheelPicker
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.picker_single, WheelPicker::class.java)

public val View.tv_label: TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_label, TextView::class.java)
