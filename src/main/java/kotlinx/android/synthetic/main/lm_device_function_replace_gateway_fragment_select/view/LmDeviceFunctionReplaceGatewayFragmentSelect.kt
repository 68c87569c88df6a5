/*
 * Gives any View receiver typed properties for the same ten ids, so code can reach children of an
 * inflated layout without an Activity or Fragment. Each getter passes the receiver, an R.id
 * constant and the target class to KaceViewUtils.findViewById on every read. The receiver is not
 * cast, so these properties work on any View.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_select.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

/**
 * Properties with the same names in the parent package take Activity and Fragment receivers.
 * Importing this package instead selects the View receiver.
 */
val View.iv_error: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_error, ImageView::class.java)

val View.iv_tips: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_tips, ImageView::class.java)

val View.lay_error: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lay_error, LinearLayout::class.java)

val View.lay_list: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lay_list, LinearLayout::class.java)

val View.lay_tips: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lay_tips, LinearLayout::class.java)

val View.rv_devices: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rv_devices, RecyclerView::class.java)

val View.title_bar: TitleBar
    get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

val View.tv_error: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_error, TextView::class.java)

val View.tv_next: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_next, TextView::class.java)

val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
