/*
 * Gives any View the same three properties, resolving each by R.id and widget class through
 * KaceViewUtils.findViewById with the receiver as the root, and with no AndroidExtensionsBase
 * cast.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_guide.view

import android.view.View
import android.widget.TextView

import com.drabevan.sdk.device.function.R
import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils

val View.title_bar: TitleBar
get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

val View.tv_next: TextView
get() = KaceViewUtils.findViewById(this, R.id.tv_next, TextView::class.java)

val View.tv_title: TextView
get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
