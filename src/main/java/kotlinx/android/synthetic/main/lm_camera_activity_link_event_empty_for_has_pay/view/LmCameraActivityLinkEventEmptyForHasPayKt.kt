/*
 * Exposes three views of the lm_camera_activity_link_event_empty_for_has_pay layout as properties
 * on any View receiver, such as an inflated layout root, rather than on an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty_for_has_pay.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The getter stores nothing, so each read repeats the KaceViewUtils lookup.
 */
public val View.btn_add_event: ShapeButton
  get() = KaceViewUtils.findViewById(this, R.id.btn_add_event, ShapeButton::class.java)

public val View.iv_empty_data: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_empty_data, ImageView::class.java)

public val View.tv_empty_hit: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_empty_hit, TextView::class.java)
