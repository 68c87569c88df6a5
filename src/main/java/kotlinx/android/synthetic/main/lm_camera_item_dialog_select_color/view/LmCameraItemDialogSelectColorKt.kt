/*
 * Provides View-receiver versions of the select-color item getters. Each read runs
 * KaceViewUtils.findViewById again on the receiver, so a caller that reads a view in a loop pays
 * for the lookup each time.
 */
package kotlinx.android.synthetic.main.lm_camera_item_dialog_select_color.view

import android.view.View
import android.widget.ImageView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.iv_icon: ImageView
  inline get() { return KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java) }

public val View.iv_dot: ImageView
  inline get() { return KaceViewUtils.findViewById(this, R.id.iv_dot, ImageView::class.java) }

public val View.iv_background: ImageView
  inline get() { return KaceViewUtils.findViewById(this, R.id.iv_background, ImageView::class.java) }
