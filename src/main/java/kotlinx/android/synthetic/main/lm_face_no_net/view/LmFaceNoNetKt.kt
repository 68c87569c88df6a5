package kotlinx.android.synthetic.main.lm_face_no_net.view

import com.cytavel.kace.KaceViewUtils

/**
 * This works on any View without the AndroidExtensionsBase cast that the Activity and Fragment
 * variants need.
 */
val android.view.View.`error_image`: android.widget.ImageView
    get() = KaceViewUtils.findViewById(this, 2131427956, android.widget.ImageView::class.java)

val android.view.View.`error_text`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, 2131427959, android.widget.TextView::class.java)

val android.view.View.`retry_button`: android.widget.Button
    get() = KaceViewUtils.findViewById(this, 2131429225, android.widget.Button::class.java)
