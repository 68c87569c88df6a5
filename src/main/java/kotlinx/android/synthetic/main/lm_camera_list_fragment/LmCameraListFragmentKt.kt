/*
 * Lets an Activity or Fragment showing the camera list screen reach its toolbar, app bar, list,
 * paging and close buttons, edit and landscape icons, and empty-state views as typed properties.
 * Fifteen private inline getters on AndroidExtensionsBase each call findViewByIdCached with the
 * receiver, an id and the expected class. The public Activity and Fragment getters only cast their
 * receiver to AndroidExtensionsBase and read the matching private getter. That cast is unchecked,
 * so any Activity or Fragment reading these must implement AndroidExtensionsBase, or the read
 * fails with ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_list_fragment

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.AndroidExtensionsBase

/**
 * This is the first of fifteen lookups. Adding a view means adding a private getter here plus one
 * Activity getter and one Fragment getter below, all with the same name.
 */
private inline val AndroidExtensionsBase.iv_edit: ImageView
  get() = findViewByIdCached(this, R.id.iv_edit, android.widget.ImageView::class.java)

private inline val AndroidExtensionsBase.ll_toolbar_right: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_toolbar_right, android.widget.LinearLayout::class.java)

private inline val AndroidExtensionsBase.recycler_view: RecyclerView
  get() = findViewByIdCached(this, R.id.recycler_view, androidx.recyclerview.widget.RecyclerView::class.java)

private inline val AndroidExtensionsBase.pre_btn: ImageButton
  get() = findViewByIdCached(this, R.id.pre_btn, android.widget.ImageButton::class.java)

private inline val AndroidExtensionsBase.next_btn: ImageButton
  get() = findViewByIdCached(this, R.id.next_btn, android.widget.ImageButton::class.java)

private inline val AndroidExtensionsBase.tv_all: TextView
  get() = findViewByIdCached(this, R.id.tv_all, android.widget.TextView::class.java)

private inline val AndroidExtensionsBase.iv_landscape: ImageView
  get() = findViewByIdCached(this, R.id.iv_landscape, android.widget.ImageView::class.java)

private inline val AndroidExtensionsBase.close_btn: ImageButton
  get() = findViewByIdCached(this, R.id.close_btn, android.widget.ImageButton::class.java)

/**
 * Typed as plain View, so callers get only View members, and the class argument must stay
 * android.view.View to match the declared type.
 */
private inline val AndroidExtensionsBase.divider: View
  get() = findViewByIdCached(this, R.id.divider, android.view.View::class.java)

private inline val AndroidExtensionsBase.iv_empty: ImageView
  get() = findViewByIdCached(this, R.id.iv_empty, android.widget.ImageView::class.java)

private inline val AndroidExtensionsBase.tv_empty_hit: TextView
  get() = findViewByIdCached(this, R.id.tv_empty_hit, android.widget.TextView::class.java)

/**
 * empty_view is a ConstraintLayout Group, which draws nothing itself, and a change to its
 * visibility is applied to the views the Group references in the layout.
 */
private inline val AndroidExtensionsBase.empty_view: Group
  get() = findViewByIdCached(this, R.id.empty_view, androidx.constraintlayout.widget.Group::class.java)

private inline val AndroidExtensionsBase.btn_retry: Button
  get() = findViewByIdCached(this, R.id.btn_retry, android.widget.Button::class.java)

private inline val AndroidExtensionsBase.m_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.m_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

private inline val AndroidExtensionsBase.m_toolbar: MaterialToolbar
  get() = findViewByIdCached(this, R.id.m_toolbar, com.google.android.material.appbar.MaterialToolbar::class.java)

/**
 * Each Activity getter repeats the cast on every read. The private getter it reaches is the same
 * one reached by the Fragment getter of that name, so both receivers share one id per view.
 */
public val Activity.iv_edit: ImageView
  get() = (this as AndroidExtensionsBase).iv_edit

public val Activity.ll_toolbar_right: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_toolbar_right

public val Activity.recycler_view: RecyclerView
  get() = (this as AndroidExtensionsBase).recycler_view

public val Activity.pre_btn: ImageButton
  get() = (this as AndroidExtensionsBase).pre_btn

public val Activity.next_btn: ImageButton
  get() = (this as AndroidExtensionsBase).next_btn

public val Activity.tv_all: TextView
  get() = (this as AndroidExtensionsBase).tv_all

public val Activity.iv_landscape: ImageView
  get() = (this as AndroidExtensionsBase).iv_landscape

public val Activity.close_btn: ImageButton
  get() = (this as AndroidExtensionsBase).close_btn

public val Activity.divider: View
  get() = (this as AndroidExtensionsBase).divider

public val Activity.iv_empty: ImageView
  get() = (this as AndroidExtensionsBase).iv_empty

public val Activity.tv_empty_hit: TextView
  get() = (this as AndroidExtensionsBase).tv_empty_hit

public val Activity.empty_view: Group
  get() = (this as AndroidExtensionsBase).empty_view

public val Activity.btn_retry: Button
  get() = (this as AndroidExtensionsBase).btn_retry

public val Activity.m_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).m_appbar

public val Activity.m_toolbar: MaterialToolbar
  get() = (this as AndroidExtensionsBase).m_toolbar

/**
 * The Fragment getters mirror the Activity ones name for name. A Fragment that reads these is
 * itself cast to AndroidExtensionsBase, not its host Activity.
 */
public val Fragment.iv_edit: ImageView
  get() = (this as AndroidExtensionsBase).iv_edit

public val Fragment.ll_toolbar_right: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_toolbar_right

public val Fragment.recycler_view: RecyclerView
  get() = (this as AndroidExtensionsBase).recycler_view

public val Fragment.pre_btn: ImageButton
  get() = (this as AndroidExtensionsBase).pre_btn

public val Fragment.next_btn: ImageButton
  get() = (this as AndroidExtensionsBase).next_btn

public val Fragment.tv_all: TextView
  get() = (this as AndroidExtensionsBase).tv_all

public val Fragment.iv_landscape: ImageView
  get() = (this as AndroidExtensionsBase).iv_landscape

public val Fragment.close_btn: ImageButton
  get() = (this as AndroidExtensionsBase).close_btn

public val Fragment.divider: View
  get() = (this as AndroidExtensionsBase).divider

public val Fragment.iv_empty: ImageView
  get() = (this as AndroidExtensionsBase).iv_empty

public val Fragment.tv_empty_hit: TextView
  get() = (this as AndroidExtensionsBase).tv_empty_hit

public val Fragment.empty_view: Group
  get() = (this as AndroidExtensionsBase).empty_view

public val Fragment.btn_retry: Button
  get() = (this as AndroidExtensionsBase).btn_retry

public val Fragment.m_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).m_appbar

/**
 * This is the last of the fifteen pairs. The Activity and Fragment lists must stay in step with
 * the private getters, since a private getter without a public one cannot be reached from outside
 * this file.
 */
public val Fragment.m_toolbar: MaterialToolbar
  get() = (this as AndroidExtensionsBase).m_toolbar
