/*
 * Mirrors the result-state properties on any View, with each getter calling
 * KaceViewUtils.findViewById using the receiver, the R.id constant and the expected widget class.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_result_state.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.drabevan.sdk.device.function.R
import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils

/**
 * These View extensions sit in a separate view package, and their receiver type differs from the
 * Activity and Fragment set, so the two can be imported together.
 */
val View.iv_loading: ImageView
get() = KaceViewUtils.findViewById(this, R.id.iv_loading, ImageView::class.java)

val View.iv_state: ImageView
get() = KaceViewUtils.findViewById(this, R.id.iv_state, ImageView::class.java)

val View.lay_state: FrameLayout
get() = KaceViewUtils.findViewById(this, R.id.lay_state, FrameLayout::class.java)

val View.title_bar: TitleBar
get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

val View.tv_action1: TextView
get() = KaceViewUtils.findViewById(this, R.id.tv_action1, TextView::class.java)

val View.tv_action2: TextView
get() = KaceViewUtils.findViewById(this, R.id.tv_action2, TextView::class.java)

val View.tv_content: TextView
get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)

val View.tv_desc: TextView
get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)
