package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_guide.view

import android.view.View
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils

/**
 * Each id and view class matches the same-named Activity and Fragment getter for this layout.
 */
val View.title_bar: TitleBar
get() = KaceViewUtils.findViewById(this, 2131429646, TitleBar::class.java)

val View.tv_next: TextView
get() = KaceViewUtils.findViewById(this, 2131430050, TextView::class.java)

val View.tv_title: TextView
get() = KaceViewUtils.findViewById(this, 2131430271, TextView::class.java)
