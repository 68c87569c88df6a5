/*
 * Exposes the views of the lm_device_function_dialog_bottom_text_content layout as typed Activity
 * and Fragment properties, with the same cast-then-delegate shape. Each public getter casts to
 * AndroidExtensionsBase and defers to a private inline property. That property calls
 * findViewByIdCached with the resource id and the expected class.
 */
@file:JvmName("LmDeviceFunctionDialogBottomTextContentKt")

package kotlinx.android.synthetic.main.lm_device_function_dialog_bottom_text_content

import android.app.Activity
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * This package and the matter_information package both read R.id.tv_title from the same R class.
 * Either import therefore resolves to the same id, and the two packages differ only in which other
 * names they offer.
 */
public val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

/**
 * If the Fragment receiver does not implement AndroidExtensionsBase, this cast throws
 * ClassCastException.
 */
public val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

private inline val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.tv_desc: TextView
  get() = (this as AndroidExtensionsBase).tv_desc

public val Fragment.tv_desc: TextView
  get() = (this as AndroidExtensionsBase).tv_desc

private inline val AndroidExtensionsBase.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Activity.tv_content: TextView
  get() = (this as AndroidExtensionsBase).tv_content

public val Fragment.tv_content: TextView
  get() = (this as AndroidExtensionsBase).tv_content

private inline val AndroidExtensionsBase.tv_content: TextView
  get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Activity.tv_cancel: TextView
  get() = (this as AndroidExtensionsBase).tv_cancel

public val Fragment.tv_cancel: TextView
  get() = (this as AndroidExtensionsBase).tv_cancel

private inline val AndroidExtensionsBase.tv_cancel: TextView
  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Activity.tv_confirm: TextView
  get() = (this as AndroidExtensionsBase).tv_confirm

public val Fragment.tv_confirm: TextView
  get() = (this as AndroidExtensionsBase).tv_confirm

private inline val AndroidExtensionsBase.tv_confirm: TextView
  get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

public val Activity.space_between_btn: Space
  get() = (this as AndroidExtensionsBase).space_between_btn

public val Fragment.space_between_btn: Space
  get() = (this as AndroidExtensionsBase).space_between_btn

/**
 * Like every helper in this file, this property is private and inline, so the two public getters
 * above carry its body instead of calling it.
 */
private inline val AndroidExtensionsBase.space_between_btn: Space
  get() = findViewByIdCached(this, R.id.space_between_btn, Space::class.java)
