/*
 * Gives any View typed shortcuts to twelve child views of one layout. Each is a read-only
 * extension property whose getter calls KaceViewUtils.findViewById with the receiver, an id named
 * like the property and the expected widget class. Nothing is stored: the getters are inline, so
 * each read repeats the lookup at the call site, and callers that touch a widget often may keep it
 * in a local.
 */
package kotlinx.android.synthetic.main.lm_device_function_repelace_gateway_fragment_confirm_replace.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import com.drabevan.sdk.device.function.R
import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils

/**
 * The receiver is passed as the view to search from, and ImageView::class.java as the expected
 * type, which matches the declared return type.
 */
public inline val View.iv_gateway_new1: ImageView
    get() = KaceViewUtils.findViewById(this,R.id.iv_gateway_new1, ImageView::class.java);

public inline val View.iv_gateway_new2: ImageView
    get() = KaceViewUtils.findViewById(this,R.id.iv_gateway_new2, ImageView::class.java);

public inline val View.iv_gateway_old: ImageView
    get() = KaceViewUtils.findViewById(this,R.id.iv_gateway_old, ImageView::class.java);

public inline val View.iv_gateway_old2: ImageView
    get() = KaceViewUtils.findViewById(this,R.id.iv_gateway_old2, ImageView::class.java);

public inline val View.space_between_btn: Space
    get() = KaceViewUtils.findViewById(this,R.id.space_between_btn, Space::class.java);

/**
 * Only this package offers title_bar; the dialog_guide view package declares the other eleven
 * names but has no title bar property.
 */
public inline val View.title_bar: TitleBar
    get() = KaceViewUtils.findViewById(this,R.id.title_bar, TitleBar::class.java);

public inline val View.tv_cancel: TextView
    get() = KaceViewUtils.findViewById(this,R.id.tv_cancel, TextView::class.java);

public inline val View.tv_confirm: TextView
    get() = KaceViewUtils.findViewById(this,R.id.tv_confirm, TextView::class.java);

public inline val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this,R.id.tv_title, TextView::class.java);

public inline val View.tv_title_get_data: TextView
    get() = KaceViewUtils.findViewById(this,R.id.tv_title_get_data, TextView::class.java);

public inline val View.tv_title_recover_new_gateway: TextView
    get() = KaceViewUtils.findViewById(this,R.id.tv_title_recover_new_gateway, TextView::class.java);

public inline val View.tv_title_recover_old_gateway: TextView
    get() = KaceViewUtils.findViewById(this,R.id.tv_title_recover_old_gateway, TextView::class.java);
