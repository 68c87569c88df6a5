/*
 * Gives typed, nullable access to eighteen views of one layout through extension properties keyed
 * by R.id constants. Each view name is declared three times: a private form on
 * AndroidExtensionsBase, and public inline forms on Activity and on Fragment. Every form resolves
 * the view the same way. It calls findViewByIdCached on an AndroidExtensionsBase, passing the
 * receiver, the id and the expected view class. No state is held here, and each property read
 * makes a fresh call, so a value is only as current as that lookup returns. The Activity and
 * Fragment forms need the receiver to also be an AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_show_pairing_code

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.drabevan.sdk.device.function.R
import com.hjq.bar.TitleBar
import com.cytavel.kace.AndroidExtensionsBase

/**
 * This group applies when the receiver's static type is AndroidExtensionsBase. The receiver is
 * passed both as the object invoked and as its first argument. Being private, these properties are
 * visible only in this file, and a public inline getter may not reference private declarations.
 * That is why the Activity and Fragment forms repeat the findViewByIdCached call instead of
 * delegating to these.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.iv_copy: ImageView? get() = findViewByIdCached(this, R.id.iv_copy, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.iv_loading: ImageView? get() = findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

/**
 * The class argument fixes the declared result type of each property. It must agree with the view
 * type the layout actually uses for that id.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.iv_matter_brand_info: ImageView? get() = findViewByIdCached(this, R.id.iv_matter_brand_info, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.iv_pairing_code: ImageView? get() = findViewByIdCached(this, R.id.iv_pairing_code, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.iv_save_img: ImageView? get() = findViewByIdCached(this, R.id.iv_save_img, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.lay_copy_code: LinearLayout? get() = findViewByIdCached(this, R.id.lay_copy_code, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.lay_err_msg: LinearLayout? get() = findViewByIdCached(this, R.id.lay_err_msg, LinearLayout::class.java)

/**
 * The property name follows the R.id constant exactly. Renaming one without the other stops this
 * file from compiling. This is the only view typed as a RelativeLayout; all the other containers
 * are LinearLayout.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.lay_paring_code_area: RelativeLayout? get() = findViewByIdCached(this, R.id.lay_paring_code_area, RelativeLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.lay_save_code: LinearLayout? get() = findViewByIdCached(this, R.id.lay_save_code, LinearLayout::class.java)

/**
 * Typed as the TitleBar widget imported from com.hjq.bar rather than a platform view. Code reading
 * it can therefore use TitleBar members directly once the value is null-checked.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.title_bar: TitleBar? get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.tv_copy: TextView? get() = findViewByIdCached(this, R.id.tv_copy, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.tv_err_msg: TextView? get() = findViewByIdCached(this, R.id.tv_err_msg, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.tv_loading: TextView? get() = findViewByIdCached(this, R.id.tv_loading, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.tv_matter_hint: TextView? get() = findViewByIdCached(this, R.id.tv_matter_hint, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.tv_pairing_code: TextView? get() = findViewByIdCached(this, R.id.tv_pairing_code, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.tv_refresh_code: TextView? get() = findViewByIdCached(this, R.id.tv_refresh_code, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.tv_save_img: TextView? get() = findViewByIdCached(this, R.id.tv_save_img, TextView::class.java)

/**
 * Last of the private forms. The same eighteen names, in the same order, are repeated below for
 * each public receiver type.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
private val AndroidExtensionsBase.tv_time_of_validity: TextView? get() = findViewByIdCached(this, R.id.tv_time_of_validity, TextView::class.java)

/**
 * The cast (this as AndroidExtensionsBase) is checked only at run time. An Activity that does not
 * implement AndroidExtensionsBase throws ClassCastException on the first read, before any lookup
 * happens. Because the getter is inline, its body is copied into each caller. Changing the id,
 * type or call here takes effect only where callers are recompiled.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.iv_copy: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_copy, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.iv_loading: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.iv_matter_brand_info: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_matter_brand_info, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.iv_pairing_code: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_pairing_code, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.iv_save_img: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_save_img, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.lay_copy_code: LinearLayout? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_copy_code, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.lay_err_msg: LinearLayout? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_err_msg, LinearLayout::class.java)

/**
 * Same RelativeLayout typing as the private form. The Activity, Fragment and private versions of
 * one name must stay consistent by hand, since nothing links them.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.lay_paring_code_area: RelativeLayout? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_paring_code_area, RelativeLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.lay_save_code: LinearLayout? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_save_code, LinearLayout::class.java)

/**
 * Outside this file only the Activity and Fragment forms are visible. Code whose receiver is
 * statically an Activity subclass therefore resolves to this version of title_bar.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.title_bar: TitleBar? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.tv_copy: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_copy, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.tv_err_msg: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_err_msg, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.tv_loading: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_loading, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.tv_matter_hint: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_matter_hint, TextView::class.java)

/**
 * The result is nullable, so callers must handle null, for instance with ?. before setting text or
 * listeners. The type system does not guarantee the view is present.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.tv_pairing_code: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_pairing_code, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.tv_refresh_code: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_refresh_code, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.tv_save_img: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save_img, TextView::class.java)

/**
 * Ends the Activity group. Every entry in it has the same shape: cast, lookup by id, expected
 * class.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Activity.tv_time_of_validity: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_time_of_validity, TextView::class.java)

/**
 * The Fragment forms pass the Fragment itself, not a root view, to findViewByIdCached. Any
 * dependence on whether the fragment's view exists lies inside that method. The same run-time cast
 * applies: a Fragment that is not an AndroidExtensionsBase throws ClassCastException on read.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.iv_copy: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_copy, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.iv_loading: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.iv_matter_brand_info: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_matter_brand_info, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.iv_pairing_code: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_pairing_code, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.iv_save_img: ImageView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_save_img, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.lay_copy_code: LinearLayout? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_copy_code, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.lay_err_msg: LinearLayout? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_err_msg, LinearLayout::class.java)

/**
 * Third declaration of lay_paring_code_area, again as a RelativeLayout. A change of container type
 * in the layout needs all three declarations updated together.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.lay_paring_code_area: RelativeLayout? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_paring_code_area, RelativeLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.lay_save_code: LinearLayout? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lay_save_code, LinearLayout::class.java)

/**
 * A Fragment caller gets the TitleBar through this form. The name does not collide with the
 * Activity form, because the receiver types are distinct classes and resolution follows the static
 * receiver type.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.title_bar: TitleBar? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.tv_copy: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_copy, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.tv_err_msg: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_err_msg, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.tv_loading: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_loading, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.tv_matter_hint: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_matter_hint, TextView::class.java)

/**
 * Like every property here, this one has no backing field. Two reads in a row make two calls to
 * findViewByIdCached, so holding the value in a local avoids the repeated lookup.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.tv_pairing_code: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_pairing_code, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.tv_refresh_code: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_refresh_code, TextView::class.java)

@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.tv_save_img: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save_img, TextView::class.java)

/**
 * Last Fragment form. Adding a view to the layout means adding a matching entry to each of the
 * three groups above to keep access uniform across receivers.
 */
@Suppress("NOTHING_TO_INLINE", "unused", "FunctionName")
public inline val Fragment.tv_time_of_validity: TextView? get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_time_of_validity, TextView::class.java)
