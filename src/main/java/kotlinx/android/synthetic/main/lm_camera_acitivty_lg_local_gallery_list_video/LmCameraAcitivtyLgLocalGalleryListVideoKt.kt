/*
 * Exposes twelve views of one layout as typed properties under three receivers with the same
 * names: private ones on AndroidExtensionsBase, public ones on Activity and Fragment. Every getter
 * is inline and holds no field, so each read makes a fresh findViewByIdCached call with the
 * receiver as owner, an R.id constant and a class token equal to the declared type. The Activity
 * and Fragment getters first cast their receiver to AndroidExtensionsBase, so they only work on
 * objects implementing it. The receiver at the call site picks the set; the id looked up is the
 * same in all three.
 */
package kotlinx.android.synthetic.main.lm_camera_acitivty_lg_local_gallery_list_video

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Private to this file, these take AndroidExtensionsBase directly, so they need no cast and pass
 * this as both the call target and the owner argument.
 */
private val AndroidExtensionsBase.delete_all: TextView
    inline get() = findViewByIdCached(this, R.id.delete_all, TextView::class.java);


private val AndroidExtensionsBase.delete_layout: LinearLayout
    inline get() = findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java);


private val AndroidExtensionsBase.delete_selection: TextView
    inline get() = findViewByIdCached(this, R.id.delete_selection, TextView::class.java);


private val AndroidExtensionsBase.edit_layout: FrameLayout
    inline get() = findViewByIdCached(this, R.id.edit_layout, FrameLayout::class.java);


private val AndroidExtensionsBase.fl_tips_dialog: FrameLayout
    inline get() = findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java);


/**
 * Typed as RecyclerView, so callers can set an adapter or layout manager on the result without
 * casting.
 */
private val AndroidExtensionsBase.rv_video_list: RecyclerView
    inline get() = findViewByIdCached(this, R.id.rv_video_list, RecyclerView::class.java);


/**
 * The class token passed is the same androidx SwipeRefreshLayout type the property declares, as in
 * every getter here.
 */
private val AndroidExtensionsBase.swiperefresh_layout: SwipeRefreshLayout
    inline get() = findViewByIdCached(this, R.id.swiperefresh_layout, SwipeRefreshLayout::class.java);


/**
 * tab_bar_view is typed only as View, so callers get no widget-specific API from it without a cast
 * of their own.
 */
private val AndroidExtensionsBase.tab_bar_view: View
    inline get() = findViewByIdCached(this, R.id.tab_bar_view, View::class.java);


/**
 * TitleBar and UpperBubbleDialogView come from this module's ui packages, so these lookups return
 * those types directly rather than plain View.
 */
private val AndroidExtensionsBase.title_bar: TitleBar
    inline get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java);


private val AndroidExtensionsBase.tv_go_to_set: TextView
    inline get() = findViewByIdCached(this, R.id.tv_go_to_set, TextView::class.java);


/**
 * tv_tips is declared as EditText, not TextView, and its class token is EditText as well, so
 * readers get the EditText API.
 */
private val AndroidExtensionsBase.tv_tips: EditText
    inline get() = findViewByIdCached(this, R.id.tv_tips, EditText::class.java);


private val AndroidExtensionsBase.upper_bubble_dialog_view: UpperBubbleDialogView
    inline get() = findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java);


/**
 * Activity getters: each read casts the Activity to AndroidExtensionsBase, throwing
 * ClassCastException if it does not implement that type, then calls findViewByIdCached on it.
 */
public val Activity.delete_all: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.delete_all, TextView::class.java);
    }


public val Activity.delete_layout: LinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.delete_layout, LinearLayout::class.java);
    }


public val Activity.delete_selection: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.delete_selection, TextView::class.java);
    }


public val Activity.edit_layout: FrameLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.edit_layout, FrameLayout::class.java);
    }


public val Activity.fl_tips_dialog: FrameLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fl_tips_dialog, FrameLayout::class.java);
    }


/**
 * Resolves the same R.id.rv_video_list as the private and Fragment versions; only the receiver
 * type differs.
 */
public val Activity.rv_video_list: RecyclerView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rv_video_list, RecyclerView::class.java);
    }


public val Activity.swiperefresh_layout: SwipeRefreshLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.swiperefresh_layout, SwipeRefreshLayout::class.java);
    }


public val Activity.tab_bar_view: View
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tab_bar_view, View::class.java);
    }


public val Activity.title_bar: TitleBar
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_bar, TitleBar::class.java);
    }


public val Activity.tv_go_to_set: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_go_to_set, TextView::class.java);
    }


/**
 * Same EditText type as the private tv_tips, so moving a call site between the Activity and
 * Fragment versions keeps the returned type.
 */
public val Activity.tv_tips: EditText
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips, EditText::class.java);
    }


public val Activity.upper_bubble_dialog_view: UpperBubbleDialogView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java);
    }


/**
 * Fragment getters mirror the Activity ones; the Fragment object itself, not its view or host
 * activity, is cast to AndroidExtensionsBase and passed as the owner.
 */
public val Fragment.delete_all: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.delete_all, TextView::class.java);
    }


public val Fragment.delete_layout: LinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.delete_layout, LinearLayout::class.java);
    }


public val Fragment.delete_selection: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.delete_selection, TextView::class.java);
    }


public val Fragment.edit_layout: FrameLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.edit_layout, FrameLayout::class.java);
    }


public val Fragment.fl_tips_dialog: FrameLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fl_tips_dialog, FrameLayout::class.java);
    }


public val Fragment.rv_video_list: RecyclerView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rv_video_list, RecyclerView::class.java);
    }


public val Fragment.swiperefresh_layout: SwipeRefreshLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.swiperefresh_layout, SwipeRefreshLayout::class.java);
    }


public val Fragment.tab_bar_view: View
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tab_bar_view, View::class.java);
    }


public val Fragment.title_bar: TitleBar
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_bar, TitleBar::class.java);
    }


public val Fragment.tv_go_to_set: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_go_to_set, TextView::class.java);
    }


/**
 * tv_tips here is EditText too, matching the Activity and private versions.
 */
public val Fragment.tv_tips: EditText
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips, EditText::class.java);
    }


/**
 * Like the rest of the Fragment set, reading this repeats the cast and the findViewByIdCached call
 * every time, since inline getters keep no field.
 */
public val Fragment.upper_bubble_dialog_view: UpperBubbleDialogView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java);
    }
