/*
 * Gives any View typed shortcuts to seven children of the event ruler item layout. Each getter
 * passes the receiver, an R.id constant and the expected class to KaceViewUtils.findViewById.
 * Nothing is stored, so every read runs the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_event_ruler.view

import com.drabevan.module.camera.R

/**
 * T accepts any View subclass as the receiver, such as an item root. The search starts from that
 * receiver, so which subtree is searched depends on the view the caller uses.
 */
val <T : android.view.View> T.event_info_layout: androidx.constraintlayout.widget.ConstraintLayout
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.event_info_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val <T : android.view.View> T.event_ruler_item_view: com.drabevan.module.camera.widget.eventruler.view.EventItemView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.event_ruler_item_view, com.drabevan.module.camera.widget.eventruler.view.EventItemView::class.java)

val <T : android.view.View> T.iv_icon: android.widget.ImageView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_icon, android.widget.ImageView::class.java)

val <T : android.view.View> T.rv_event_icons: androidx.recyclerview.widget.RecyclerView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.rv_event_icons, androidx.recyclerview.widget.RecyclerView::class.java)

val <T : android.view.View> T.tv_event: android.widget.TextView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_event, android.widget.TextView::class.java)

val <T : android.view.View> T.tv_position_device: android.widget.TextView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_position_device, android.widget.TextView::class.java)

/**
 * view_bg is typed as ShapeView. If the widget in the layout changes, the property type and the
 * class argument must change together.
 */
val <T : android.view.View> T.view_bg: com.hjq.shape.view.ShapeView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.view_bg, com.hjq.shape.view.ShapeView::class.java)
