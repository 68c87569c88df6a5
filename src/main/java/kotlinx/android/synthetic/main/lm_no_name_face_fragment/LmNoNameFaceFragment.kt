/*
 * Exposes each view of one layout as a nullable, typed property on Activity and Fragment
 * receivers. Every public getter casts its receiver to AndroidExtensionsBase and reads a private
 * inline property of the same name. That property passes the receiver, an id from the facemanager
 * R class and the expected view class to findViewByIdCached. Because the private properties are
 * inline, the lookup call is copied into each public getter when compiled rather than called
 * through. Nothing here stores a view itself; any state belongs to findViewByIdCached and the
 * receiver it is given.
 */
package kotlinx.android.synthetic.main.lm_no_name_face_fragment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

// Cached lookups on the extensions base; the Activity and Fragment accessors below delegate here.
private inline val AndroidExtensionsBase.barrier: Barrier?
    get() {
        // The receiver goes in explicitly as the first argument, so each lookup is made for that
        // particular Activity or Fragment. The Barrier class token fixes the type the result comes
        // back as, and the declared type is nullable, so callers must allow for null.
        return findViewByIdCached(this, R.id.barrier, Barrier::class.java)
    }

private inline val AndroidExtensionsBase.cb_select_all: CheckBox?
    get() {
        // The class token is kept in step with the declared property type CheckBox, so retyping
        // this widget means changing both together.
        return findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)
    }

private inline val AndroidExtensionsBase.delete_guideline: Guideline?
    get() {
        return findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)
    }

private inline val AndroidExtensionsBase.empty_image: ImageView?
    get() {
        return findViewByIdCached(this, R.id.empty_image, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.iv_edit: ImageView?
    get() {
        return findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)
    }

/**
 * Group is a ConstraintLayout helper that applies visibility to the views it references, so this
 * returns a handle for toggling several views at once rather than one drawn view.
 */
private inline val AndroidExtensionsBase.layout_delete: Group?
    get() {
        return findViewByIdCached(this, R.id.layout_delete, Group::class.java)
    }

private inline val AndroidExtensionsBase.ll_delete_bg: View?
    get() {
        // Typed as plain View, so callers get only View members here without casting further.
        return findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)
    }

private inline val AndroidExtensionsBase.ll_empty: LinearLayout?
    get() {
        return findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)
    }

private inline val AndroidExtensionsBase.public_appbar: AppBarLayout?
    get() {
        return findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
    }

private inline val AndroidExtensionsBase.public_nav: ImageView?
    get() {
        return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.public_title_shadow_line: View?
    get() {
        return findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)
    }

private inline val AndroidExtensionsBase.public_toolbar: Toolbar?
    get() {
        // The token is the androidx.appcompat Toolbar imported above, not android.widget.Toolbar,
        // and the returned value has that appcompat type.
        return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
    }

private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout?
    get() {
        return findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
    }

private inline val AndroidExtensionsBase.public_toolbar_title: TextView?
    get() {
        return findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
    }

private inline val AndroidExtensionsBase.recyclerView: SlideRecyclerView?
    get() {
        // SlideRecyclerView comes from the commonui module; because the lookup returns that type,
        // its own members are reachable without a cast.
        return findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)
    }

private inline val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout?
    get() {
        return findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

private inline val AndroidExtensionsBase.top_barrier: Barrier?
    get() {
        // Shares the Barrier type with barrier but uses its own id, so the two getters make
        // separate lookups.
        return findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)
    }

