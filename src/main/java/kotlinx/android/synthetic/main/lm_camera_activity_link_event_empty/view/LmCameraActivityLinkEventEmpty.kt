/*
 * Reaches the same three ids as the Activity and Fragment accessors, but on any View through
 * KaceViewUtils.findViewById, with no receiver cast.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each read looks the view up again.
 */
val View.btn_add_event: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_add_event, Button::class.java)
val View.iv_empty_data: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_empty_data, ImageView::class.java)
val View.tv_empty_hit: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_empty_hit, TextView::class.java)
