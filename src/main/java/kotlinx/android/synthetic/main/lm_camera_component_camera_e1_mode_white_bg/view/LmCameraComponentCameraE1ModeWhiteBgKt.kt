/*
 * Extension properties that let code holding any View fetch a child widget by a fixed id from the
 * module's R, typed as Button, ImageView, TextView or ConstraintLayout. Each getter hands the
 * receiver, the id and the expected class to KaceViewUtils.findViewById. The getters have no
 * backing field, so the lookup runs again on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_e1_mode_white_bg.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.btn_more: Button
get() = KaceViewUtils.findViewById(this, R.id.btn_more, Button::class.java)

val View.btn_people_tracking: Button
get() = KaceViewUtils.findViewById(this, R.id.btn_people_tracking, Button::class.java)

val View.iv_close: ImageView
get() = KaceViewUtils.findViewById(this, R.id.iv_close, ImageView::class.java)

val View.root_view: ConstraintLayout
get() = KaceViewUtils.findViewById(this, R.id.root_view, ConstraintLayout::class.java)

val View.title_bar: ConstraintLayout
get() = KaceViewUtils.findViewById(this, R.id.title_bar, ConstraintLayout::class.java)

val View.tv_dialog_title: TextView
get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_title, TextView::class.java)
