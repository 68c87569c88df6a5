/*
 * Gives Activity and Fragment receivers nullable, typed access to the twenty-one views of the
 * local gallery player layout. These range from a GalleryViewPager and a TitleBar to SeekBars,
 * LinearLayout containers and a RoundProgressBar. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with that same object, the R.id and the class
 * to expect, so every lookup depends on the receiver having that type. Private getters declared on
 * AndroidExtensionsBase itself repeat the same twenty-one lookups for use inside this file.
 */
@file:JvmName("LmCameraFragmentLocalGalleryPlayerKt")

package kotlinx.android.synthetic.main.lm_camera_fragment_local_gallery_player

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.progress.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Because these private getters are declared on AndroidExtensionsBase, they need no cast: the
 * receiver already offers findViewByIdCached. They cannot be seen outside this file.
 */
private val AndroidExtensionsBase.constraintLayout2: ConstraintLayout?
    get() = findViewByIdCached(this, R.id.constraintLayout2, ConstraintLayout::class.java)

private val AndroidExtensionsBase.iv_delete: ImageView?
    get() = findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)

/**
 * Several ids come in pairs with a _landscape twin (delete, play, progress layout, seek bar, start
 * and end labels). Each twin is a separate id and a separate lookup, so code that changes one
 * variant does not reach the other.
 */
private val AndroidExtensionsBase.iv_delete_landscape: ImageView?
    get() = findViewByIdCached(this, R.id.iv_delete_landscape, ImageView::class.java)

private val AndroidExtensionsBase.iv_download: ImageView?
    get() = findViewByIdCached(this, R.id.iv_download, ImageView::class.java)

private val AndroidExtensionsBase.iv_fullscreen: ImageView?
    get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private val AndroidExtensionsBase.iv_play: ImageView?
    get() = findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

private val AndroidExtensionsBase.iv_play_landscape: ImageView?
    get() = findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)

/**
 * layout_load_state, ll_progress_layout, its landscape twin and loading_view are all requested as
 * LinearLayout; changing a container's type in the layout means changing its class token here too.
 */
private val AndroidExtensionsBase.layout_load_state: LinearLayout?
    get() = findViewByIdCached(this, R.id.layout_load_state, LinearLayout::class.java)

private val AndroidExtensionsBase.ll_progress_layout: LinearLayout?
    get() = findViewByIdCached(this, R.id.ll_progress_layout, LinearLayout::class.java)

private val AndroidExtensionsBase.ll_progress_layout_landscape: LinearLayout?
    get() = findViewByIdCached(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)

private val AndroidExtensionsBase.loading_view: LinearLayout?
    get() = findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)

/**
 * RoundProgressBar comes from the commonui progress package, so the view under progress_bar must
 * be that custom class for the requested type to match.
 */
private val AndroidExtensionsBase.progress_bar: RoundProgressBar?
    get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private val AndroidExtensionsBase.seek_bar: SeekBar?
    get() = findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

private val AndroidExtensionsBase.seek_bar_landscape: SeekBar?
    get() = findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)

/**
 * The pager is requested as the camera module's GalleryViewPager, so the layout must declare that
 * class under snapshot_pager.
 */
private val AndroidExtensionsBase.snapshot_pager: GalleryViewPager?
    get() = findViewByIdCached(this, R.id.snapshot_pager, GalleryViewPager::class.java)

private val AndroidExtensionsBase.title_bar: TitleBar?
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val AndroidExtensionsBase.tv_load_tips: TextView?
    get() = findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)

private val AndroidExtensionsBase.tv_play_end: TextView?
    get() = findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)

private val AndroidExtensionsBase.tv_play_end_landscape: TextView?
    get() = findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)

private val AndroidExtensionsBase.tv_play_start: TextView?
    get() = findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)

private val AndroidExtensionsBase.tv_play_start_landscape: TextView?
    get() = findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)

/**
 * Activity getters start here and each repeats the same two steps, so a view added to the layout
 * needs a matching getter in this block and in the Fragment block below.
 */
public val Activity.constraintLayout2: ConstraintLayout?
    get() {
        // A plain as cast: if this Activity does not have the AndroidExtensionsBase type, it
        // throws ClassCastException before any lookup, rather than yielding null as as? would.
        val base = this as AndroidExtensionsBase
        // base fills both the receiver and the first argument of findViewByIdCached; the R.id and
        // the class token are the only parts that change between getters.
        return base.findViewByIdCached(base, R.id.constraintLayout2, ConstraintLayout::class.java)
    }

public val Activity.iv_delete: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_delete, ImageView::class.java)
    }

public val Activity.iv_delete_landscape: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_delete_landscape, ImageView::class.java)
    }

public val Activity.iv_download: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_download, ImageView::class.java)
    }

public val Activity.iv_fullscreen: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_fullscreen, ImageView::class.java)
    }

public val Activity.iv_play: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_play, ImageView::class.java)
    }

