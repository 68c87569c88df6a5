/*
 * Exposes the gallery-player layout's views as typed extension properties: pager, title bar,
 * action icons, seek bars, time labels and load or progress views. Each property is an inline
 * getter with no backing field. Every read therefore inlines a fresh call to
 * AndroidExtensionsBase.findViewByIdCached with the receiver, one R.id and the expected class. The
 * same twenty-one ids are declared three times: privately on AndroidExtensionsBase, and publicly
 * on Activity and on Fragment. In the Activity and Fragment forms the receiver is cast to
 * AndroidExtensionsBase first.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_player

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.progress.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * This private form is reachable only inside this file on an AndroidExtensionsBase receiver, so it
 * needs no cast, and the receiver is also the owner argument.
 */
private inline val AndroidExtensionsBase.constraintLayout2: ConstraintLayout
  get() =
      findViewByIdCached(this, R.id.constraintLayout2, ConstraintLayout::class.java)

/**
 * iv_delete and iv_delete_landscape pass different ids, so code that must change both variants has
 * to read both properties.
 */
private inline val AndroidExtensionsBase.iv_delete: ImageView
  get() =
      findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_delete_landscape: ImageView
  get() =
      findViewByIdCached(this, R.id.iv_delete_landscape, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_download: ImageView
  get() =
      findViewByIdCached(this, R.id.iv_download, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_fullscreen: ImageView
  get() =
      findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_play: ImageView
  get() =
      findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_play_landscape: ImageView
  get() =
      findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)

private inline val AndroidExtensionsBase.layout_load_state: LinearLayout
  get() =
      findViewByIdCached(this, R.id.layout_load_state, LinearLayout::class.java)

private inline val AndroidExtensionsBase.ll_progress_layout: LinearLayout
  get() =
      findViewByIdCached(this, R.id.ll_progress_layout, LinearLayout::class.java)

/**
 * In every property the class argument matches the declared property type, which keeps the
 * returned view typed as declared here.
 */
private inline val AndroidExtensionsBase.ll_progress_layout_landscape: LinearLayout
  get() =
      findViewByIdCached(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)

private inline val AndroidExtensionsBase.loading_view: LinearLayout
  get() =
      findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)

/**
 * RoundProgressBar comes from the commonui progress package rather than the platform, and this
 * property is typed to it, not to ProgressBar.
 */
private inline val AndroidExtensionsBase.progress_bar: RoundProgressBar
  get() =
      findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private inline val AndroidExtensionsBase.seek_bar: SeekBar
  get() =
      findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

private inline val AndroidExtensionsBase.seek_bar_landscape: SeekBar
  get() =
      findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)

private inline val AndroidExtensionsBase.title_bar: TitleBar
  get() =
      findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val AndroidExtensionsBase.tv_load_tips: TextView
  get() =
      findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)

private inline val AndroidExtensionsBase.tv_play_end: TextView
  get() =
      findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)

private inline val AndroidExtensionsBase.tv_play_end_landscape: TextView
  get() =
      findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)

private inline val AndroidExtensionsBase.tv_play_start: TextView
  get() =
      findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)

private inline val AndroidExtensionsBase.tv_play_start_landscape: TextView
  get() =
      findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)

/**
 * ViewPager2 here is the androidx widget, so the result can take an adapter or page callbacks
 * without a cast.
 */
private inline val AndroidExtensionsBase.view_pager: ViewPager2
  get() =
      findViewByIdCached(this, R.id.view_pager, ViewPager2::class.java)

/**
 * Because of the explicit cast, an Activity that does not implement AndroidExtensionsBase compiles
 * but fails with ClassCastException on the first read of any of these properties.
 */
public inline val Activity.constraintLayout2: ConstraintLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.constraintLayout2,
      ConstraintLayout::class.java)

/**
 * The inline getter body is copied into each caller, so reading iv_delete twice in one method runs
 * the cast and lookup twice.
 */
public inline val Activity.iv_delete: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)

/**
 * The landscape variant follows the same pattern with its own id; nothing here chooses between the
 * two variants by orientation.
 */
public inline val Activity.iv_delete_landscape: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_delete_landscape,
      ImageView::class.java)

public inline val Activity.iv_download: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_download, ImageView::class.java)

public inline val Activity.iv_fullscreen: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

public inline val Activity.iv_play: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

public inline val Activity.iv_play_landscape: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play_landscape,
      ImageView::class.java)

public inline val Activity.layout_load_state: LinearLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_load_state,
      LinearLayout::class.java)

