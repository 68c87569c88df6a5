/*
 * Gives an Activity or Fragment direct typed access to the views of the list fragment layout. Each
 * public property casts its receiver to AndroidExtensionsBase and reads the matching private
 * inline property. That property calls findViewByIdCached with the receiver, the R.id and the
 * expected class. The receiver must therefore implement AndroidExtensionsBase, or the cast fails
 * with ClassCastException before any lookup runs. The Activity and Fragment properties share the
 * same private getters, so both paths run the same lookup code for each id.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_list_fragment2

import com.drabevan.module.camera.R

/**
 * Because they are private and inline, these getters are expanded into the public properties below
 * in this file. The receiver is passed twice: once as the call target and once as the first
 * argument of findViewByIdCached.
 */
private inline val com.cytavel.kace.AndroidExtensionsBase.fl_content: android.widget.FrameLayout
    get() = this.findViewByIdCached(this, R.id.fl_content, android.widget.FrameLayout::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.loading_progress: android.widget.ProgressBar
    get() = this.findViewByIdCached(this, R.id.loading_progress, android.widget.ProgressBar::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.nsh_list_layout: com.drabevan.module.camera.aqara.album.NestedScrollableHost
    get() = this.findViewByIdCached(this, R.id.nsh_list_layout, com.drabevan.module.camera.aqara.album.NestedScrollableHost::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = this.findViewByIdCached(this, R.id.public_tips_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = this.findViewByIdCached(this, R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * swipe_refresh_layout is typed as the SmartRefreshLayout library class, not an AndroidX
 * SwipeRefreshLayout, so callers work with that library's API.
 */
private inline val com.cytavel.kace.AndroidExtensionsBase.swipe_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = this.findViewByIdCached(this, R.id.swipe_refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.tv_btn: android.widget.TextView
    get() = this.findViewByIdCached(this, R.id.tv_btn, android.widget.TextView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.tv_current_play_item: android.widget.TextView
    get() = this.findViewByIdCached(this, R.id.tv_current_play_item, android.widget.TextView::class.java)

/**
 * tv_tips shares its name and R.id with the bottom fragment's view package. The import at the call
 * site decides both the receiver type and the lookup route.
 */
private inline val com.cytavel.kace.AndroidExtensionsBase.tv_tips: android.widget.TextView
    get() = this.findViewByIdCached(this, R.id.tv_tips, android.widget.TextView::class.java)

/**
 * The Activity variants rely on the `as` cast. An Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException here on first read and never reaches
 * findViewByIdCached.
 */
val android.app.Activity.fl_content: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).fl_content

val android.app.Activity.loading_progress: android.widget.ProgressBar
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).loading_progress

val android.app.Activity.nsh_list_layout: com.drabevan.module.camera.aqara.album.NestedScrollableHost
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).nsh_list_layout

val android.app.Activity.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).public_tips_layout

val android.app.Activity.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).rv_items

val android.app.Activity.swipe_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).swipe_refresh_layout

val android.app.Activity.tv_btn: android.widget.TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).tv_btn

val android.app.Activity.tv_current_play_item: android.widget.TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).tv_current_play_item

val android.app.Activity.tv_tips: android.widget.TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).tv_tips

/**
 * The Fragment variants follow the same rule as the Activity ones. The Fragment itself must
 * implement AndroidExtensionsBase, and that Fragment instance is what gets passed to
 * findViewByIdCached.
 */
val androidx.fragment.app.Fragment.fl_content: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).fl_content

val androidx.fragment.app.Fragment.loading_progress: android.widget.ProgressBar
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).loading_progress

val androidx.fragment.app.Fragment.nsh_list_layout: com.drabevan.module.camera.aqara.album.NestedScrollableHost
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).nsh_list_layout

val androidx.fragment.app.Fragment.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).public_tips_layout

val androidx.fragment.app.Fragment.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).rv_items

val androidx.fragment.app.Fragment.swipe_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).swipe_refresh_layout

val androidx.fragment.app.Fragment.tv_btn: android.widget.TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).tv_btn

val androidx.fragment.app.Fragment.tv_current_play_item: android.widget.TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).tv_current_play_item

/**
 * As with every property here, a Fragment read resolves through the private tv_tips above, not
 * through the View-receiver tv_tips from the view package.
 */
val androidx.fragment.app.Fragment.tv_tips: android.widget.TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).tv_tips