public val Activity.iv_play_landscape: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_play_landscape, ImageView::class.java)
    }

public val Activity.layout_load_state: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_load_state, LinearLayout::class.java)
    }

/**
 * The getter has no backing field and runs its lookup on every property access; any reuse between
 * reads comes from findViewByIdCached, not from this property.
 */
public val Activity.ll_progress_layout: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_progress_layout, LinearLayout::class.java)
    }

public val Activity.ll_progress_layout_landscape: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_progress_layout_landscape, LinearLayout::class.java)
    }

public val Activity.loading_view: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.loading_view, LinearLayout::class.java)
    }

public val Activity.progress_bar: RoundProgressBar?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.progress_bar, RoundProgressBar::class.java)
    }

/**
 * seek_bar and seek_bar_landscape are typed as android.widget.SeekBar, so callers reach its
 * listener and progress methods directly after a null check.
 */
public val Activity.seek_bar: SeekBar?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.seek_bar, SeekBar::class.java)
    }

public val Activity.seek_bar_landscape: SeekBar?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.seek_bar_landscape, SeekBar::class.java)
    }

public val Activity.snapshot_pager: GalleryViewPager?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.snapshot_pager, GalleryViewPager::class.java)
    }

/**
 * title_bar returns the custom TitleBar from the camera module's ui.titlebar package; the import
 * here has to follow that class if it moves.
 */
public val Activity.title_bar: TitleBar?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_bar, TitleBar::class.java)
    }

public val Activity.tv_load_tips: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_load_tips, TextView::class.java)
    }

public val Activity.tv_play_end: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_play_end, TextView::class.java)
    }

public val Activity.tv_play_end_landscape: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_play_end_landscape, TextView::class.java)
    }

public val Activity.tv_play_start: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_play_start, TextView::class.java)
    }

public val Activity.tv_play_start_landscape: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_play_start_landscape, TextView::class.java)
    }

/**
 * Fragment getters mirror the Activity block one for one, with Fragment taken from
 * androidx.fragment; a framework android.app.Fragment does not match this receiver.
 */
public val Fragment.constraintLayout2: ConstraintLayout?
    get() {
        // Example: in a Fragment subclass that also has the AndroidExtensionsBase type, the cast
        // succeeds and the getter calls findViewByIdCached(base, R.id.constraintLayout2,
        // ConstraintLayout::class.java). In a plain Fragment the cast throws ClassCastException
        // and nothing is looked up.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.constraintLayout2, ConstraintLayout::class.java)
    }

public val Fragment.iv_delete: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_delete, ImageView::class.java)
    }

public val Fragment.iv_delete_landscape: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_delete_landscape, ImageView::class.java)
    }

public val Fragment.iv_download: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_download, ImageView::class.java)
    }

public val Fragment.iv_fullscreen: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_fullscreen, ImageView::class.java)
    }

public val Fragment.iv_play: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_play, ImageView::class.java)
    }

public val Fragment.iv_play_landscape: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_play_landscape, ImageView::class.java)
    }

public val Fragment.layout_load_state: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_load_state, LinearLayout::class.java)
    }

public val Fragment.ll_progress_layout: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_progress_layout, LinearLayout::class.java)
    }

public val Fragment.ll_progress_layout_landscape: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_progress_layout_landscape, LinearLayout::class.java)
    }

public val Fragment.loading_view: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.loading_view, LinearLayout::class.java)
    }

/**
 * The Activity and Fragment versions of progress_bar share one name in one package; Kotlin picks
 * between them by the static receiver type, so code running in a Fragment resolves to this getter.
 */
public val Fragment.progress_bar: RoundProgressBar?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.progress_bar, RoundProgressBar::class.java)
    }

public val Fragment.seek_bar: SeekBar?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.seek_bar, SeekBar::class.java)
    }

public val Fragment.seek_bar_landscape: SeekBar?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.seek_bar_landscape, SeekBar::class.java)
    }

/**
 * The Fragment getter for snapshot_pager requests GalleryViewPager just as the Activity one does,
 * so both must change together if the pager class changes.
 */
public val Fragment.snapshot_pager: GalleryViewPager?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.snapshot_pager, GalleryViewPager::class.java)
    }

public val Fragment.title_bar: TitleBar?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_bar, TitleBar::class.java)
    }

public val Fragment.tv_load_tips: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_load_tips, TextView::class.java)
    }

public val Fragment.tv_play_end: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_play_end, TextView::class.java)
    }

public val Fragment.tv_play_end_landscape: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_play_end_landscape, TextView::class.java)
    }

public val Fragment.tv_play_start: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_play_start, TextView::class.java)
    }

/**
 * Like every getter here, the result is nullable, so callers use ?. or an explicit check before
 * touching the TextView.
 */
public val Fragment.tv_play_start_landscape: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_play_start_landscape, TextView::class.java)
    }
