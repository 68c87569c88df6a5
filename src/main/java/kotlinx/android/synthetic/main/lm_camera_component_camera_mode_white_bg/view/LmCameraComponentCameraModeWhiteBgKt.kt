/*
 * Exposes the layout's views as read-only extension properties on any View. Each getter resolves
 * its view through KaceViewUtils.findViewById with the declared widget class, so callers write
 * root.btn_cruise instead of calling findViewById themselves.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_mode_white_bg.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * These getters have no backing field, so KaceViewUtils.findViewById runs on every read, given this View, the
 * id and the class the property is declared as.
 */
val View.btn_cruise: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_cruise, Button::class.java)

val View.btn_people_tracking: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_people_tracking, Button::class.java)

val View.btn_pet_tracking: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_pet_tracking, Button::class.java)

/**
 * iv_close is typed ImageView and the two containers are typed ConstraintLayout. The class
 * argument passed to the lookup must match the property's declared type, because the getter
 * returns the view as that type.
 */
val View.iv_close: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_close, ImageView::class.java)

val View.root_view: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.root_view, ConstraintLayout::class.java)

val View.title_bar: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.title_bar, ConstraintLayout::class.java)

val View.tv_dialog_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_title, TextView::class.java)

val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
