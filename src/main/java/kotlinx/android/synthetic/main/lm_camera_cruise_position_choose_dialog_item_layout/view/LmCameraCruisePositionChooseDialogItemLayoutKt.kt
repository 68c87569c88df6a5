package kotlinx.android.synthetic.main.lm_camera_cruise_position_choose_dialog_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * No backing field, so every read calls KaceViewUtils.findViewById again; keep the result in a local when
 * using it repeatedly.
 */
public val View.iv_check_box: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_check_box, ImageView::class.java)

public val View.iv_image: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_image, ImageView::class.java)

public val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

public val View.view_left_label: View
  get() = KaceViewUtils.findViewById(this, R.id.view_left_label, View::class.java)
