/*
 * Exposes four children of the multi-tag info item layout as properties of an Activity or
 * Fragment. Each public getter casts its receiver to AndroidExtensionsBase and reads a private
 * inline property, which calls findViewByIdCached with the id and the expected class. Because the
 * private getters are inline, their body is copied into each public getter, and nothing is kept in
 * a field.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_multi_tag_info

import com.drabevan.module.camera.R

// Shared lookups through the cached view finder of the Activity or Fragment
private inline val com.cytavel.kace.AndroidExtensionsBase.ivIcon: com.google.android.material.imageview.ShapeableImageView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.ivIcon, com.google.android.material.imageview.ShapeableImageView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.rv_sub_events: androidx.recyclerview.widget.RecyclerView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.rv_sub_events, androidx.recyclerview.widget.RecyclerView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.tvTime: android.widget.TextView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.tvTime, android.widget.TextView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.vDivider: android.view.View
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.vDivider, android.view.View::class.java)

/**
 * The cast is not checked at compile time. An Activity that does not implement
 * AndroidExtensionsBase compiles but throws ClassCastException on the first read.
 */
val android.app.Activity.tvTime: android.widget.TextView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).tvTime

val android.app.Activity.ivIcon: com.google.android.material.imageview.ShapeableImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).ivIcon

val android.app.Activity.vDivider: android.view.View
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).vDivider

val android.app.Activity.rv_sub_events: androidx.recyclerview.widget.RecyclerView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).rv_sub_events

/**
 * The Fragment versions go through the same private getters, so the Fragment must also implement
 * AndroidExtensionsBase. The id and class for each view are written only once, in the private
 * getter.
 */
val androidx.fragment.app.Fragment.tvTime: android.widget.TextView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).tvTime

val androidx.fragment.app.Fragment.ivIcon: com.google.android.material.imageview.ShapeableImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).ivIcon

val androidx.fragment.app.Fragment.vDivider: android.view.View
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).vDivider

val androidx.fragment.app.Fragment.rv_sub_events: androidx.recyclerview.widget.RecyclerView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).rv_sub_events
