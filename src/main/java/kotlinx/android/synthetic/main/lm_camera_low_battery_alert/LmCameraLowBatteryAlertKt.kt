/*
 * Gives Activity and Fragment receivers nullable accessors for the low-battery alert's confirm
 * button, image and content text. Each public getter casts its receiver to AndroidExtensionsBase
 * and hands off to a private inline getter that calls findViewByIdCached with the id and class. As
 * a result, every Activity or Fragment using these accessors must implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_low_battery_alert

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Activity.btn_confirm: Button?
  get() = (this as AndroidExtensionsBase).btn_confirm

/**
 * This is an unconditional as-cast, so a Fragment that does not implement AndroidExtensionsBase
 * throws ClassCastException here instead of yielding null.
 */
public val Fragment.btn_confirm: Button?
  get() = (this as AndroidExtensionsBase).btn_confirm

/**
 * Because this getter is private and inline, its body is copied into both public getters, and the
 * id and class only need to be stated once.
 */
private val AndroidExtensionsBase.btn_confirm: Button?
  inline get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

public val Activity.iv_alert_image: ImageView?
  get() = (this as AndroidExtensionsBase).iv_alert_image

public val Fragment.iv_alert_image: ImageView?
  get() = (this as AndroidExtensionsBase).iv_alert_image

private val AndroidExtensionsBase.iv_alert_image: ImageView?
  inline get() = findViewByIdCached(this, R.id.iv_alert_image, ImageView::class.java)

public val Activity.tv_alert_content: TextView?
  get() = (this as AndroidExtensionsBase).tv_alert_content

public val Fragment.tv_alert_content: TextView?
  get() = (this as AndroidExtensionsBase).tv_alert_content

private val AndroidExtensionsBase.tv_alert_content: TextView?
  inline get() = findViewByIdCached(this, R.id.tv_alert_content, TextView::class.java)
