/*
 * Extension properties on any View pass that view, one of three view ids and the expected widget
 * class to KaceViewUtils.findViewById, and return the result typed as that widget.
 */
package kotlinx.android.synthetic.main.lm_face_no_net.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

val android.view.View.`error_image`: android.widget.ImageView
    get() = KaceViewUtils.findViewById(this, R.id.error_image, android.widget.ImageView::class.java)

val android.view.View.`error_text`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, R.id.error_text, android.widget.TextView::class.java)

val android.view.View.`retry_button`: android.widget.Button
    get() = KaceViewUtils.findViewById(this, R.id.retry_button, android.widget.Button::class.java)
