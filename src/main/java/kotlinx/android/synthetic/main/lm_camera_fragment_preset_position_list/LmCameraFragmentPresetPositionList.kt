/*
 * Gives typed access to the views of the preset position list layout through extension properties
 * on Activity and Fragment, plus private counterparts declared directly on AndroidExtensionsBase.
 * Every getter passes the receiver, a resource id from the camera module's R class and the
 * expected Java class to findViewByIdCached. The public getters cast their receiver to
 * AndroidExtensionsBase with as, so reading one from an Activity or Fragment that does not
 * implement that type throws ClassCastException. The Activity and Fragment sets reuse the same
 * property names, and Kotlin chooses between them by the receiver's static type.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preset_position_list

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * These properties have no backing field, so every read runs the getter and calls
 * findViewByIdCached again; any reuse of an earlier result is up to that function.
 */
private val AndroidExtensionsBase.Empty_view: Group
    get() = findViewByIdCached(this, R.id.empty_view, Group::class.java)

private val AndroidExtensionsBase.Iv_empty: ImageView
    get() = findViewByIdCached(this, R.id.iv_empty, ImageView::class.java)

/**
 * The same view can be reached as Ll_toolbar_right from AndroidExtensionsBase, Activity or
 * Fragment, each pairing R.id.ll_toolbar_right with FrameLayout.
 */
private val AndroidExtensionsBase.Ll_toolbar_right: FrameLayout
    get() = findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)

private val AndroidExtensionsBase.Public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.Public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.Public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.Public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.Public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Declared as the androidx RecyclerView, so callers can attach adapters and layout managers
 * without casting.
 */
private val AndroidExtensionsBase.Recycler_view: RecyclerView
    get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private val AndroidExtensionsBase.Refresh: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java)

private val AndroidExtensionsBase.Tv_empty_hit: TextView
    get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

private val AndroidExtensionsBase.Tv_save: TextView
    get() = findViewByIdCached(this, R.id.tv_save, TextView::class.java)

private val AndroidExtensionsBase.Tv_sort: ImageView
    get() = findViewByIdCached(this, R.id.tv_sort, ImageView::class.java)

/**
 * Typed as plain View, so callers get only View members, such as visibility, from this property.
 */
private val AndroidExtensionsBase.View_line: View
    get() = findViewByIdCached(this, R.id.view_line, View::class.java)

/**
 * Inside run, this is the cast AndroidExtensionsBase, so that same object, now typed as
 * AndroidExtensionsBase, is what findViewByIdCached receives; the cast happens on every read,
 * before the lookup.
 */
public val Activity.Empty_view: Group
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.empty_view, Group::class.java) }

public val Activity.Iv_empty: ImageView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_empty, ImageView::class.java) }

public val Activity.Ll_toolbar_right: FrameLayout
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java) }

public val Activity.Public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java) }

public val Activity.Public_nav: ImageView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_nav, ImageView::class.java) }

/**
 * Toolbar here is the AppCompat widget imported from androidx.appcompat, not
 * android.widget.Toolbar, so the property's declared type is the AppCompat class.
 */
public val Activity.Public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }

public val Activity.Public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java) }

public val Activity.Public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java) }

public val Activity.Recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java) }

/**
 * SwipeRefreshLayout comes from androidx.swiperefreshlayout; callers use this handle to reach the
 * pull-to-refresh container by the refresh id.
 */
public val Activity.Refresh: SwipeRefreshLayout
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java) }

public val Activity.Tv_empty_hit: TextView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java) }

public val Activity.Tv_save: TextView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_save, TextView::class.java) }

public val Activity.Tv_sort: ImageView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_sort, ImageView::class.java) }

/**
 * This is the last Activity property; the Fragment block below repeats the same ids and classes
 * one for one.
 */
public val Activity.View_line: View
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.view_line, View::class.java) }

/**
 * Group is the ConstraintLayout helper, so the returned object sets the visibility of the views it
 * references rather than drawing anything of its own.
 */
public val Fragment.Empty_view: Group
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.empty_view, Group::class.java) }

public val Fragment.Iv_empty: ImageView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.iv_empty, ImageView::class.java) }

public val Fragment.Ll_toolbar_right: FrameLayout
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java) }

public val Fragment.Public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java) }

public val Fragment.Public_nav: ImageView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_nav, ImageView::class.java) }

public val Fragment.Public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }

/**
 * Each id and class here must match its Activity and private counterparts, so a change to one
 * view's id or type means editing all three declarations.
 */
public val Fragment.Public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java) }

public val Fragment.Public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java) }

public val Fragment.Recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java) }

public val Fragment.Refresh: SwipeRefreshLayout
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java) }

public val Fragment.Tv_empty_hit: TextView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java) }

public val Fragment.Tv_save: TextView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_save, TextView::class.java) }

public val Fragment.Tv_sort: ImageView
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_sort, ImageView::class.java) }

/**
 * As with every Fragment getter, the Fragment must implement AndroidExtensionsBase or the as cast
 * throws before any lookup runs.
 */
public val Fragment.View_line: View
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.view_line, View::class.java) }
