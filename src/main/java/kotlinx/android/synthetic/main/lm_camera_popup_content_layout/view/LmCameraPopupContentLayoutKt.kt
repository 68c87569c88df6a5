package kotlinx.android.synthetic.main.lm_camera_popup_content_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils

/**
 * Each getter runs on every read, as it has no backing field; keep the class argument matching the
 * declared type.
 */
val View.down_arrow: ImageView
  get() = KaceViewUtils.findViewById(this, 2131427899, ImageView::class.java)

val View.iv_close: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428324, ImageView::class.java)

val View.ll_content: LinearLayout
  get() = KaceViewUtils.findViewById(this, 2131428820, LinearLayout::class.java)

val View.tip_text: TextView
  get() = KaceViewUtils.findViewById(this, 2131429640, TextView::class.java)

val View.up_arrow: ImageView
  get() = KaceViewUtils.findViewById(this, 2131430350, ImageView::class.java)
