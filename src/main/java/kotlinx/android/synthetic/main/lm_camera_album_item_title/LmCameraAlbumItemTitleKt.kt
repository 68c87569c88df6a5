/*
 * Exposes the title item's checkbox and tv_title on Activity and Fragment. Each one casts the
 * receiver to AndroidExtensionsBase and reads a private extension, which calls findViewByIdCached
 * with the id and class. The cast throws ClassCastException if the receiver does not implement
 * AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_title

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The cast makes the call resolve to the private overload. Without it, this.checkbox would resolve
 * to this same getter and recurse.
 */
public val Activity.checkbox: CheckBox
    @JvmName(name = "getCheckbox")
    get() = (this as AndroidExtensionsBase).checkbox

public val Fragment.checkbox: CheckBox
    @JvmName(name = "getCheckbox")
    get() = (this as AndroidExtensionsBase).checkbox

private val AndroidExtensionsBase.checkbox: CheckBox
    @JvmName(name = "getCheckbox")
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

public val Activity.tv_title: TextView
    @JvmName(name = "getTv_title")
    get() = (this as AndroidExtensionsBase).tv_title

public val Fragment.tv_title: TextView
    @JvmName(name = "getTv_title")
    get() = (this as AndroidExtensionsBase).tv_title

private val AndroidExtensionsBase.tv_title: TextView
    @JvmName(name = "getTv_title")
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
