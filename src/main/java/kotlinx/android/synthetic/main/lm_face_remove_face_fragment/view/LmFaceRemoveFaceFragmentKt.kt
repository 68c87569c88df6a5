package kotlinx.android.synthetic.main.lm_face_remove_face_fragment.view

import com.cytavel.kace.KaceViewUtils

/**
 * The ids match this layout's Activity and Fragment properties. The lookup starts from the given
 * View rather than from a cast receiver.
 */
val android.view.View.`face_header`: android.widget.ImageView
    get() = KaceViewUtils.findViewById(this, 2131427997, android.widget.ImageView::class.java)

val android.view.View.`recyclerView`: androidx.recyclerview.widget.RecyclerView
    get() = KaceViewUtils.findViewById(this, 2131429205, androidx.recyclerview.widget.RecyclerView::class.java)

val android.view.View.`remove_face`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, 2131429219, android.widget.TextView::class.java)

val android.view.View.`remove_user_tips`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, 2131429221, android.widget.TextView::class.java)
