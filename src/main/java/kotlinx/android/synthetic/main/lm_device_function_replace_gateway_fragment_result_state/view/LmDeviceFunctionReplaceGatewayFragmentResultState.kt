package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_result_state.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils

/**
 * Each id and class here matches the same-named Activity and Fragment getter for this layout.
 */
val View.iv_loading: ImageView
get() = KaceViewUtils.findViewById(this, 2131428423, ImageView::class.java)

val View.iv_state: ImageView
get() = KaceViewUtils.findViewById(this, 2131428531, ImageView::class.java)

val View.lay_state: FrameLayout
get() = KaceViewUtils.findViewById(this, 2131428619, FrameLayout::class.java)

/**
 * This shares its id with the guide layout's View.title_bar, so importing both view packages
 * leaves title_bar ambiguous.
 */
val View.title_bar: TitleBar
get() = KaceViewUtils.findViewById(this, 2131429646, TitleBar::class.java)

val View.tv_action1: TextView
get() = KaceViewUtils.findViewById(this, 2131429801, TextView::class.java)

val View.tv_action2: TextView
get() = KaceViewUtils.findViewById(this, 2131429802, TextView::class.java)

val View.tv_content: TextView
get() = KaceViewUtils.findViewById(this, 2131429872, TextView::class.java)

val View.tv_desc: TextView
get() = KaceViewUtils.findViewById(this, 2131429895, TextView::class.java)
