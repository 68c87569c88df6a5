/*
 * Exposes the gallery player layout's child views as extension properties on any
 * android.view.View, so code holding the inflated root can reach each child by name and type.
 * Every getter passes three things to KaceViewUtils.findViewById: its receiver, one R.id constant
 * and the Java class of the declared type. It returns whatever that call gives back. Kotlin
 * extension properties have no backing field, so each read repeats the lookup, and a caller
 * touching a view many times may keep it in a local. The properties share no state and need no
 * call order.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_gallery_player.view

import com.drabevan.module.camera.R

/**
 * Typed as the module's GalleryViewPager rather than a framework pager. The class literal in the
 * call and the declared type must change together, or the property promises a type it never asked
 * for.
 */
public val android.view.View.snapshot_pager: com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.snapshot_pager,
      com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager::class.java)

/**
 * Returns the module's own TitleBar type. The id, the class literal and the declared type name the
 * same element and are kept in step.
 */
public val android.view.View.title_bar: com.drabevan.module.camera.ui.titlebar.TitleBar
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.title_bar,
      com.drabevan.module.camera.ui.titlebar.TitleBar::class.java)

/**
 * Portrait share button. iv_share_landscape below is a separate id, so a listener or visibility
 * change on one does not reach the other, and callers set both.
 */
public val android.view.View.iv_share: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_share,
      android.widget.ImageView::class.java)

public val android.view.View.tv_feedback: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_feedback,
      android.widget.TextView::class.java)

/**
 * Portrait delete button, separate from iv_delete_landscape and iv_lock_bottom_delete. Each id is
 * looked up on its own, so handlers are attached to each one the caller wants active.
 */
public val android.view.View.iv_delete: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_delete,
      android.widget.ImageView::class.java)

public val android.view.View.iv_download: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_download,
      android.widget.ImageView::class.java)

public val android.view.View.ll_progress_layout: android.widget.LinearLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.ll_progress_layout,
      android.widget.LinearLayout::class.java)

/**
 * Typed as RoundProgressBar from the commonui module rather than android.widget.ProgressBar, so
 * callers get that class's members without a cast.
 */
public val android.view.View.progress_bar: com.drabevan.commonui.progress.RoundProgressBar
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.progress_bar,
      com.drabevan.commonui.progress.RoundProgressBar::class.java)

public val android.view.View.tv_play_start: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_play_start,
      android.widget.TextView::class.java)

/**
 * The portrait seek bar sits with tv_play_start and tv_play_end. The landscape trio further down
 * uses different ids, so progress written to one bar is not mirrored in the other.
 */
public val android.view.View.seek_bar: android.widget.SeekBar
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.seek_bar,
      android.widget.SeekBar::class.java)

public val android.view.View.tv_play_end: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_play_end,
      android.widget.TextView::class.java)

public val android.view.View.cl_play_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.cl_play_layout,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * loading_view and layout_load_state are both typed LinearLayout but are distinct ids, so showing
 * one does not hide the other.
 */
public val android.view.View.loading_view: android.widget.LinearLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.loading_view,
      android.widget.LinearLayout::class.java)

public val android.view.View.layout_load_state: android.widget.LinearLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.layout_load_state,
      android.widget.LinearLayout::class.java)

public val android.view.View.iv_play: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_play,
      android.widget.ImageView::class.java)

public val android.view.View.tv_load_tips: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_load_tips,
      android.widget.TextView::class.java)

/**
 * Used under this exact name. Renaming the id in the layout means renaming this property and every
 * call site with it.
 */
public val android.view.View.constraintLayout2: androidx.constraintlayout.widget.ConstraintLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.constraintLayout2,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val android.view.View.iv_play_landscape: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_play_landscape,
      android.widget.ImageView::class.java)

public val android.view.View.tv_play_start_landscape: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_play_start_landscape,
      android.widget.TextView::class.java)

/**
 * The landscape seek bar is paired with tv_play_start_landscape and tv_play_end_landscape, and is
 * looked up independently of seek_bar.
 */
public val android.view.View.seek_bar_landscape: android.widget.SeekBar
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.seek_bar_landscape,
      android.widget.SeekBar::class.java)

public val android.view.View.tv_play_end_landscape: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this,
      com.drabevan.module.camera.R.id.tv_play_end_landscape, android.widget.TextView::class.java)

public val android.view.View.iv_share_landscape: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_share_landscape,
      android.widget.ImageView::class.java)

public val android.view.View.iv_delete_landscape: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_delete_landscape,
      android.widget.ImageView::class.java)

public val android.view.View.ll_progress_layout_landscape: android.widget.LinearLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this,
      com.drabevan.module.camera.R.id.ll_progress_layout_landscape, android.widget.LinearLayout::class.java)

public val android.view.View.iv_fullscreen: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_fullscreen,
      android.widget.ImageView::class.java)

/**
 * Ids separate from iv_delete and iv_download. They are reached through their own properties and
 * get no handler set on the plain buttons.
 */
public val android.view.View.iv_lock_bottom_delete: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this,
      com.drabevan.module.camera.R.id.iv_lock_bottom_delete, android.widget.ImageView::class.java)

public val android.view.View.iv_lock_bottom_download: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this,
      com.drabevan.module.camera.R.id.iv_lock_bottom_download, android.widget.ImageView::class.java)

/**
 * Returned as a plain RecyclerView, so the caller supplies any adapter and layout manager.
 */
public val android.view.View.rv_face_list: androidx.recyclerview.widget.RecyclerView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.rv_face_list,
      androidx.recyclerview.widget.RecyclerView::class.java)
