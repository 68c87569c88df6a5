/*
 * Gives any View typed properties for the same ids, for lookups inside an inflated view instead of
 * an Activity or Fragment. Each getter calls KaceViewUtils.findViewById with the id and the
 * expected class, and nothing here stores the result, so every read repeats that call.
 */
@file:JvmName("LmDeviceFunctionDialogBottomMatterInformationKt")

package kotlinx.android.synthetic.main.lm_device_function_dialog_bottom_matter_information.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

/**
 * Because the property is public and inline, its body is compiled into each caller. A change here
 * reaches a caller only once that caller is rebuilt.
 */
public inline val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

public inline val View.tv_subtitle: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_subtitle, TextView::class.java)

public inline val View.tv_desc: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)

public inline val View.iv_matter_tech: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_matter_tech, ImageView::class.java)

public inline val View.lay_close: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.lay_close, FrameLayout::class.java)

public inline val View.btn_connect: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_connect, Button::class.java)
