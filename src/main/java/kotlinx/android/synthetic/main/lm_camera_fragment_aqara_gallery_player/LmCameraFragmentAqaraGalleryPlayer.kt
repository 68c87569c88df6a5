/*
 * Exposes each view of a gallery player layout as a typed, read-only property, so calling code can
 * write `seek_bar` or `iv_play` instead of looking a view up by id. Every getter does the same
 * thing: it passes the receiver, an `R.id` constant from the camera module's resources and the
 * expected view class to `findViewByIdCached`, and returns the result as that class. Three
 * parallel sets cover the same 28 ids in the same order: private ones on `AndroidExtensionsBase`,
 * and public ones on `Fragment` and `Activity`. No state lives in this file, and any reuse of
 * views between reads is left to `findViewByIdCached`.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_gallery_player

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.progress.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Being private and top-level, this set of extensions can only be reached from inside this file.
 * The receiver goes in twice: as the object whose `findViewByIdCached` is called, and again as
 * that method's first argument.
 */
private val AndroidExtensionsBase.snapshot_pager: GalleryViewPager
    get() {
        // For a receiver `b`, reading `b.snapshot_pager` evaluates to `findViewByIdCached(b,
        // R.id.snapshot_pager, GalleryViewPager::class.java)`. `GalleryViewPager` comes from the
        // camera module's `lg.uplusbox.ui` package rather than from androidx.
        return findViewByIdCached(this, R.id.snapshot_pager, GalleryViewPager::class.java)
    }

/**
 * `R.id.seek_bar_landscape` is its own id, separate from `R.id.seek_bar` further down. Each getter
 * resolves only the view carrying its own id, so reading one never yields the other.
 */
private val AndroidExtensionsBase.seek_bar_landscape: SeekBar
    get() {
        return findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)
    }

private val AndroidExtensionsBase.ll_progress_layout_landscape: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)
    }

/**
 * The share, delete and play images each have a plain id and a `_landscape` id. Both members of a
 * pair are typed `ImageView`, and they look up different ids.
 */
private val AndroidExtensionsBase.iv_share: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_share, ImageView::class.java)
    }

private val AndroidExtensionsBase.tv_play_end: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)
    }

private val AndroidExtensionsBase.seek_bar: SeekBar
    get() {
        return findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)
    }

/**
 * The class argument and the declared property type both name `RoundProgressBar` from
 * `commonui.progress`. If the view type changes, both must change together, because the getter
 * hands back the call's result as that type.
 */
private val AndroidExtensionsBase.progress_bar: RoundProgressBar
    get() {
        return findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
    }

/**
 * `iv_lock_bottom_delete` and `iv_lock_bottom_download` are ids of their own. They are separate
 * from `iv_delete` and `iv_download`, even though all four are typed `ImageView`.
 */
private val AndroidExtensionsBase.iv_lock_bottom_delete: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_lock_bottom_delete, ImageView::class.java)
    }

/**
 * This is the only `RecyclerView` in the set. It comes from androidx, so the class token is
 * `androidx.recyclerview.widget.RecyclerView`.
 */
private val AndroidExtensionsBase.rv_face_list: RecyclerView
    get() {
        return findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)
    }

private val AndroidExtensionsBase.layout_load_state: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.layout_load_state, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.tv_play_start_landscape: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)
    }

/**
 * The property keeps the name `constraintLayout2` exactly as its resource id spells it, since the
 * two names are matched one to one throughout the file.
 */
private val AndroidExtensionsBase.constraintLayout2: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.constraintLayout2, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.iv_download: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_download, ImageView::class.java)
    }

private val AndroidExtensionsBase.iv_delete: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)
    }

private val AndroidExtensionsBase.tv_play_end_landscape: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)
    }

private val AndroidExtensionsBase.iv_share_landscape: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_share_landscape, ImageView::class.java)
    }

/**
 * `loading_view`, `layout_load_state` and the two progress layouts are all typed `LinearLayout`.
 * Because they share a type, only the id tells them apart.
 */
