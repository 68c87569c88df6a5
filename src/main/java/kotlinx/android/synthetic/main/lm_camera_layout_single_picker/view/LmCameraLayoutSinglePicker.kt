package kotlinx.android.synthetic.main.lm_camera_layout_single_picker.view

import android.view.View
import android.widget.TextView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

/**
 * No backing field, so the lookup through KaceViewUtils.findViewById runs on every access.
 */
public val View.tv_choice_tip: TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_choice_tip, TextView::class.java)

public val View.wheel_view_single: WheelView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.wheel_view_single, WheelView::class.java)
