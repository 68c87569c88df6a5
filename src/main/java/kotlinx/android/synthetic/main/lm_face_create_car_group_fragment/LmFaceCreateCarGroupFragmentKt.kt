/*
 * Gives Activity and Fragment typed properties for the widgets of the create car group layout.
 * These include a ClearableEditText, a SlideRecyclerView, a SwipeRefreshLayout and the shared
 * toolbar views. Every public getter casts its receiver to AndroidExtensionsBase and asks it,
 * through findViewByIdCached, for the view with a given R.id constant and class; this file keeps
 * no state. The private getters repeat the same call for receivers already of that base type. The
 * receiver must implement AndroidExtensionsBase, otherwise reading any public property here throws
 * ClassCastException at the cast.
 */
package kotlinx.android.synthetic.main.lm_face_create_car_group_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.drabevan.module.facemanager.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.recycleview.SlideRecyclerView

private val AndroidExtensionsBase.empty_image: ImageView
  get() = this.findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

/**
 * Typing the property as ClearableEditText from the commonui module lets callers reach that
 * class's members without casting.
 */
private val AndroidExtensionsBase.et_name: ClearableEditText
  get() = this.findViewByIdCached(this, R.id.et_name, ClearableEditText::class.java)

private val AndroidExtensionsBase.ll_empty: LinearLayout
  get() = this.findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = this.findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
  get() = this.findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * This layout exposes public_title_shadow_line, while the car manager layout exposes shadow_line.
 * Code shared between the two screens cannot reach that View through one id.
 */
private val AndroidExtensionsBase.public_title_shadow_line: View
  get() = this.findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = this.findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() = this.findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView
  get() = this.findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * recyclerView and swipe_refresh_layout reuse the ids from the car manager layout. R.id constants
 * are common to the module, so the View extensions in that layout's view package also resolve on a
 * view from this layout.
 */
private val AndroidExtensionsBase.recyclerView: SlideRecyclerView
  get() = this.findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout
  get() = this.findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val AndroidExtensionsBase.tv_input_title: TextView
  get() = this.findViewByIdCached(this, R.id.tv_input_title, TextView::class.java)

private val AndroidExtensionsBase.tv_save: TextView
  get() = this.findViewByIdCached(this, R.id.tv_save, TextView::class.java)

private val AndroidExtensionsBase.tv_tips: TextView
  get() = this.findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

public val Activity.empty_image: ImageView
  get() {
    // The cast compiles for every Activity and only fails when the getter runs. The cast result is
    // then used twice, as the receiver of findViewByIdCached and as its first argument.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.empty_image, ImageView::class.java)
  }

/**
 * et_name keeps its ClearableEditText type on Activity, so the class argument and declared type
 * must change together if the XML widget changes.
 */
public val Activity.et_name: ClearableEditText
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.et_name, ClearableEditText::class.java)
  }

public val Activity.ll_empty: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ll_empty, LinearLayout::class.java)
  }

public val Activity.public_appbar: AppBarLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
  }

public val Activity.public_nav: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
  }

public val Activity.public_title_shadow_line: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_title_shadow_line, View::class.java)
  }

public val Activity.public_toolbar: Toolbar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
  }

public val Activity.public_toolbar_back: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
  }

public val Activity.public_toolbar_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
  }

public val Activity.recyclerView: SlideRecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.recyclerView, SlideRecyclerView::class.java)
  }

public val Activity.swipe_refresh_layout: SwipeRefreshLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
  }

/**
 * tv_input_title, tv_save and tv_tips all ask for TextView. A different widget for one of these
 * ids in the XML needs the class argument updated in all three groups.
 */
public val Activity.tv_input_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_input_title, TextView::class.java)
  }

public val Activity.tv_save: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_save, TextView::class.java)
  }

public val Activity.tv_tips: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_tips, TextView::class.java)
  }

/**
 * The Fragment block repeats every Activity getter with the same ids and classes. Nothing ties the
 * private, Activity and Fragment groups together, so a renamed id or changed class has to be
 * edited in each one.
 */
public val Fragment.empty_image: ImageView
  get() {
    // For a Fragment the cast applies to the Fragment object, not its root view or host Activity,
    // so the Fragment subclass itself must implement AndroidExtensionsBase.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.empty_image, ImageView::class.java)
  }

public val Fragment.et_name: ClearableEditText
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.et_name, ClearableEditText::class.java)
  }

public val Fragment.ll_empty: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ll_empty, LinearLayout::class.java)
  }

public val Fragment.public_appbar: AppBarLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
  }

public val Fragment.public_nav: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
  }

public val Fragment.public_title_shadow_line: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_title_shadow_line, View::class.java)
  }

public val Fragment.public_toolbar: Toolbar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
  }

public val Fragment.public_toolbar_back: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
  }

public val Fragment.public_toolbar_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
  }

/**
 * The Fragment recyclerView returns SlideRecyclerView just as the Activity and private versions
 * do, so list setup code can treat either receiver alike.
 */
public val Fragment.recyclerView: SlideRecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.recyclerView, SlideRecyclerView::class.java)
  }

public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
  }

public val Fragment.tv_input_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_input_title, TextView::class.java)
  }

public val Fragment.tv_save: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_save, TextView::class.java)
  }

/**
 * Each new view id added to this layout needs an entry in the private, Activity and Fragment
 * groups to be reachable through these properties.
 */
public val Fragment.tv_tips: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_tips, TextView::class.java)
  }
