/*
 * Extension properties on any View look up the dialog's icon and three text views by passing that
 * view, the view id and the widget class to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_face_retry_send_dialog.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

val android.view.View.`iv_icon`: android.widget.ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, android.widget.ImageView::class.java)

val android.view.View.`tv_cancel`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_cancel, android.widget.TextView::class.java)

val android.view.View.`tv_confirm`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_confirm, android.widget.TextView::class.java)

/**
 * For example, view.tv_content calls KaceViewUtils.findViewById(view, R.id.tv_content,
 * TextView::class.java).
 */
val android.view.View.`tv_content`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_content, android.widget.TextView::class.java)
