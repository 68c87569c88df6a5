/*
 * Exposes the views of a dialog layout as typed extension properties on Activity and Fragment, one
 * per id from the camera module's R class. Each public getter casts its receiver to
 * AndroidExtensionsBase and passes that object, the id and the expected Class to
 * findViewByIdCached. A read therefore works only on a host that implements that interface and
 * whose content holds a view with that id. Extension properties have no backing field, so every
 * read calls the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_receiver_binding_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private versions on AndroidExtensionsBase call findViewByIdCached directly, with no cast. As
 * private top-level declarations, they are visible only inside this file.
 */
private val AndroidExtensionsBase.btnConfirm: Button
  get() = findViewByIdCached(this, R.id.btnConfirm, Button::class.java)

private val AndroidExtensionsBase.dialog_container: FrameLayout
  get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val AndroidExtensionsBase.ivDoorbell: ImageView
  get() = findViewByIdCached(this, R.id.ivDoorbell, ImageView::class.java)

private val AndroidExtensionsBase.tvInstructions: TextView
  get() = findViewByIdCached(this, R.id.tvInstructions, TextView::class.java)

private val AndroidExtensionsBase.tvTitle: TextView
  get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * If the Activity does not implement AndroidExtensionsBase, the cast throws ClassCastException
 * when the property is read, not at compile time.
 */
public val Activity.btnConfirm: Button
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btnConfirm, Button::class.java)

public val Activity.dialog_container: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

public val Activity.ivDoorbell: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivDoorbell, ImageView::class.java)

public val Activity.tvInstructions: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvInstructions, TextView::class.java)

public val Activity.tvTitle: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The cast is applied to the Fragment itself, not its host Activity, so the Fragment class must
 * implement AndroidExtensionsBase.
 */
public val Fragment.btnConfirm: Button
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btnConfirm, Button::class.java)

public val Fragment.dialog_container: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

public val Fragment.ivDoorbell: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivDoorbell, ImageView::class.java)

public val Fragment.tvInstructions: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvInstructions, TextView::class.java)

public val Fragment.tvTitle: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)
