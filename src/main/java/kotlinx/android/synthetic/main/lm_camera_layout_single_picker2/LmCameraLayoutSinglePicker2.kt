/*
 * Exposes this layout's two views as typed properties on Activity and Fragment. Each public getter
 * casts its receiver to AndroidExtensionsBase, which hands the call to a private property of the
 * same name that calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_picker2

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drabevan.module.camera.R
import com.itheima.wheelpicker.WheelPicker
import com.cytavel.kace.AndroidExtensionsBase

private val AndroidExtensionsBase.picker_single: WheelPicker
  get() = findViewByIdCached(this, R.id.picker_single, WheelPicker::class.java)

private val AndroidExtensionsBase.tv_label: TextView
  get() = findViewByIdCached(this, R.id.tv_label, TextView::class.java)

/**
 * The cast throws ClassCastException unless the Activity implements AndroidExtensionsBase, and
 * after the cast the private getter is chosen rather than this one.
 */
public val Activity.picker_single: WheelPicker
  get() = (this as AndroidExtensionsBase).picker_single

public val Activity.tv_label: TextView
  get() = (this as AndroidExtensionsBase).tv_label

public val Fragment.picker_single: WheelPicker
  get() = (this as AndroidExtensionsBase).picker_single

public val Fragment.tv_label: TextView
  get() = (this as AndroidExtensionsBase).tv_label
