/*
 * Exposes six child views by resource id on Activity and Fragment receivers, routed through
 * AndroidExtensionsBase. Private inline getters call findViewByIdCached with the receiver, the id
 * and the expected class. The public getters for each receiver type cast to AndroidExtensionsBase
 * and delegate to those private getters. The same names also exist in the .view package for View
 * receivers, so the import decides which set a caller gets.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_content

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

private inline val AndroidExtensionsBase.checkbox: CheckBox
  get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private inline val AndroidExtensionsBase.fl_icon: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_icon, FrameLayout::class.java)

private inline val AndroidExtensionsBase.iv_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_status: ImageView
  get() = findViewByIdCached(this, R.id.iv_status, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_count: TextView
  get() = findViewByIdCached(this, R.id.tv_count, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * This getter is not inline, because a public inline getter may not call the private inline one
 * above. The as cast throws ClassCastException when the Activity is not an AndroidExtensionsBase.
 */
public val Activity.checkbox: CheckBox
  get() = (this as AndroidExtensionsBase).checkbox

public val Activity.fl_icon: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_icon

public val Activity.iv_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_icon

public val Activity.iv_status: ImageView
  get() = (this as AndroidExtensionsBase).iv_status

public val Activity.tv_count: TextView
  get() = (this as AndroidExtensionsBase).tv_count

public val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

/**
 * The Fragment getters follow the same cast rule, so a Fragment that is not an
 * AndroidExtensionsBase fails on every read.
 */
public val Fragment.checkbox: CheckBox
  get() = (this as AndroidExtensionsBase).checkbox

public val Fragment.fl_icon: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_icon

public val Fragment.iv_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_icon

public val Fragment.iv_status: ImageView
  get() = (this as AndroidExtensionsBase).iv_status

public val Fragment.tv_count: TextView
  get() = (this as AndroidExtensionsBase).tv_count

public val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title
