/*
 * Gives any View receiver access to the checkbox row views. Each read resolves the id again
 * through KaceViewUtils.findViewById, and the file keeps no cached field.
 */
package kotlinx.android.synthetic.main.lm_camera_public_layout_dialog_checkbox.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The receiver view's hierarchy must contain R.id.cb_dialog, and AppCompatCheckBox is passed as
 * the expected class.
 */
public val View.cb_dialog: AppCompatCheckBox
  get() = KaceViewUtils.findViewById<AppCompatCheckBox>(this, R.id.cb_dialog, AppCompatCheckBox::class.java)

public val View.ll_checkbox: LinearLayout
  get() = KaceViewUtils.findViewById<LinearLayout>(this, R.id.ll_checkbox, LinearLayout::class.java)

public val View.tv_cb_content: TextView
  get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_cb_content, TextView::class.java)
