/*
 * Gives Activities and Fragments nullable, typed properties for the views of the single-choice
 * item layout: texts, icons, divider views and a ConstraintLayout Group. Every public getter casts
 * its receiver to AndroidExtensionsBase and calls findViewByIdCached with one R.id and the class
 * it should return, so the Activity and Fragment forms of a name resolve the same id. A receiver
 * that does not implement AndroidExtensionsBase makes any getter throw ClassCastException. The
 * same property names are also declared on View in the view package, so the import chosen decides
 * which version a call binds to.
 */
package kotlinx.android.synthetic.main.lm_camera_single_choice_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * For example, activity.tv_title casts activity, passes R.id.tv_title and TextView::class.java,
 * and yields a TextView? that may be null, so call sites need safe calls.
 */
val Activity.tv_title: TextView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title,
      TextView::class.java)

/**
 * Same lookup as the Activity form; the fragment itself is cast, not its host activity.
 */
val Fragment.tv_title: TextView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title,
      TextView::class.java)

val Activity.tv_sub_content: TextView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub_content,
      TextView::class.java)

val Fragment.tv_sub_content: TextView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub_content,
      TextView::class.java)

val Activity.tv_sub_title_suffix: TextView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub_title_suffix,
      TextView::class.java)

val Fragment.tv_sub_title_suffix: TextView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub_title_suffix,
      TextView::class.java)

/**
 * The ImageView getters follow the same pattern; the Class argument fixes the static return type.
 */
val Activity.iv_icon: ImageView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_icon,
      ImageView::class.java)

val Fragment.iv_icon: ImageView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_icon,
      ImageView::class.java)

val Activity.iv_divide_line: ImageView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_divide_line,
      ImageView::class.java)

val Fragment.iv_divide_line: ImageView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_divide_line,
      ImageView::class.java)

val Activity.iv_right: ImageView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_right,
      ImageView::class.java)

val Fragment.iv_right: ImageView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_right,
      ImageView::class.java)

/**
 * Typed only as View, so callers get no widget-specific API without a further cast.
 */
val Activity.pole_left: View?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pole_left,
      View::class.java)

val Fragment.pole_left: View?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pole_left,
      View::class.java)

val Activity.sub_divider: View?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sub_divider,
      View::class.java)

val Fragment.sub_divider: View?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sub_divider,
      View::class.java)

/**
 * Typed as a ConstraintLayout Group, which references other views by id rather than containing
 * them.
 */
val Activity.group_sub_divider: Group?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.group_sub_divider,
      Group::class.java)

val Fragment.group_sub_divider: Group?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.group_sub_divider,
      Group::class.java)

private val AndroidExtensionsBase.tv_title: TextView?
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val AndroidExtensionsBase.tv_sub_content: TextView?
  get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

private val AndroidExtensionsBase.tv_sub_title_suffix: TextView?
  get() = findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

private val AndroidExtensionsBase.iv_icon: ImageView?
  get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val AndroidExtensionsBase.iv_divide_line: ImageView?
  get() = findViewByIdCached(this, R.id.iv_divide_line, ImageView::class.java)

private val AndroidExtensionsBase.iv_right: ImageView?
  get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

private val AndroidExtensionsBase.pole_left: View?
  get() = findViewByIdCached(this, R.id.pole_left, View::class.java)

private val AndroidExtensionsBase.sub_divider: View?
  get() = findViewByIdCached(this, R.id.sub_divider, View::class.java)

private val AndroidExtensionsBase.group_sub_divider: Group?
  get() = findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)
