package kotlinx.android.synthetic.main.lm_face_retry_send_dialog.view

import com.cytavel.kace.KaceViewUtils

/**
 * Call this on a View that holds this layout. The lookup starts from the receiver, with no
 * AndroidExtensionsBase cast.
 */
val android.view.View.`iv_icon`: android.widget.ImageView
    get() = KaceViewUtils.findViewById(this, 2131428393, android.widget.ImageView::class.java)

val android.view.View.`tv_cancel`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, 2131429848, android.widget.TextView::class.java)

val android.view.View.`tv_confirm`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, 2131429870, android.widget.TextView::class.java)

val android.view.View.`tv_content`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, 2131429872, android.widget.TextView::class.java)