private val AndroidExtensionsBase.loading_view: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.ll_progress_layout: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.ll_progress_layout, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.iv_play_landscape: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)
    }

private val AndroidExtensionsBase.tv_load_tips: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)
    }

private val AndroidExtensionsBase.iv_delete_landscape: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_delete_landscape, ImageView::class.java)
    }

/**
 * Both `ConstraintLayout` properties, this one and `constraintLayout2`, use the androidx
 * `ConstraintLayout` class and not a framework widget.
 */
private val AndroidExtensionsBase.cl_play_layout: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.cl_play_layout, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.iv_play: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_play, ImageView::class.java)
    }

private val AndroidExtensionsBase.tv_feedback: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_feedback, TextView::class.java)
    }

private val AndroidExtensionsBase.iv_lock_bottom_download: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_lock_bottom_download, ImageView::class.java)
    }

private val AndroidExtensionsBase.tv_play_start: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)
    }

private val AndroidExtensionsBase.iv_fullscreen: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)
    }

/**
 * `TitleBar` is the camera module's own view class. This getter ends the private set, which has 28
 * entries, one for each id.
 */
private val AndroidExtensionsBase.title_bar: TitleBar
    get() {
        return findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
    }

/**
 * The public `Fragment` set repeats the same 28 ids. Before calling, each getter casts `this` to
 * `AndroidExtensionsBase`, which throws `ClassCastException` when the fragment does not implement
 * that type. The cast runs again on every read.
 */
public val Fragment.snapshot_pager: GalleryViewPager
    get() {
        // After the cast, the original receiver, still typed `Fragment`, is passed as the first
        // argument. For a fragment `f`, `f.snapshot_pager` evaluates to `(f as
        // AndroidExtensionsBase).findViewByIdCached(f, R.id.snapshot_pager,
        // GalleryViewPager::class.java)`.
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.snapshot_pager, GalleryViewPager::class.java)
    }

public val Fragment.seek_bar_landscape: SeekBar
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)
    }

public val Fragment.ll_progress_layout_landscape: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)
    }

public val Fragment.iv_share: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_share, ImageView::class.java)
    }

public val Fragment.tv_play_end: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)
    }

/**
 * `seek_bar` and `seek_bar_landscape` are both `SeekBar`s under different ids. Setting progress on
 * one through these properties does not touch the other.
 */
public val Fragment.seek_bar: SeekBar
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)
    }

public val Fragment.progress_bar: RoundProgressBar
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
    }

public val Fragment.iv_lock_bottom_delete: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_lock_bottom_delete, ImageView::class.java)
    }

public val Fragment.rv_face_list: RecyclerView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)
    }

public val Fragment.layout_load_state: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_load_state, LinearLayout::class.java)
    }

public val Fragment.tv_play_start_landscape: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)
    }

/**
 * The id, the property name and the class token are kept in step by hand in each getter. Renaming
 * an id in the layout means editing the `R.id` reference in all three sets.
 */
public val Fragment.constraintLayout2: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.constraintLayout2, ConstraintLayout::class.java)
    }

public val Fragment.iv_download: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_download, ImageView::class.java)
    }

public val Fragment.iv_delete: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)
    }

public val Fragment.tv_play_end_landscape: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)
    }

public val Fragment.iv_share_landscape: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_share_landscape, ImageView::class.java)
    }

/**
 * Although the `Fragment` and `Activity` versions of `loading_view` share a name with the private
 * `AndroidExtensionsBase` one, Kotlin picks among them by the static type of the receiver.
 */
public val Fragment.loading_view: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)
    }

public val Fragment.ll_progress_layout: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_progress_layout, LinearLayout::class.java)
    }

public val Fragment.iv_play_landscape: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)
    }

public val Fragment.tv_load_tips: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)
    }

public val Fragment.iv_delete_landscape: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_delete_landscape, ImageView::class.java)
    }

