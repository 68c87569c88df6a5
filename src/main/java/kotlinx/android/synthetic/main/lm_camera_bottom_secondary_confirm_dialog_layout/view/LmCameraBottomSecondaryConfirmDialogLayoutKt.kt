/*
 * Offers the same five views of the secondary confirm dialog layout as extensions on any View, for
 * code that holds an inflated dialog view rather than an Activity or Fragment host.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_secondary_confirm_dialog_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

public val View.tv_content: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)

public val View.tv_confirm: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_confirm, TextView::class.java)

public val View.tv_cancel: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_cancel, TextView::class.java)

/**
 * There is no host cast here: the receiver View itself is handed to KaceViewUtils together with
 * the id and the expected class.
 */
public val View.cl: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.cl, LinearLayout::class.java)
