/*
 * Maps six ImageButton ids (top, bottom, left, right, mode and position buttons) to typed
 * properties on Activity and Fragment. Every public getter casts its receiver to
 * AndroidExtensionsBase and passes itself, the id and ImageButton::class.java to
 * findViewByIdCached, so every result is typed as ImageButton. The receiving Activity or Fragment
 * must implement AndroidExtensionsBase, and the file holds no state of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_component_lg_camera_controller

import android.app.Activity
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These private properties can be called only from this file and only on an AndroidExtensionsBase
 * receiver. The public getters below call findViewByIdCached directly instead of going through
 * them.
 */
private val AndroidExtensionsBase.bottom_btn
  get() = findViewByIdCached(this, R.id.bottom_btn, ImageButton::class.java)

private val AndroidExtensionsBase.left_btn
  get() = findViewByIdCached(this, R.id.left_btn, ImageButton::class.java)

private val AndroidExtensionsBase.mode_btn
  get() = findViewByIdCached(this, R.id.mode_btn, ImageButton::class.java)

private val AndroidExtensionsBase.position_btn
  get() = findViewByIdCached(this, R.id.position_btn, ImageButton::class.java)

private val AndroidExtensionsBase.right_btn
  get() = findViewByIdCached(this, R.id.right_btn, ImageButton::class.java)

private val AndroidExtensionsBase.top_btn
  get() = findViewByIdCached(this, R.id.top_btn, ImageButton::class.java)

/**
 * Every getter here asks for ImageButton. If one of these ids is moved to a different widget type,
 * the class argument passed for it must change to match.
 */
public val Activity.bottom_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_btn, ImageButton::class.java)

public val Activity.left_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.left_btn, ImageButton::class.java)

public val Activity.mode_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mode_btn, ImageButton::class.java)

public val Activity.position_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.position_btn, ImageButton::class.java)

public val Activity.right_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.right_btn, ImageButton::class.java)

public val Activity.top_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.top_btn, ImageButton::class.java)

/**
 * Reading these on a Fragment whose class does not implement AndroidExtensionsBase fails the cast
 * with ClassCastException.
 */
public val Fragment.bottom_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_btn, ImageButton::class.java)

public val Fragment.left_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.left_btn, ImageButton::class.java)

public val Fragment.mode_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mode_btn, ImageButton::class.java)

public val Fragment.position_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.position_btn, ImageButton::class.java)

public val Fragment.right_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.right_btn, ImageButton::class.java)

public val Fragment.top_btn
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.top_btn, ImageButton::class.java)
