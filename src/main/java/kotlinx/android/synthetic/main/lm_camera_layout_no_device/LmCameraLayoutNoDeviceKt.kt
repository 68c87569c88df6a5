/*
 * Exposes the no-device layout's button, image and two text views as properties on Activity and
 * Fragment. The private getters on AndroidExtensionsBase do the lookup by passing the receiver,
 * the id and the expected class to findViewByIdCached. The public getters only cast their receiver
 * and delegate to the private getter of the same name.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_no_device

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.btn_no_device: Button
  get() = findViewByIdCached(this, R.id.btn_no_device, Button::class.java)

private val AndroidExtensionsBase.iv_no_device: ImageView
  get() = findViewByIdCached(this, R.id.iv_no_device, ImageView::class.java)

private val AndroidExtensionsBase.tv_no_device_h5: TextView
  get() = findViewByIdCached(this, R.id.tv_no_device_h5, TextView::class.java)

private val AndroidExtensionsBase.tv_no_device_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_no_device_tips, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity is not an AndroidExtensionsBase, so these
 * getters only work on activities of that type.
 */
public val Activity.btn_no_device: Button
  get() = (this as AndroidExtensionsBase).btn_no_device

public val Activity.iv_no_device: ImageView
  get() = (this as AndroidExtensionsBase).iv_no_device

public val Activity.tv_no_device_h5: TextView
  get() = (this as AndroidExtensionsBase).tv_no_device_h5

public val Activity.tv_no_device_tips: TextView
  get() = (this as AndroidExtensionsBase).tv_no_device_tips

/**
 * The same rule applies here: the Fragment must be an AndroidExtensionsBase, or the cast fails.
 */
public val Fragment.btn_no_device: Button
  get() = (this as AndroidExtensionsBase).btn_no_device

public val Fragment.iv_no_device: ImageView
  get() = (this as AndroidExtensionsBase).iv_no_device

public val Fragment.tv_no_device_h5: TextView
  get() = (this as AndroidExtensionsBase).tv_no_device_h5

public val Fragment.tv_no_device_tips: TextView
  get() = (this as AndroidExtensionsBase).tv_no_device_tips
