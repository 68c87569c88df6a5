/*
 * Exposes the icon, dot and background ImageViews of the select-color item on a Fragment or
 * Activity. Each one goes through a private AndroidExtensionsBase getter that calls
 * findViewByIdCached with the id and the ImageView class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_dialog_select_color

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These are private and inline, so only the public getters in this file use these bodies, which
 * are copied in at each call.
 */
private inline val AndroidExtensionsBase.iv_icon: ImageView
  get() {
      return findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)
  }

private inline val AndroidExtensionsBase.iv_dot: ImageView
  get() {
      return findViewByIdCached(this, R.id.iv_dot, ImageView::class.java)
  }

private inline val AndroidExtensionsBase.iv_background: ImageView
  get() {
      return findViewByIdCached(this, R.id.iv_background, ImageView::class.java)
  }

/**
 * Each cast fails with ClassCastException when the Fragment is not an AndroidExtensionsBase.
 */
public val Fragment.iv_icon: ImageView
  get() {
      return (this as AndroidExtensionsBase).iv_icon
  }

public val Fragment.iv_dot: ImageView
  get() {
      return (this as AndroidExtensionsBase).iv_dot
  }

public val Fragment.iv_background: ImageView
  get() {
      return (this as AndroidExtensionsBase).iv_background
  }

/**
 * Activities must implement AndroidExtensionsBase too.
 */
public val Activity.iv_icon: ImageView
  get() {
      return (this as AndroidExtensionsBase).iv_icon
  }

public val Activity.iv_dot: ImageView
  get() {
      return (this as AndroidExtensionsBase).iv_dot
  }

public val Activity.iv_background: ImageView
  get() {
      return (this as AndroidExtensionsBase).iv_background
  }
