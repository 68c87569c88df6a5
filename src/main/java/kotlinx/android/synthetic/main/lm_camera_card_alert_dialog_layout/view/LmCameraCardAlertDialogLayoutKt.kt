/*
 * Exposes tv_content and tv_dialog_ok to any View by passing the receiver, the id and the TextView
 * class to KaceViewUtils.findViewByIdCached and returning its result.
 */
package kotlinx.android.synthetic.main.lm_camera_card_alert_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.tv_content: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public inline val View.tv_dialog_ok: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)
