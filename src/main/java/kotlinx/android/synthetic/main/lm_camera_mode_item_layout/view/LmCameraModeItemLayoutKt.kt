/*
 * Gives any View typed access to three child views of the camera mode item layout. Each getter
 * passes the receiver, an R.id and the expected class to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_item_layout.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Nothing is stored here, so every read of the property makes a new lookup call.
 */
public val View.btn_mode: Button
  get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.btn_mode, Button::class.java)

public val View.iv_label: ImageView
  get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_label, ImageView::class.java)

public val View.portrait_bottom_layout_controller: LinearLayout
  get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.portrait_bottom_layout_controller,
      LinearLayout::class.java)
