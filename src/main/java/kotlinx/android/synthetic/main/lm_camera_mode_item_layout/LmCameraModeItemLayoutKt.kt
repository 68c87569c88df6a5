/*
 * Gives Activity and Fragment receivers nullable accessors for the mode item's button, label image
 * and portrait bottom controller. Each public getter casts its receiver to AndroidExtensionsBase,
 * which throws ClassCastException if the receiver does not implement it. The getter then delegates
 * to a private inline getter that calls findViewByIdCached with the id and expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_item_layout

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Activity.btn_mode: Button?
  get() = (this as AndroidExtensionsBase).btn_mode

public val Fragment.btn_mode: Button?
  get() = (this as AndroidExtensionsBase).btn_mode

private val AndroidExtensionsBase.btn_mode: Button?
  inline get() = findViewByIdCached(this, R.id.btn_mode, Button::class.java)

public val Activity.iv_label: ImageView?
  get() = (this as AndroidExtensionsBase).iv_label

public val Fragment.iv_label: ImageView?
  get() = (this as AndroidExtensionsBase).iv_label

private val AndroidExtensionsBase.iv_label: ImageView?
  inline get() = findViewByIdCached(this, R.id.iv_label, ImageView::class.java)

/**
 * Typed as LinearLayout. If the class argument in the private getter changes, the return types of
 * all three accessors must change with it.
 */
public val Activity.portrait_bottom_layout_controller: LinearLayout?
  get() = (this as AndroidExtensionsBase).portrait_bottom_layout_controller

public val Fragment.portrait_bottom_layout_controller: LinearLayout?
  get() = (this as AndroidExtensionsBase).portrait_bottom_layout_controller

/**
 * Because this getter is inline, the Activity and Fragment getters both compile to this same
 * lookup.
 */
private val AndroidExtensionsBase.portrait_bottom_layout_controller: LinearLayout?
  inline get() = findViewByIdCached(this, R.id.portrait_bottom_layout_controller, LinearLayout::class.java)
