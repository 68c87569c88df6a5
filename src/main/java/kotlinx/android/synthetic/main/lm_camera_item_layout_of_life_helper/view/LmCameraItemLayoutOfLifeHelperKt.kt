package kotlinx.android.synthetic.main.lm_camera_item_layout_of_life_helper.view

import android.view.View

/**
 * Every accessor in this file finds its view under the receiver View by a fixed resource id. It
 * therefore works on any inflated item root, not only on an Activity or Fragment. The id, the
 * class argument and the declared type must change together.
 */
val View.cl_root_layout: androidx.constraintlayout.widget.ConstraintLayout
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427757, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.iv_avatar_icon: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428290, android.widget.ImageView::class.java)

val View.iv_left_main: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428420, android.widget.ImageView::class.java)

/**
 * The declared type is ProgressBar, not ImageView. The class argument must stay in step with it.
 */
val View.iv_loading_on: android.widget.ProgressBar
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428425, android.widget.ProgressBar::class.java)

val View.iv_right_arrow: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428490, android.widget.ImageView::class.java)

val View.iv_right_two: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428497, android.widget.ImageView::class.java)

val View.left_layout: androidx.constraintlayout.widget.ConstraintLayout
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428773, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.right_view_barrier: androidx.constraintlayout.widget.Barrier
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429243, androidx.constraintlayout.widget.Barrier::class.java)

val View.space_bottom: android.widget.Space
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429444, android.widget.Space::class.java)

val View.space_top: android.widget.Space
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429450, android.widget.Space::class.java)

val View.spinView: com.evririo.aqara.common.ui.loading.SpinView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429453, com.evririo.aqara.common.ui.loading.SpinView::class.java)

val View.switch_view: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429545, android.widget.ImageView::class.java)

val View.tv_lef_sub_info: android.widget.TextView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430006, android.widget.TextView::class.java)

val View.tv_left_main_info: android.widget.TextView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430010, android.widget.TextView::class.java)

val View.tv_right_info: android.widget.TextView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430153, android.widget.TextView::class.java)

val View.view_line_bottom: android.view.View
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430413, android.view.View::class.java)

val View.view_pole: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430421, android.widget.ImageView::class.java)
