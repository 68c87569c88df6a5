/*
 * Exposes the views of the lm_device_function_dialog_bottom_matter_information layout as typed
 * properties on Activity and Fragment. Each public getter casts its receiver to
 * AndroidExtensionsBase and then reads a private inline property of the same name. That property
 * passes the resource id and the expected view class to findViewByIdCached, so callers never write
 * the lookup themselves.
 */
@file:JvmName("LmDeviceFunctionDialogBottomMatterInformationKt")

package kotlinx.android.synthetic.main.lm_device_function_dialog_bottom_matter_information

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * The receiver must implement AndroidExtensionsBase. An Activity that does not will throw
 * ClassCastException at the first access, not at compile time.
 */
public val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

/**
 * The same rule applies to a Fragment: if it does not implement AndroidExtensionsBase, this cast
 * throws ClassCastException.
 */
public val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

/**
 * This property is private and inline, so its body is copied into both public getters above. The
 * Activity and Fragment paths therefore run one identical lookup, keyed by R.id.tv_title and typed
 * as TextView.
 */
private inline val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.tv_subtitle: TextView
  get() = (this as AndroidExtensionsBase).tv_subtitle

public val Fragment.tv_subtitle: TextView
  get() = (this as AndroidExtensionsBase).tv_subtitle

private inline val AndroidExtensionsBase.tv_subtitle: TextView
  get() = findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

public val Activity.tv_desc: TextView
  get() = (this as AndroidExtensionsBase).tv_desc

public val Fragment.tv_desc: TextView
  get() = (this as AndroidExtensionsBase).tv_desc

private inline val AndroidExtensionsBase.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Activity.iv_matter_tech: ImageView
  get() = (this as AndroidExtensionsBase).iv_matter_tech

public val Fragment.iv_matter_tech: ImageView
  get() = (this as AndroidExtensionsBase).iv_matter_tech

private inline val AndroidExtensionsBase.iv_matter_tech: ImageView
  get() = findViewByIdCached(this, R.id.iv_matter_tech, ImageView::class.java)

public val Activity.lay_close: FrameLayout
  get() = (this as AndroidExtensionsBase).lay_close

public val Fragment.lay_close: FrameLayout
  get() = (this as AndroidExtensionsBase).lay_close

private inline val AndroidExtensionsBase.lay_close: FrameLayout
  get() = findViewByIdCached(this, R.id.lay_close, FrameLayout::class.java)

public val Activity.btn_connect: Button
  get() = (this as AndroidExtensionsBase).btn_connect

public val Fragment.btn_connect: Button
  get() = (this as AndroidExtensionsBase).btn_connect

/**
 * Every view here follows the same three-property pattern. Adding a view means repeating all three
 * properties with the new id and class.
 */
private inline val AndroidExtensionsBase.btn_connect: Button
  get() = findViewByIdCached(this, R.id.btn_connect, Button::class.java)
