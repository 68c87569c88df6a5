/*
 * Gives any View typed properties for the text_content layout ids. Each read calls
 * KaceViewUtils.findViewById with the id and the class, and no result is kept between reads.
 */
@file:JvmName("LmDeviceFunctionDialogBottomTextContentKt")

package kotlinx.android.synthetic.main.lm_device_function_dialog_bottom_text_content.view

import android.view.View
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

public inline val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

public inline val View.tv_desc: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)

public inline val View.tv_content: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)

public inline val View.tv_cancel: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_cancel, TextView::class.java)

public inline val View.tv_confirm: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_confirm, TextView::class.java)

/**
 * This property uses the same R.id.space_between_btn as the parent-package file. Both resolve one
 * id, one through a View and the other through AndroidExtensionsBase.
 */
public inline val View.space_between_btn: Space
  get() = KaceViewUtils.findViewById(this, R.id.space_between_btn, Space::class.java)
