/*
 * Provides tv_content and tv_dialog_ok of the lm_camera_card_alert_dialog_layout layout as
 * TextView properties on Activity and Fragment. The public getters cast the receiver to
 * AndroidExtensionsBase before calling its findViewByIdCached, so implementing that type is a
 * precondition. The private pair calls the method directly on an AndroidExtensionsBase receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_card_alert_dialog_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.tv_content: TextView
  get() = this.findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private inline val AndroidExtensionsBase.tv_dialog_ok: TextView
  get() = this.findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

/**
 * Throws ClassCastException if this Activity does not implement AndroidExtensionsBase.
 */
public inline val Activity.tv_content: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public inline val Activity.tv_dialog_ok: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

public inline val Fragment.tv_content: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public inline val Fragment.tv_dialog_ok: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)
