/*
 * Exposes eight views of the result-state screen as Activity and Fragment extension properties:
 * the loading and state images, the state container, the title bar, two action labels, content and
 * description. Every getter passes the receiver, an R.id constant and the expected widget class to
 * AndroidExtensionsBase.findViewByIdCached, so the host must implement that type. The private
 * AndroidExtensionsBase variants call the method directly on the receiver and can be seen only
 * inside this file.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_result_state

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.drabevan.sdk.device.function.R
import com.hjq.bar.TitleBar
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Private at top level makes these getters file-scoped. They do not clash with the public Activity
 * and Fragment properties of the same names, because those are separate extensions on other
 * receiver types.
 */
private val AndroidExtensionsBase.iv_loading: ImageView
get() = findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

private val AndroidExtensionsBase.iv_state: ImageView
get() = findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

private val AndroidExtensionsBase.lay_state: FrameLayout
get() = findViewByIdCached(this, R.id.lay_state, FrameLayout::class.java)

private val AndroidExtensionsBase.title_bar: TitleBar
get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val AndroidExtensionsBase.tv_action1: TextView
get() = findViewByIdCached(this, R.id.tv_action1, TextView::class.java)

private val AndroidExtensionsBase.tv_action2: TextView
get() = findViewByIdCached(this, R.id.tv_action2, TextView::class.java)

private val AndroidExtensionsBase.tv_content: TextView
get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.tv_desc: TextView
get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * Activity getters cast before the lookup, so an Activity outside AndroidExtensionsBase fails with
 * ClassCastException on its first property read.
 */
val Activity.iv_loading: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

val Activity.iv_state: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

val Activity.lay_state: FrameLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_state, FrameLayout::class.java)

/**
 * The guide package also declares title_bar for the same receivers. Importing both packages by
 * wildcard into one file makes an unqualified title_bar ambiguous.
 */
val Activity.title_bar: TitleBar
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Activity.tv_action1: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action1, TextView::class.java)

val Activity.tv_action2: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action2, TextView::class.java)

val Activity.tv_content: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

val Activity.tv_desc: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * Fragment getters mirror the Activity ones, and the cast applies to the Fragment itself, not to
 * its host Activity.
 */
val Fragment.iv_loading: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

val Fragment.iv_state: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

val Fragment.lay_state: FrameLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_state, FrameLayout::class.java)

val Fragment.title_bar: TitleBar
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Fragment.tv_action1: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action1, TextView::class.java)

val Fragment.tv_action2: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action2, TextView::class.java)

val Fragment.tv_content: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

val Fragment.tv_desc: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
