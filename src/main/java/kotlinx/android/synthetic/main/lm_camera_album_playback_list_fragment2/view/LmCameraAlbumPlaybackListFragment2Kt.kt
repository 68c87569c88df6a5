/*
 * Exposes the same list fragment views as typed extensions on any View, for code that holds an
 * inflated view rather than an Activity or Fragment. Each getter calls KaceViewUtils.findViewById
 * on the receiver View with the R.id and expected class. No reference is kept, so repeated reads
 * repeat the call. Unlike the sibling package, no AndroidExtensionsBase cast is required.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_list_fragment2.view

import com.drabevan.module.camera.R

val android.view.View.fl_content: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.fl_content, android.widget.FrameLayout::class.java)

val android.view.View.loading_progress: android.widget.ProgressBar
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.loading_progress, android.widget.ProgressBar::class.java)

/**
 * nsh_list_layout is requested as the module's NestedScrollableHost class rather than a platform
 * container.
 */
val android.view.View.nsh_list_layout: com.drabevan.module.camera.aqara.album.NestedScrollableHost
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.nsh_list_layout, com.drabevan.module.camera.aqara.album.NestedScrollableHost::class.java)

val android.view.View.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_tips_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val android.view.View.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

val android.view.View.swipe_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

val android.view.View.tv_btn: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_btn, android.widget.TextView::class.java)

val android.view.View.tv_current_play_item: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_current_play_item, android.widget.TextView::class.java)

/**
 * This has the same name as tv_tips in the bottom fragment's view package. Both are View
 * extensions, so a file that imports both must alias one before it can use either.
 */
val android.view.View.tv_tips: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_tips, android.widget.TextView::class.java)
