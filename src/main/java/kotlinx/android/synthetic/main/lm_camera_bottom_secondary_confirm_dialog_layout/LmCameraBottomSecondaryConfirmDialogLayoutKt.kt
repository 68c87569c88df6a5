/*
 * Exposes the views of the lm_camera_bottom_secondary_confirm_dialog_layout layout as typed
 * extension properties, so a screen reads tv_title or tv_confirm instead of calling findViewById
 * itself. Each Activity or Fragment property casts its host to AndroidExtensionsBase and calls
 * findViewByIdCached with that host, an id from the camera module's R class and the class the
 * property returns. Nothing is stored in this file, so every read repeats the call. The host must
 * implement AndroidExtensionsBase, or the first read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_secondary_confirm_dialog_layout

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These private variants resolve the same ids with the extension receiver passed as its own host,
 * and being private they cannot be reached from outside this file.
 */
private val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val AndroidExtensionsBase.tv_content: TextView
  get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.tv_confirm: TextView
  get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val AndroidExtensionsBase.tv_cancel: TextView
  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.cl: LinearLayout
  get() = findViewByIdCached(this, R.id.cl, LinearLayout::class.java)

public val Activity.tv_title: TextView
  get() {
      // The cast is unchecked at compile time; an Activity that does not implement
      // AndroidExtensionsBase fails here with ClassCastException before any lookup happens.
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }

public val Activity.tv_content: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
  }

public val Activity.tv_confirm: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
  }

public val Activity.tv_cancel: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
  }

public val Activity.cl: LinearLayout
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.cl, LinearLayout::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
      // R.id.tv_title is the same constant whether it is read from an Activity or a Fragment; only
      // the host handed to findViewByIdCached differs.
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }

public val Fragment.tv_content: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
  }

public val Fragment.tv_confirm: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
  }

public val Fragment.tv_cancel: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
  }

public val Fragment.cl: LinearLayout
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.cl, LinearLayout::class.java)
  }
