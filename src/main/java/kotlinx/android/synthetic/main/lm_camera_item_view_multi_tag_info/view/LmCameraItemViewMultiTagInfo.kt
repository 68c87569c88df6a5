/*
 * Gives any View typed access to the same four ids as the Activity and Fragment variant. They are
 * resolved with KaceViewUtils.findViewById on the receiver rather than findViewByIdCached, with no
 * caching in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_multi_tag_info.view

import com.drabevan.module.camera.R

/**
 * The search starts from the receiver, so that view must contain the tvTime child.
 */
val <T : android.view.View> T.tvTime: android.widget.TextView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tvTime, android.widget.TextView::class.java)

val <T : android.view.View> T.ivIcon: com.google.android.material.imageview.ShapeableImageView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.ivIcon, com.google.android.material.imageview.ShapeableImageView::class.java)

val <T : android.view.View> T.vDivider: android.view.View
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.vDivider, android.view.View::class.java)

val <T : android.view.View> T.rv_sub_events: androidx.recyclerview.widget.RecyclerView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.rv_sub_events, androidx.recyclerview.widget.RecyclerView::class.java)
