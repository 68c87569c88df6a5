/*
 * Gives any View typed shortcut properties for the child views of the local gallery player layout,
 * each resolved by id under the receiver at the moment it is read. The receiver is whatever View
 * the caller holds, so the view a read yields depends only on that receiver. Portrait and
 * landscape controls have separate ids, so code that updates one set leaves the other as it was.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_local_gallery_player.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.progress.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Every property here is a getter with no backing field, so each read calls KaceViewUtils.findViewById again
 * with the receiver, a fixed number and the class of the declared type. Nothing is stored between
 * reads.
 */
public val View.constraintLayout2: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.constraintLayout2, ConstraintLayout::class.java)

public val View.iv_delete: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_delete, ImageView::class.java)

public val View.iv_delete_landscape: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_delete_landscape, ImageView::class.java)

public val View.iv_download: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_download, ImageView::class.java)

/**
 * The same name and receiver type are also declared in the lock main package with the same R.id
 * constant. A file that star-imports both packages cannot resolve iv_fullscreen or title_bar
 * without an explicit import or alias.
 */
public val View.iv_fullscreen: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_fullscreen, ImageView::class.java)

public val View.iv_play: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_play, ImageView::class.java)

public val View.iv_play_landscape: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_play_landscape, ImageView::class.java)

public val View.layout_load_state: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_load_state, LinearLayout::class.java)

public val View.ll_progress_layout: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_progress_layout, LinearLayout::class.java)

public val View.ll_progress_layout_landscape: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)

public val View.loading_view: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.loading_view, LinearLayout::class.java)

public val View.progress_bar: RoundProgressBar
  get() = KaceViewUtils.findViewById(this, R.id.progress_bar, RoundProgressBar::class.java)

/**
 * A progress update that reads seek_bar several times repeats the lookup on each read, so holding
 * the result in a local variable keeps it to one lookup per update.
 */
public val View.seek_bar: SeekBar
  get() = KaceViewUtils.findViewById(this, R.id.seek_bar, SeekBar::class.java)

public val View.seek_bar_landscape: SeekBar
  get() = KaceViewUtils.findViewById(this, R.id.seek_bar_landscape, SeekBar::class.java)

/**
 * GalleryViewPager and RoundProgressBar (above) come from other packages, so the class passed here
 * is the custom type rather than a framework base class. It must match the declared property type.
 */
public val View.snapshot_pager: GalleryViewPager
  get() = KaceViewUtils.findViewById(this, R.id.snapshot_pager, GalleryViewPager::class.java)

public val View.title_bar: TitleBar
  get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_load_tips: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_load_tips, TextView::class.java)

public val View.tv_play_end: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_play_end, TextView::class.java)

public val View.tv_play_end_landscape: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_play_end_landscape, TextView::class.java)

public val View.tv_play_start: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_play_start, TextView::class.java)

public val View.tv_play_start_landscape: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_play_start_landscape, TextView::class.java)