public val Fragment.cl_play_layout: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_play_layout, ConstraintLayout::class.java)
    }

public val Fragment.iv_play: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play, ImageView::class.java)
    }

/**
 * `tv_feedback` is a `TextView` like the play-time labels, but it has its own id and no
 * `_landscape` counterpart among these properties.
 */
public val Fragment.tv_feedback: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_feedback, TextView::class.java)
    }

public val Fragment.iv_lock_bottom_download: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_lock_bottom_download, ImageView::class.java)
    }

public val Fragment.tv_play_start: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)
    }

public val Fragment.iv_fullscreen: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)
    }

public val Fragment.title_bar: TitleBar
    get() {
        // This is the last `Fragment` getter. It follows the same cast-then-call sequence, with
        // `TitleBar::class.java` as the expected class.
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
    }

/**
 * The `Activity` set mirrors the `Fragment` set id for id. The receiver is typed
 * `android.app.Activity`, so any activity class compiles against these properties, but at run time
 * the cast to `AndroidExtensionsBase` succeeds only for activities that implement it.
 */
public val Activity.snapshot_pager: GalleryViewPager
    get() {
        // For an activity `a`, `a.snapshot_pager` evaluates to `(a as
        // AndroidExtensionsBase).findViewByIdCached(a, R.id.snapshot_pager,
        // GalleryViewPager::class.java)`. The activity itself is the first argument, just as the
        // fragment is in the set above.
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.snapshot_pager, GalleryViewPager::class.java)
    }

public val Activity.seek_bar_landscape: SeekBar
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)
    }

public val Activity.ll_progress_layout_landscape: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)
    }

public val Activity.iv_share: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_share, ImageView::class.java)
    }

public val Activity.tv_play_end: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)
    }

public val Activity.seek_bar: SeekBar
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)
    }

/**
 * As in the other two sets, the `RoundProgressBar` type appears both in the property's declared
 * type and in the class argument.
 */
public val Activity.progress_bar: RoundProgressBar
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
    }

public val Activity.iv_lock_bottom_delete: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_lock_bottom_delete, ImageView::class.java)
    }

public val Activity.rv_face_list: RecyclerView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)
    }

public val Activity.layout_load_state: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_load_state, LinearLayout::class.java)
    }

public val Activity.tv_play_start_landscape: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)
    }

public val Activity.constraintLayout2: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.constraintLayout2, ConstraintLayout::class.java)
    }

public val Activity.iv_download: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_download, ImageView::class.java)
    }

public val Activity.iv_delete: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)
    }

public val Activity.tv_play_end_landscape: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)
    }

public val Activity.iv_share_landscape: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_share_landscape, ImageView::class.java)
    }

/**
 * The getters read from the `R` class imported from `com.drabevan.module.camera`. Ids from any
 * other module's `R` are not reachable through these properties.
 */
public val Activity.loading_view: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)
    }

public val Activity.ll_progress_layout: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_progress_layout, LinearLayout::class.java)
    }

public val Activity.iv_play_landscape: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)
    }

public val Activity.tv_load_tips: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)
    }

public val Activity.iv_delete_landscape: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_delete_landscape, ImageView::class.java)
    }

public val Activity.cl_play_layout: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_play_layout, ConstraintLayout::class.java)
    }

/**
 * `iv_play` and `iv_play_landscape` resolve to two distinct views. Code that changes the play icon
 * through these properties reaches only the one whose id it names.
 */
public val Activity.iv_play: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play, ImageView::class.java)
    }

public val Activity.tv_feedback: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_feedback, TextView::class.java)
    }

public val Activity.iv_lock_bottom_download: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_lock_bottom_download, ImageView::class.java)
    }

public val Activity.tv_play_start: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)
    }

public val Activity.iv_fullscreen: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)
    }

/**
 * `title_bar` is the last of the 28 `Activity` getters. It uses the same `TitleBar` class token as
 * its private and `Fragment` counterparts.
 */
public val Activity.title_bar: TitleBar
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
    }
