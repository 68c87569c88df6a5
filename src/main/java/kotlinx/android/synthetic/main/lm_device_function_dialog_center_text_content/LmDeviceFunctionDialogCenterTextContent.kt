/*
 * Exposes the six views of one dialog layout as typed properties on Activity and Fragment. Each
 * public property casts its receiver to AndroidExtensionsBase and reads a private inline property,
 * which passes the SDK's R id and the expected widget class to findViewByIdCached. The cast fails
 * with ClassCastException if the receiver does not implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_device_function_dialog_center_text_content

import android.app.Activity
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * Cached view lookups shared by the Activity and Fragment accessors below.
 */

private inline val AndroidExtensionsBase.space_between_btn
	get() = findViewByIdCached(this, R.id.space_between_btn, Space::class.java)

/**
 * Being inline, this getter's body is copied into each public accessor, so the Activity and
 * Fragment paths call findViewByIdCached with identical arguments.
 */
private inline val AndroidExtensionsBase.tv_cancel
	get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private inline val AndroidExtensionsBase.tv_confirm
	get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private inline val AndroidExtensionsBase.tv_content
	get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private inline val AndroidExtensionsBase.tv_desc
	get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * View accessors for Activities.
 */

public val Activity.space_between_btn
	get() = (this as AndroidExtensionsBase).space_between_btn

/**
 * The cast uses as rather than as?, so an Activity that is not an AndroidExtensionsBase fails here
 * instead of yielding null.
 */
public val Activity.tv_cancel
	get() = (this as AndroidExtensionsBase).tv_cancel

public val Activity.tv_confirm
	get() = (this as AndroidExtensionsBase).tv_confirm

public val Activity.tv_content
	get() = (this as AndroidExtensionsBase).tv_content

public val Activity.tv_desc
	get() = (this as AndroidExtensionsBase).tv_desc

public val Activity.tv_title
	get() = (this as AndroidExtensionsBase).tv_title

/**
 * View accessors for Fragments.
 */

public val Fragment.space_between_btn
	get() = (this as AndroidExtensionsBase).space_between_btn

/**
 * The Fragment itself, not its host Activity, must implement AndroidExtensionsBase for this cast
 * to succeed.
 */
public val Fragment.tv_cancel
	get() = (this as AndroidExtensionsBase).tv_cancel

public val Fragment.tv_confirm
	get() = (this as AndroidExtensionsBase).tv_confirm

public val Fragment.tv_content
	get() = (this as AndroidExtensionsBase).tv_content

public val Fragment.tv_desc
	get() = (this as AndroidExtensionsBase).tv_desc

public val Fragment.tv_title
	get() = (this as AndroidExtensionsBase).tv_title
