/*
 * Gives any View typed shortcuts to the eleven dialog_guide widgets, each forwarding the receiver,
 * an id named like the property and the widget class to KaceViewUtils.findViewById. These are the
 * same names as the host properties one package up, but lookup starts from a given view rather
 * than a host, so they work on a layout that is not an Activity's or Fragment's own.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_dialog_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

/**
 * The getter is inline, so the lookup repeats on every read; nothing is kept between calls.
 */
public inline val View.iv_gateway_new1: ImageView
    get() = KaceViewUtils.findViewById(this,R.id.iv_gateway_new1, ImageView::class.java);

public inline val View.iv_gateway_new2: ImageView
    get() = KaceViewUtils.findViewById(this,R.id.iv_gateway_new2, ImageView::class.java);

public inline val View.iv_gateway_old: ImageView
    get() = KaceViewUtils.findViewById(this,R.id.iv_gateway_old, ImageView::class.java);

public inline val View.iv_gateway_old2: ImageView
    get() = KaceViewUtils.findViewById(this,R.id.iv_gateway_old2, ImageView::class.java);

/**
 * Typed Space, not a general View. If the layout element changes, change the property type and the
 * class argument together.
 */
public inline val View.space_between_btn: Space
    get() = KaceViewUtils.findViewById(this,R.id.space_between_btn, Space::class.java);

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

/**
 * Apart from title_bar, the set matches the confirm-replace view package name for name, but the
 * two are distinct declarations in different packages.
 */
public inline val View.tv_title_recover_old_gateway: TextView
    get() = KaceViewUtils.findViewById(this,R.id.tv_title_recover_old_gateway, TextView::class.java);
