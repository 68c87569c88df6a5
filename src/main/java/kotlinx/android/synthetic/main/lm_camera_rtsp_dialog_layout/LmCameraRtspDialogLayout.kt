/*
 * Exposes the cancel, content and title text views of a dialog layout as TextView properties on
 * Activity and Fragment. Public getters cast the receiver to AndroidExtensionsBase and call
 * findViewByIdCached with the id. Extension properties hold no field, so every read repeats the
 * call.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_dialog_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private versions typed on the receiver skip the cast and are visible only within this file.
 */
private val AndroidExtensionsBase.tv_cancel: TextView
  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.tv_content: TextView
  get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.tv_cancel: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Activity.tv_content: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast targets the Fragment itself and throws ClassCastException when the Fragment does not
 * implement AndroidExtensionsBase.
 */
public val Fragment.tv_cancel: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Fragment.tv_content: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
