/*
 * Mirrors the power save guide dialog's eleven view ids as extension properties on View, for code
 * that holds the inflated layout rather than an Activity or Fragment. Each getter hands the
 * receiver, the id and the expected class to KaceViewUtils.findViewById on every read, with no
 * AndroidExtensionsBase cast involved.
 */
package kotlinx.android.synthetic.main.lm_camera_power_save_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btn_cancel: Button
	get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

public val View.dialog_container: FrameLayout
	get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

public val View.iv_battery: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_battery, ImageView::class.java)

public val View.iv_signal: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_signal, ImageView::class.java)

public val View.ll_power_save: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.ll_power_save, LinearLayout::class.java)

public val View.ll_signal: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.ll_signal, LinearLayout::class.java)

public val View.tv_power: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_power, TextView::class.java)

public val View.tv_power_save_tip: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_power_save_tip, TextView::class.java)

public val View.tv_signal: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_signal, TextView::class.java)

public val View.tv_signal_tip: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_signal_tip, TextView::class.java)

/**
 * tv_title, like dialog_container, repeats a name and R.id constant declared for View in the
 * position choose dialog's view package, so a file that wildcard-imports both packages sees two
 * candidates for the same receiver and name.
 */
public val View.tv_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
