/*
 * Exposes the gallery player layout's views as read-only extension properties on any View, so code
 * holding the inflated root can write root.iv_play instead of calling findViewById itself. No
 * getter has a backing field. Each one passes the receiver, a generated R.id constant and the
 * expected class to KaceViewUtils.findViewById on every read, so no result is stored here. The
 * file-level JvmName makes Java callers see these as static methods of
 * LmCameraFragmentGalleryPlayerKt, such as getIv_play(view).
 */
@file:JvmName("LmCameraFragmentGalleryPlayerKt")

package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_player.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The declared type is non-null, so the compiler asks callers for no null check. What happens when
 * the id is absent from the receiver's hierarchy is decided by KaceViewUtils.findViewById.
 */
val android.view.View.constraintLayout2: androidx.constraintlayout.widget.ConstraintLayout
	get() = KaceViewUtils.findViewById(this, R.id.constraintLayout2, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Portrait and landscape controls come in pairs, such as iv_delete and iv_delete_landscape. Each
 * getter passes its own id, so the two are looked up independently, and updating the view from one
 * property leaves the other's view as it was.
 */
val android.view.View.iv_delete: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_delete, android.widget.ImageView::class.java)

val android.view.View.iv_delete_landscape: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_delete_landscape, android.widget.ImageView::class.java)

val android.view.View.iv_download: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_download, android.widget.ImageView::class.java)

val android.view.View.iv_fullscreen: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_fullscreen, android.widget.ImageView::class.java)

val android.view.View.iv_play: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_play, android.widget.ImageView::class.java)

val android.view.View.iv_play_landscape: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_play_landscape, android.widget.ImageView::class.java)

val android.view.View.layout_load_state: android.widget.LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.layout_load_state, android.widget.LinearLayout::class.java)

val android.view.View.ll_progress_layout: android.widget.LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.ll_progress_layout, android.widget.LinearLayout::class.java)

val android.view.View.ll_progress_layout_landscape: android.widget.LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.ll_progress_layout_landscape, android.widget.LinearLayout::class.java)

val android.view.View.loading_view: android.widget.LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.loading_view, android.widget.LinearLayout::class.java)

/**
 * The class literal here is the project's RoundProgressBar widget rather than a framework class,
 * so moving or renaming that widget means changing this getter together with the layout.
 */
val android.view.View.progress_bar: com.drabevan.commonui.progress.RoundProgressBar
	get() = KaceViewUtils.findViewById(this, R.id.progress_bar, com.drabevan.commonui.progress.RoundProgressBar::class.java)

val android.view.View.seek_bar: android.widget.SeekBar
	get() = KaceViewUtils.findViewById(this, R.id.seek_bar, android.widget.SeekBar::class.java)

val android.view.View.seek_bar_landscape: android.widget.SeekBar
	get() = KaceViewUtils.findViewById(this, R.id.seek_bar_landscape, android.widget.SeekBar::class.java)

val android.view.View.title_bar: com.drabevan.module.camera.ui.titlebar.TitleBar
	get() = KaceViewUtils.findViewById(this, R.id.title_bar, com.drabevan.module.camera.ui.titlebar.TitleBar::class.java)

val android.view.View.tv_load_tips: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_load_tips, android.widget.TextView::class.java)

val android.view.View.tv_play_end: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_play_end, android.widget.TextView::class.java)

val android.view.View.tv_play_end_landscape: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_play_end_landscape, android.widget.TextView::class.java)

val android.view.View.tv_play_start: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_play_start, android.widget.TextView::class.java)

val android.view.View.tv_play_start_landscape: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_play_start_landscape, android.widget.TextView::class.java)

/**
 * The getter runs a fresh lookup on every read, so code that reads view_pager repeatedly in a loop
 * or callback can read it once into a local instead.
 */
val android.view.View.view_pager: androidx.viewpager2.widget.ViewPager2
	get() = KaceViewUtils.findViewById(this, R.id.view_pager, androidx.viewpager2.widget.ViewPager2::class.java)
