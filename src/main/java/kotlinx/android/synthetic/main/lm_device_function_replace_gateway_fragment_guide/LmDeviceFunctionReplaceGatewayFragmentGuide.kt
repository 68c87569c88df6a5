/*
 * Exposes the title_bar, tv_next and tv_title views as extension properties on Activity and
 * Fragment. Each read looks the view up again by R.id constant and expected class through
 * AndroidExtensionsBase.findViewByIdCached. The receiver is passed both as the call target and as
 * the first argument, so the host Activity or Fragment must itself implement
 * AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_guide

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.drabevan.sdk.device.function.R
import com.hjq.bar.TitleBar
import com.cytavel.kace.AndroidExtensionsBase

private val AndroidExtensionsBase.title_bar: TitleBar
get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val AndroidExtensionsBase.tv_next: TextView
get() = findViewByIdCached(this, R.id.tv_next, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast is checked only at run time: any Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException on the first read of the property.
 */
val Activity.title_bar: TitleBar
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Activity.tv_next: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_next, TextView::class.java)

val Activity.tv_title: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Fragment.title_bar: TitleBar
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Fragment.tv_next: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_next, TextView::class.java)

val Fragment.tv_title: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
