/*
 * Gives any View typed properties for the same dialog ids, and each read calls
 * KaceViewUtils.findViewById with that view as the search root. No cast or interface is needed, so
 * these work on an inflated dialog view. The Class argument matches each declared type.
 */
package kotlinx.android.synthetic.main.lm_camera_receiver_binding_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btnConfirm: Button
  get() = KaceViewUtils.findViewById(this, R.id.btnConfirm, Button::class.java)

public val View.dialog_container: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

public val View.ivDoorbell: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.ivDoorbell, ImageView::class.java)

public val View.tvInstructions: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvInstructions, TextView::class.java)

public val View.tvTitle: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvTitle, TextView::class.java)
