/*
 * Gives activities and fragments typed properties for nine view ids from the camera more-setting
 * layout. Each public getter casts its receiver to AndroidExtensionsBase and then reads a private
 * inline extension of the same name. That extension calls findViewByIdCached with the receiver,
 * the id and the expected view class. These properties hold no value of their own, so every read
 * runs that call again.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_camera_more_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Private, so only the wrappers below in this file can call it. Because it is inline, its getter
 * body is copied into each wrapper, which turns each wrapper into a direct findViewByIdCached call
 * on the wrapper's own receiver.
 */
private inline val AndroidExtensionsBase.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val AndroidExtensionsBase.ll_toolbar_right: FrameLayout
  get() = findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)

private inline val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val AndroidExtensionsBase.recycler_view: RecyclerView
  get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private inline val AndroidExtensionsBase.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val AndroidExtensionsBase.title_bar_line: View
  get() = findViewByIdCached(this, R.id.title_bar_line, View::class.java)

private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val AndroidExtensionsBase.tv_commit: TextView
  get() = findViewByIdCached(this, R.id.tv_commit, TextView::class.java)

/**
 * The as cast throws ClassCastException when the activity does not implement
 * AndroidExtensionsBase, so every Activity property here requires that type. After the cast the
 * static type is AndroidExtensionsBase, so the name resolves to the private extension above rather
 * than back to this getter.
 */
public val Activity.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

public val Activity.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

public val Activity.ll_toolbar_right: FrameLayout
  get() = (this as AndroidExtensionsBase).ll_toolbar_right

public val Activity.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

public val Activity.recycler_view: RecyclerView
  get() = (this as AndroidExtensionsBase).recycler_view

public val Activity.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

public val Activity.title_bar_line: View
  get() = (this as AndroidExtensionsBase).title_bar_line

public val Activity.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Activity.tv_commit: TextView
  get() = (this as AndroidExtensionsBase).tv_commit

/**
 * The Fragment versions mirror the Activity ones id for id, and the fragment must likewise
 * implement AndroidExtensionsBase or the cast throws.
 */
public val Fragment.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

public val Fragment.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

public val Fragment.ll_toolbar_right: FrameLayout
  get() = (this as AndroidExtensionsBase).ll_toolbar_right

public val Fragment.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

public val Fragment.recycler_view: RecyclerView
  get() = (this as AndroidExtensionsBase).recycler_view

public val Fragment.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

public val Fragment.title_bar_line: View
  get() = (this as AndroidExtensionsBase).title_bar_line

public val Fragment.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Fragment.tv_commit: TextView
  get() = (this as AndroidExtensionsBase).tv_commit
