/*
 * Exposes the views of one screen layout as typed properties on Activity and Fragment receivers.
 * Each public property casts its receiver to AndroidExtensionsBase and reads the matching private
 * inline property. That private property passes the receiver, an R.id constant and the expected
 * view class to findViewByIdCached. The Activity and Fragment sets share this one lookup path, so
 * any change to how a view is found belongs in the private properties. The receiver must implement
 * AndroidExtensionsBase at the moment a property is read.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_select

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * Because this getter is inline, its body is copied into each caller, so the public properties
 * below reach findViewByIdCached directly. The receiver is handed over twice, once as the
 * extension receiver and once as the first argument.
 */
private inline val AndroidExtensionsBase.iv_error: ImageView
    get() = findViewByIdCached(this, R.id.iv_error, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_tips: ImageView
    get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

private inline val AndroidExtensionsBase.lay_error: LinearLayout
    get() = findViewByIdCached(this, R.id.lay_error, LinearLayout::class.java)

private inline val AndroidExtensionsBase.lay_list: LinearLayout
    get() = findViewByIdCached(this, R.id.lay_list, LinearLayout::class.java)

private inline val AndroidExtensionsBase.lay_tips: LinearLayout
    get() = findViewByIdCached(this, R.id.lay_tips, LinearLayout::class.java)

private inline val AndroidExtensionsBase.rv_devices: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_devices, RecyclerView::class.java)

private inline val AndroidExtensionsBase.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val AndroidExtensionsBase.tv_error: TextView
    get() = findViewByIdCached(this, R.id.tv_error, TextView::class.java)

private inline val AndroidExtensionsBase.tv_next: TextView
    get() = findViewByIdCached(this, R.id.tv_next, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * If an Activity does not implement AndroidExtensionsBase, this cast throws ClassCastException
 * when the property is read. The cast never produces null, so a missing interface shows up as an
 * exception rather than as an empty view.
 */
val Activity.iv_error: ImageView
    get() = (this as AndroidExtensionsBase).iv_error

val Activity.iv_tips: ImageView
    get() = (this as AndroidExtensionsBase).iv_tips

val Activity.lay_error: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_error

val Activity.lay_list: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_list

val Activity.lay_tips: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_tips

val Activity.rv_devices: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_devices

val Activity.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).title_bar

val Activity.tv_error: TextView
    get() = (this as AndroidExtensionsBase).tv_error

val Activity.tv_next: TextView
    get() = (this as AndroidExtensionsBase).tv_next

val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title

/**
 * Fragment receivers follow the same rule as the Activity set above: the Fragment must implement
 * AndroidExtensionsBase. Each read goes through the private getter again rather than keeping the
 * view in a field here.
 */
val Fragment.iv_error: ImageView
    get() = (this as AndroidExtensionsBase).iv_error

val Fragment.iv_tips: ImageView
    get() = (this as AndroidExtensionsBase).iv_tips

val Fragment.lay_error: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_error

val Fragment.lay_list: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_list

val Fragment.lay_tips: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_tips

val Fragment.rv_devices: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_devices

val Fragment.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).title_bar

val Fragment.tv_error: TextView
    get() = (this as AndroidExtensionsBase).tv_error

val Fragment.tv_next: TextView
    get() = (this as AndroidExtensionsBase).tv_next

val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title
