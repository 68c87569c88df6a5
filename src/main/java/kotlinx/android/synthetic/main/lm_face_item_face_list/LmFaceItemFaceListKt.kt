/*
 * Gives typed access to six views of a face list item on Activity and Fragment receivers: a select
 * image, a plain View named line, a row layout and three text fields. Private inline getters call
 * findViewByIdCached on AndroidExtensionsBase. Each public getter casts its receiver to that type
 * and reads the matching private one. No View-receiver variants are declared here.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

private inline val AndroidExtensionsBase.iv_select: ImageView
  get() = findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

/**
 * Looked up with View::class.java, so callers get only the base View API.
 */
private inline val AndroidExtensionsBase.line: View
  get() = findViewByIdCached(this, R.id.line, View::class.java)

private inline val AndroidExtensionsBase.ll_item_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_item_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.remove_face: TextView
  get() = findViewByIdCached(this, R.id.remove_face, TextView::class.java)

private inline val AndroidExtensionsBase.tv_face_name: TextView
  get() = findViewByIdCached(this, R.id.tv_face_name, TextView::class.java)

private inline val AndroidExtensionsBase.tv_face_status: TextView
  get() = findViewByIdCached(this, R.id.tv_face_status, TextView::class.java)

/**
 * This getter is public and not inline, because it reads a private inline getter. The as cast
 * throws ClassCastException for an Activity that is not an AndroidExtensionsBase.
 */
public val Activity.iv_select: ImageView
  get() = (this as AndroidExtensionsBase).iv_select

public val Activity.line: View
  get() = (this as AndroidExtensionsBase).line

public val Activity.ll_item_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_item_layout

public val Activity.remove_face: TextView
  get() = (this as AndroidExtensionsBase).remove_face

public val Activity.tv_face_name: TextView
  get() = (this as AndroidExtensionsBase).tv_face_name

public val Activity.tv_face_status: TextView
  get() = (this as AndroidExtensionsBase).tv_face_status

/**
 * Here the Fragment itself is passed as the AndroidExtensionsBase receiver, under the same cast
 * rule as the Activity getters.
 */
public val Fragment.iv_select: ImageView
  get() = (this as AndroidExtensionsBase).iv_select

public val Fragment.line: View
  get() = (this as AndroidExtensionsBase).line

public val Fragment.ll_item_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_item_layout

public val Fragment.remove_face: TextView
  get() = (this as AndroidExtensionsBase).remove_face

public val Fragment.tv_face_name: TextView
  get() = (this as AndroidExtensionsBase).tv_face_name

public val Fragment.tv_face_status: TextView
  get() = (this as AndroidExtensionsBase).tv_face_status
