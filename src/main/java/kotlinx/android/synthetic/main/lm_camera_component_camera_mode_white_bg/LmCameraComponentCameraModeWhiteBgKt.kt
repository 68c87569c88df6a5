/*
 * Provides typed widget lookups for Activity and Fragment receivers, covering three Buttons, an
 * ImageView, two ConstraintLayouts and two TextViews, each keyed by an id from the module's R.
 * Each public getter casts its receiver to AndroidExtensionsBase and asks findViewByIdCached for
 * the view, handing over the receiver, the id and the Java class of the declared type, so the
 * result type and the class argument always match. A receiver that does not implement
 * AndroidExtensionsBase makes the cast throw ClassCastException when the property is first read.
 * The private AndroidExtensionsBase copies repeat the same calls under the same names but are
 * reachable only from this file.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_mode_white_bg

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The suppression silences the compiler warning for an extension whose name a member of
 * AndroidExtensionsBase would shadow. Where such a member exists, calls on that type resolve to
 * the member instead.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_cruise: Button
get() = findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_people_tracking: Button
get() = findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_pet_tracking: Button
get() = findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.iv_close: ImageView
get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.root_view: ConstraintLayout
get() = findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.title_bar: ConstraintLayout
get() = findViewByIdCached(this, R.id.title_bar, ConstraintLayout::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.tv_dialog_title: TextView
get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.tv_tips: TextView
get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * No backing field: every read of this property repeats the cast and the findViewByIdCached call,
 * so whether a second read reuses the first result depends on that method.
 */
val Activity.btn_cruise: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

val Activity.btn_people_tracking: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

val Activity.btn_pet_tracking: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

val Activity.iv_close: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

val Activity.root_view: ConstraintLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

val Activity.title_bar: ConstraintLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, ConstraintLayout::class.java)

val Activity.tv_dialog_title: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

val Activity.tv_tips: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Fragment counterpart of the Activity properties above. The overload is chosen by the receiver's
 * static type, so the names do not clash.
 */
val Fragment.btn_cruise: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

val Fragment.btn_people_tracking: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

val Fragment.btn_pet_tracking: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

val Fragment.iv_close: ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

val Fragment.root_view: ConstraintLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

val Fragment.title_bar: ConstraintLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, ConstraintLayout::class.java)

val Fragment.tv_dialog_title: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

val Fragment.tv_tips: TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
