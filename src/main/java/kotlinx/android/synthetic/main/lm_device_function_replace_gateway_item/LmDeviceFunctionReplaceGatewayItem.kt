/*
 * Exposes four views of one item layout, an icon, a selection image and two text fields, as typed
 * properties on Activity and Fragment receivers. Each public property casts its receiver to
 * AndroidExtensionsBase, which throws ClassCastException when the receiver does not implement it.
 * It then reads a private inline property that passes the receiver, an R.id constant and the view
 * class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * None of these four names appears among the selection screen's properties, so both packages can
 * be imported together without clashes on the same receiver.
 */
private inline val AndroidExtensionsBase.iv_device_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_device_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_select: ImageView
    get() = findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_device_name: TextView
    get() = findViewByIdCached(this, R.id.tv_device_name, TextView::class.java)

private inline val AndroidExtensionsBase.tv_device_position_name: TextView
    get() = findViewByIdCached(this, R.id.tv_device_position_name, TextView::class.java)

val Activity.iv_device_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_device_icon

val Activity.iv_select: ImageView
    get() = (this as AndroidExtensionsBase).iv_select

val Activity.tv_device_name: TextView
    get() = (this as AndroidExtensionsBase).tv_device_name

val Activity.tv_device_position_name: TextView
    get() = (this as AndroidExtensionsBase).tv_device_position_name

/**
 * Fragment receivers must implement AndroidExtensionsBase too. They share the private getters with
 * the Activity set above.
 */
val Fragment.iv_device_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_device_icon

val Fragment.iv_select: ImageView
    get() = (this as AndroidExtensionsBase).iv_select

val Fragment.tv_device_name: TextView
    get() = (this as AndroidExtensionsBase).tv_device_name

val Fragment.tv_device_position_name: TextView
    get() = (this as AndroidExtensionsBase).tv_device_position_name
