/*
 * Gives an Activity or Fragment typed access to the five views of the camera position choose
 * dialog layout: a FrameLayout container, a RecyclerView and three TextViews. Each public getter
 * casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with it. The private
 * getters on AndroidExtensionsBase make the same call without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_position_choose_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These private forms on AndroidExtensionsBase use the same R.id values as the public Activity and
 * Fragment forms below.
 */
private val AndroidExtensionsBase.dialog_container: FrameLayout
  get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val AndroidExtensionsBase.rv_list: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

private val AndroidExtensionsBase.tv_cancel: TextView
  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.tv_confirm: TextView
  get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Throws ClassCastException if this Activity is not an AndroidExtensionsBase, and every Activity
 * and Fragment getter in this file has that precondition.
 */
public val Activity.dialog_container: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
  }

public val Activity.rv_list: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rv_list, RecyclerView::class.java)
  }

public val Activity.tv_cancel: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
  }

public val Activity.tv_confirm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }

/**
 * The Fragment variants repeat the Activity ones. Because the cast runs on each read, a Fragment
 * receiver is checked again every time one of these properties is read.
 */
public val Fragment.dialog_container: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
  }

public val Fragment.rv_list: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rv_list, RecyclerView::class.java)
  }

public val Fragment.tv_cancel: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
  }

public val Fragment.tv_confirm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }
