/*
 * Exposes the check box image, main image, title text and left label view of a position choice
 * item to Activity and Fragment receivers. Each public getter casts the receiver to
 * AndroidExtensionsBase and hands that base, the R.id constant and the wanted class to
 * findViewByIdCached. The requested class sets the return type: two ImageViews, one TextView and
 * one plain View. Properties with the same names on other receivers exist in sibling packages, so
 * the import picks which one a call site uses.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_position_choose_dialog_item_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private and bound to AndroidExtensionsBase, so it needs no cast and cannot be reached outside
 * this file.
 */
private val AndroidExtensionsBase.iv_check_box: ImageView
  get() {
    return findViewByIdCached(this,R.id.iv_check_box, ImageView::class.java);
  }

private val AndroidExtensionsBase.iv_image: ImageView
  get() {
    return findViewByIdCached(this,R.id.iv_image, ImageView::class.java);
  }

private val AndroidExtensionsBase.tv_title: TextView
  get() {
    return findViewByIdCached(this,R.id.tv_title, TextView::class.java);
  }

/**
 * Requested as plain View, so callers get only base View behavior, such as visibility or
 * background, without casting.
 */
private val AndroidExtensionsBase.view_left_label: View
  get() {
    return findViewByIdCached(this,R.id.view_left_label, View::class.java);
  }

public val Activity.iv_check_box: ImageView
  get() {
    // The cast throws ClassCastException for an Activity that is not an AndroidExtensionsBase,
    // before any id lookup runs.
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.iv_check_box, ImageView::class.java);
  }

public val Activity.iv_image: ImageView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.iv_image, ImageView::class.java);
  }

public val Activity.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.tv_title, TextView::class.java);
  }

public val Activity.view_left_label: View
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.view_left_label, View::class.java);
  }

/**
 * A Fragment receiver must also be an AndroidExtensionsBase; the lookup then goes through the same
 * base call as the Activity form.
 */
public val Fragment.iv_check_box: ImageView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.iv_check_box, ImageView::class.java);
  }

public val Fragment.iv_image: ImageView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.iv_image, ImageView::class.java);
  }

public val Fragment.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.tv_title, TextView::class.java);
  }

/**
 * Like the Activity variant, this returns the label as a bare View, so any narrower type needs a
 * cast by the caller.
 */
public val Fragment.view_left_label: View
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.view_left_label, View::class.java);
  }