private inline val AndroidExtensionsBase.tv_delete: TextView?
    get() {
        return findViewByIdCached(this, R.id.tv_delete, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_edit_cancel: TextView?
    get() {
        return findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_limit_top_hint: TextView?
    get() {
        return findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_no_name: TextView?
    get() {
        return findViewByIdCached(this, R.id.tv_no_name, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_select_all: TextView?
    get() {
        return findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)
    }

/**
 * Public getters for Activity receivers. The cast throws ClassCastException when the Activity is
 * not an AndroidExtensionsBase, so a null result can come only from the lookup itself.
 */
val Activity.barrier: Barrier?
    get() {
        // The cast also selects the private AndroidExtensionsBase extension. Without it, barrier
        // on an Activity would resolve to this same getter and recurse until the stack overflows.
        return (this as AndroidExtensionsBase).barrier
    }

/**
 * Every Activity getter follows this one pattern. Adding a view means adding a private base
 * property plus one Activity and one Fragment wrapper with the same name.
 */
val Activity.cb_select_all: CheckBox?
    get() {
        return (this as AndroidExtensionsBase).cb_select_all
    }

val Activity.delete_guideline: Guideline?
    get() {
        return (this as AndroidExtensionsBase).delete_guideline
    }

val Activity.empty_image: ImageView?
    get() {
        return (this as AndroidExtensionsBase).empty_image
    }

val Activity.iv_edit: ImageView?
    get() {
        return (this as AndroidExtensionsBase).iv_edit
    }

val Activity.layout_delete: Group?
    get() {
        return (this as AndroidExtensionsBase).layout_delete
    }

val Activity.ll_delete_bg: View?
    get() {
        return (this as AndroidExtensionsBase).ll_delete_bg
    }

val Activity.ll_empty: LinearLayout?
    get() {
        return (this as AndroidExtensionsBase).ll_empty
    }

val Activity.public_appbar: AppBarLayout?
    get() {
        return (this as AndroidExtensionsBase).public_appbar
    }

val Activity.public_nav: ImageView?
    get() {
        return (this as AndroidExtensionsBase).public_nav
    }

val Activity.public_title_shadow_line: View?
    get() {
        return (this as AndroidExtensionsBase).public_title_shadow_line
    }

val Activity.public_toolbar: Toolbar?
    get() {
        return (this as AndroidExtensionsBase).public_toolbar
    }

val Activity.public_toolbar_back: FrameLayout?
    get() {
        return (this as AndroidExtensionsBase).public_toolbar_back
    }

val Activity.public_toolbar_title: TextView?
    get() {
        return (this as AndroidExtensionsBase).public_toolbar_title
    }

val Activity.recyclerView: SlideRecyclerView?
    get() {
        return (this as AndroidExtensionsBase).recyclerView
    }

val Activity.swipe_refresh_layout: SwipeRefreshLayout?
    get() {
        // Nullable like every getter here, so a call such as swipe_refresh_layout?.isRefreshing =
        // false does nothing when the lookup yields null.
        return (this as AndroidExtensionsBase).swipe_refresh_layout
    }

val Activity.top_barrier: Barrier?
    get() {
        return (this as AndroidExtensionsBase).top_barrier
    }

val Activity.tv_delete: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_delete
    }

val Activity.tv_edit_cancel: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_edit_cancel
    }

val Activity.tv_limit_top_hint: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_limit_top_hint
    }

val Activity.tv_no_name: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_no_name
    }

val Activity.tv_select_all: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_select_all
    }

/**
 * Fragment receivers use the same cast-and-delegate form. The same names can be declared for
 * Activity and Fragment without clashing because the receiver types differ. The Fragment itself,
 * not its host Activity, must implement AndroidExtensionsBase, or the getter throws
 * ClassCastException.
 */
val Fragment.barrier: Barrier?
    get() {
        // The Fragment, not its hosting Activity, is the receiver that reaches findViewByIdCached
        // as its first argument.
        return (this as AndroidExtensionsBase).barrier
    }

val Fragment.cb_select_all: CheckBox?
    get() {
        return (this as AndroidExtensionsBase).cb_select_all
    }

val Fragment.delete_guideline: Guideline?
    get() {
        return (this as AndroidExtensionsBase).delete_guideline
    }

val Fragment.empty_image: ImageView?
    get() {
        return (this as AndroidExtensionsBase).empty_image
    }

val Fragment.iv_edit: ImageView?
    get() {
        return (this as AndroidExtensionsBase).iv_edit
    }

val Fragment.layout_delete: Group?
    get() {
        return (this as AndroidExtensionsBase).layout_delete
    }

val Fragment.ll_delete_bg: View?
    get() {
        return (this as AndroidExtensionsBase).ll_delete_bg
    }

val Fragment.ll_empty: LinearLayout?
    get() {
        return (this as AndroidExtensionsBase).ll_empty
    }

val Fragment.public_appbar: AppBarLayout?
    get() {
        return (this as AndroidExtensionsBase).public_appbar
    }

val Fragment.public_nav: ImageView?
    get() {
        return (this as AndroidExtensionsBase).public_nav
    }

val Fragment.public_title_shadow_line: View?
    get() {
        return (this as AndroidExtensionsBase).public_title_shadow_line
    }

val Fragment.public_toolbar: Toolbar?
    get() {
        // Returns the same appcompat Toolbar type as the Activity form. Both go through the single
        // private property, so a change of id or class there affects both.
        return (this as AndroidExtensionsBase).public_toolbar
    }

val Fragment.public_toolbar_back: FrameLayout?
    get() {
        return (this as AndroidExtensionsBase).public_toolbar_back
    }

val Fragment.public_toolbar_title: TextView?
    get() {
        return (this as AndroidExtensionsBase).public_toolbar_title
    }

val Fragment.recyclerView: SlideRecyclerView?
    get() {
        // Shares the private recyclerView property with the Activity getter, so both receiver
        // kinds get a SlideRecyclerView from the same id.
        return (this as AndroidExtensionsBase).recyclerView
    }

val Fragment.swipe_refresh_layout: SwipeRefreshLayout?
    get() {
        return (this as AndroidExtensionsBase).swipe_refresh_layout
    }

val Fragment.top_barrier: Barrier?
    get() {
        return (this as AndroidExtensionsBase).top_barrier
    }

val Fragment.tv_delete: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_delete
    }

val Fragment.tv_edit_cancel: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_edit_cancel
    }

val Fragment.tv_limit_top_hint: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_limit_top_hint
    }

val Fragment.tv_no_name: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_no_name
    }

/**
 * The private, Activity and Fragment blocks list the same names in the same order, so comparing
 * them shows when one wrapper is missing.
 */
val Fragment.tv_select_all: TextView?
    get() {
        return (this as AndroidExtensionsBase).tv_select_all
    }
