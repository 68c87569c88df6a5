package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_result_state

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.bar.TitleBar
import com.cytavel.kace.AndroidExtensionsBase

/**
 * The private getters take AndroidExtensionsBase directly, so they need no cast.
 */
private val AndroidExtensionsBase.iv_loading: ImageView
get() = findViewByIdCached(this, 2131428423, ImageView::class.java)

private val AndroidExtensionsBase.iv_state: ImageView
get() = findViewByIdCached(this, 2131428531, ImageView::class.java)

private val AndroidExtensionsBase.lay_state: FrameLayout
get() = findViewByIdCached(this, 2131428619, FrameLayout::class.java)

private val AndroidExtensionsBase.title_bar: TitleBar
get() = findViewByIdCached(this, 2131429646, TitleBar::class.java)

/**
 * tv_action1 and tv_action2 have consecutive ids, so keep each getter paired with its own id when
 * editing.
 */
private val AndroidExtensionsBase.tv_action1: TextView
get() = findViewByIdCached(this, 2131429801, TextView::class.java)

private val AndroidExtensionsBase.tv_action2: TextView
get() = findViewByIdCached(this, 2131429802, TextView::class.java)

private val AndroidExtensionsBase.tv_content: TextView
get() = findViewByIdCached(this, 2131429872, TextView::class.java)

private val AndroidExtensionsBase.tv_desc: TextView
get() = findViewByIdCached(this, 2131429895, TextView::class.java)

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase.
 * Every Activity getter below has this precondition.
 */
val Activity.iv_loading: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428423, ImageView::class.java)

val Activity.iv_state: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428531, ImageView::class.java)

val Activity.lay_state: FrameLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428619, FrameLayout::class.java)

/**
 * title_bar has the same id and type as the guide layout's title_bar, so star-importing both
 * packages makes the name ambiguous where it is used.
 */
val Activity.title_bar: TitleBar
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429646, TitleBar::class.java)

val Activity.tv_action1: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429801, TextView::class.java)

val Activity.tv_action2: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429802, TextView::class.java)

val Activity.tv_content: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429872, TextView::class.java)

val Activity.tv_desc: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429895, TextView::class.java)

/**
 * Fragment getters have the same cast precondition and reuse each name's id and class from the
 * Activity getters.
 */
val Fragment.iv_loading: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428423, ImageView::class.java)

val Fragment.iv_state: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428531, ImageView::class.java)

val Fragment.lay_state: FrameLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428619, FrameLayout::class.java)

val Fragment.title_bar: TitleBar
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429646, TitleBar::class.java)

val Fragment.tv_action1: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429801, TextView::class.java)

val Fragment.tv_action2: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429802, TextView::class.java)

val Fragment.tv_content: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429872, TextView::class.java)

val Fragment.tv_desc: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429895, TextView::class.java)
