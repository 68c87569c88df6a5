/*
 * Gives typed access to the widgets of the camera panel list dialog layout from an Activity or a
 * Fragment, and privately from an AndroidExtensionsBase. Each getter calls findViewByIdCached on
 * an AndroidExtensionsBase, passing that same object as the first argument along with an id from
 * the camera module's R class and the expected widget class. The public Activity and Fragment
 * getters first cast their receiver to AndroidExtensionsBase, so they work only on classes that
 * implement it. The same twelve ids appear in three parallel groups, one per receiver type, and
 * each id keeps the same return type and class literal in all three.
 */
package kotlinx.android.synthetic.main.lm_camera_panel_list_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private and not inline, so usable only inside this file; the implicit receiver is both the
 * object the method is called on and its first argument.
 */
private val AndroidExtensionsBase.btn_bottom: Button
  get() {
    return findViewByIdCached(this, R.id.btn_bottom, Button::class.java)
  }

private val AndroidExtensionsBase.camera_guideline: Guideline
  get() {
    // Guideline comes from ConstraintLayout rather than android.widget, but it is fetched by the
    // same call as the other widgets.
    return findViewByIdCached(this, R.id.camera_guideline, Guideline::class.java)
  }

private val AndroidExtensionsBase.dialog_container: FrameLayout
  get() {
    return findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.iv_add: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_add, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_album_tips: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_album_tips, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_close: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_edit: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)
  }

private val AndroidExtensionsBase.ll_title: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.ll_title, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.refresh: SwipeRefreshLayout
  get() {
    return findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java)
  }

private val AndroidExtensionsBase.rl_list: RecyclerView
  get() {
    return findViewByIdCached(this, R.id.rl_list, RecyclerView::class.java)
  }

private val AndroidExtensionsBase.tv_dialog_title: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_content: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)
  }

/**
 * Shares its JvmName with the Fragment getter below; the two stay distinct on the JVM because
 * their receiver parameter types differ.
 */
@get:JvmName(name = "getBtn_bottom")
public inline val Activity.btn_bottom: Button
  get() {
    // The as cast throws ClassCastException when this Activity does not implement
    // AndroidExtensionsBase; because the getter is inline, the cast runs in the caller's code.
    val base = this as AndroidExtensionsBase
    // base is passed twice, as receiver and as first argument, matching the private getters above.
    return base.findViewByIdCached(base, R.id.btn_bottom, Button::class.java)
  }

@get:JvmName(name = "getCamera_guideline")
public inline val Activity.camera_guideline: Guideline
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.camera_guideline, Guideline::class.java)
  }

@get:JvmName(name = "getDialog_container")
public inline val Activity.dialog_container: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    // dialog_container is typed FrameLayout; changing its widget type means editing this getter,
    // its Fragment twin and the private one.
    return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
  }

@get:JvmName(name = "getIv_add")
public inline val Activity.iv_add: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_add, ImageView::class.java)
  }

@get:JvmName(name = "getIv_album_tips")
public inline val Activity.iv_album_tips: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_album_tips, ImageView::class.java)
  }

@get:JvmName(name = "getIv_close")
public inline val Activity.iv_close: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_close, ImageView::class.java)
  }

@get:JvmName(name = "getIv_edit")
public inline val Activity.iv_edit: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_edit, ImageView::class.java)
  }

@get:JvmName(name = "getLl_title")
public inline val Activity.ll_title: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ll_title, LinearLayout::class.java)
  }

@get:JvmName(name = "getRefresh")
public inline val Activity.refresh: SwipeRefreshLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.refresh, SwipeRefreshLayout::class.java)
  }

@get:JvmName(name = "getRl_list")
public inline val Activity.rl_list: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rl_list, RecyclerView::class.java)
  }

@get:JvmName(name = "getTv_dialog_title")
public inline val Activity.tv_dialog_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_dialog_title, TextView::class.java)
  }

@get:JvmName(name = "getTv_sub_content")
public inline val Activity.tv_sub_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    // Last Activity getter; the Fragment group that follows repeats the same twelve ids in the
    // same order.
    return base.findViewByIdCached(base, R.id.tv_sub_content, TextView::class.java)
  }

/**
 * The receiver is the androidx Fragment, as imported, not android.app.Fragment, so only androidx
 * fragments get these properties.
 */
@get:JvmName(name = "getBtn_bottom")
public inline val Fragment.btn_bottom: Button
  get() {
    // Same cast rule as for Activity: a Fragment subclass that does not implement
    // AndroidExtensionsBase fails here with ClassCastException.
    val base = this as AndroidExtensionsBase
    // The lookup is handed wholly to findViewByIdCached on the fragment itself, with the fragment
    // also as the first argument.
    return base.findViewByIdCached(base, R.id.btn_bottom, Button::class.java)
  }

@get:JvmName(name = "getCamera_guideline")
public inline val Fragment.camera_guideline: Guideline
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.camera_guideline, Guideline::class.java)
  }

@get:JvmName(name = "getDialog_container")
public inline val Fragment.dialog_container: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
  }

@get:JvmName(name = "getIv_add")
public inline val Fragment.iv_add: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_add, ImageView::class.java)
  }

@get:JvmName(name = "getIv_album_tips")
public inline val Fragment.iv_album_tips: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_album_tips, ImageView::class.java)
  }

@get:JvmName(name = "getIv_close")
public inline val Fragment.iv_close: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_close, ImageView::class.java)
  }

@get:JvmName(name = "getIv_edit")
public inline val Fragment.iv_edit: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_edit, ImageView::class.java)
  }

@get:JvmName(name = "getLl_title")
public inline val Fragment.ll_title: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ll_title, LinearLayout::class.java)
  }

@get:JvmName(name = "getRefresh")
public inline val Fragment.refresh: SwipeRefreshLayout
  get() {
    val base = this as AndroidExtensionsBase
    // As with the Activity version, the id, return type and class literal here must match the
    // private and Activity entries for refresh.
    return base.findViewByIdCached(base, R.id.refresh, SwipeRefreshLayout::class.java)
  }

@get:JvmName(name = "getRl_list")
public inline val Fragment.rl_list: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rl_list, RecyclerView::class.java)
  }

@get:JvmName(name = "getTv_dialog_title")
public inline val Fragment.tv_dialog_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_dialog_title, TextView::class.java)
  }

@get:JvmName(name = "getTv_sub_content")
public inline val Fragment.tv_sub_content: TextView
  get() {
    // Final entry of the Fragment group; a view added to the dialog layout would get one entry in
    // each of the three groups to keep them parallel.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_content, TextView::class.java)
  }
