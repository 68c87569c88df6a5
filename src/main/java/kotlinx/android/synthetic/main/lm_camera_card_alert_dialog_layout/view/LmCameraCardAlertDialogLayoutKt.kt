package kotlinx.android.synthetic.main.lm_camera_card_alert_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * This searches only the receiver view's hierarchy, using the same ids as the Activity accessors.
 */
public inline val View.tv_content: TextView
  get() = KaceViewUtils.findViewByIdCached(this, 2131429872, TextView::class.java)

public inline val View.tv_dialog_ok: TextView
  get() = KaceViewUtils.findViewByIdCached(this, 2131429915, TextView::class.java)