/**
 * ll_progress_layout and ll_progress_layout_landscape are both typed LinearLayout and differ only
 * in the id passed.
 */
public inline val Activity.ll_progress_layout: LinearLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_progress_layout,
      LinearLayout::class.java)

public inline val Activity.ll_progress_layout_landscape: LinearLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_progress_layout_landscape,
      LinearLayout::class.java)

/**
 * loading_view and layout_load_state share the LinearLayout type but resolve different ids, so
 * neither property stands in for the other.
 */
public inline val Activity.loading_view: LinearLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)

/**
 * Passing RoundProgressBar::class.java returns the custom type, so its own members are reachable
 * directly from the property.
 */
public inline val Activity.progress_bar: RoundProgressBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

/**
 * seek_bar and seek_bar_landscape are both typed SeekBar, and each read goes through its own
 * lookup.
 */
public inline val Activity.seek_bar: SeekBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

public inline val Activity.seek_bar_landscape: SeekBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)

public inline val Activity.title_bar: TitleBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * tv_load_tips is typed TextView, so text can be set directly on the result.
 */
public inline val Activity.tv_load_tips: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)

/**
 * The end-time and start-time labels each come in a plain and a landscape id, which makes four
 * separate TextView lookups in total.
 */
public inline val Activity.tv_play_end: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)

public inline val Activity.tv_play_end_landscape: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)

public inline val Activity.tv_play_start: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)

public inline val Activity.tv_play_start_landscape: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_start_landscape,
      TextView::class.java)

/**
 * view_pager is the last Activity property; the Fragment block below repeats all twenty-one ids
 * with the Fragment as receiver.
 */
public inline val Activity.view_pager: ViewPager2
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_pager, ViewPager2::class.java)

/**
 * For a Fragment receiver the Fragment itself, not its host Activity, is cast and handed to
 * findViewByIdCached as the owner.
 */
public inline val Fragment.constraintLayout2: ConstraintLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.constraintLayout2,
      ConstraintLayout::class.java)

/**
 * A Fragment that does not implement AndroidExtensionsBase fails this cast at runtime with
 * ClassCastException, just as the Activity form does.
 */
public inline val Fragment.iv_delete: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)

public inline val Fragment.iv_delete_landscape: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_delete_landscape,
      ImageView::class.java)

public inline val Fragment.iv_download: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_download, ImageView::class.java)

public inline val Fragment.iv_fullscreen: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

/**
 * iv_play and iv_play_landscape are separate ImageView ids, so a state change applied through one
 * property is not applied through the other.
 */
public inline val Fragment.iv_play: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

public inline val Fragment.iv_play_landscape: ImageView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play_landscape,
      ImageView::class.java)

public inline val Fragment.layout_load_state: LinearLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_load_state,
      LinearLayout::class.java)

public inline val Fragment.ll_progress_layout: LinearLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_progress_layout,
      LinearLayout::class.java)

public inline val Fragment.ll_progress_layout_landscape: LinearLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_progress_layout_landscape,
      LinearLayout::class.java)

public inline val Fragment.loading_view: LinearLayout
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)

/**
 * The class argument wraps onto the next line here, but the call is the same cast followed by a
 * lookup.
 */
public inline val Fragment.progress_bar: RoundProgressBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress_bar,
      RoundProgressBar::class.java)

/**
 * Each Fragment read performs the lookup again, because an extension property cannot hold a field
 * to keep the view.
 */
public inline val Fragment.seek_bar: SeekBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

public inline val Fragment.seek_bar_landscape: SeekBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.seek_bar_landscape,
      SeekBar::class.java)

/**
 * title_bar is also declared in the gallery-manage packages; which property a caller gets depends
 * on the package it imports.
 */
public inline val Fragment.title_bar: TitleBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public inline val Fragment.tv_load_tips: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)

/**
 * Both the cast and the lookup run inside the caller's code, because the getter is inline.
 */
public inline val Fragment.tv_play_end: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)

public inline val Fragment.tv_play_end_landscape: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_end_landscape,
      TextView::class.java)

public inline val Fragment.tv_play_start: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)

/**
 * This is the last of the four play-time labels in the Fragment form, with the same id and type as
 * its Activity counterpart.
 */
public inline val Fragment.tv_play_start_landscape: TextView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_start_landscape,
      TextView::class.java)

/**
 * The Fragment form of view_pager resolves the same R.id.view_pager as the Activity form,
 * differing only in the receiver passed as owner.
 */
public inline val Fragment.view_pager: ViewPager2
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_pager, ViewPager2::class.java)
