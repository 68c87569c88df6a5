/*
 * View extensions for the remove-face screen hand the receiving view, a view id and the widget
 * class to KaceViewUtils.findViewById. Because they need no Activity or Fragment cast, they can be
 * called on any View.
 */
package kotlinx.android.synthetic.main.lm_face_remove_face_fragment.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

val android.view.View.`face_header`: android.widget.ImageView
    get() = KaceViewUtils.findViewById(this, R.id.face_header, android.widget.ImageView::class.java)

/**
 * For example, view.recyclerView calls KaceViewUtils.findViewById(view, R.id.recyclerView,
 * RecyclerView::class.java).
 */
val android.view.View.`recyclerView`: androidx.recyclerview.widget.RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

val android.view.View.`remove_face`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, R.id.remove_face, android.widget.TextView::class.java)

val android.view.View.`remove_user_tips`: android.widget.TextView
    get() = KaceViewUtils.findViewById(this, R.id.remove_user_tips, android.widget.TextView::class.java)
