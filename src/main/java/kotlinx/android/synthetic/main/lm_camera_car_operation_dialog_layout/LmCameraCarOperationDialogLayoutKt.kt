/*
 * Gives Activity and Fragment receivers typed access to the views of the
 * lm_camera_car_operation_dialog_layout layout. The public getters cast the receiver to
 * AndroidExtensionsBase, then call its findViewByIdCached with the receiver, an id and the
 * expected class. The private getters make the same call on a receiver that already has that type.
 * Any Activity or Fragment used with these properties must implement AndroidExtensionsBase, or the
 * cast throws ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.lm_camera_car_operation_dialog_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The receiver is passed both as the object the method runs on and as its first argument.
 */
private inline val AndroidExtensionsBase.tv_cancel: TextView
  get() = this.findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private inline val AndroidExtensionsBase.tv_look: TextView
  get() = this.findViewByIdCached(this, R.id.tv_look, TextView::class.java)

private inline val AndroidExtensionsBase.tv_remove: TextView
  get() = this.findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

private inline val AndroidExtensionsBase.tv_remove_from_group: TextView
  get() = this.findViewByIdCached(this, R.id.tv_remove_from_group, TextView::class.java)

public inline val Activity.tv_cancel: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public inline val Activity.tv_look: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_look, TextView::class.java)

public inline val Activity.tv_remove: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

public inline val Activity.tv_remove_from_group: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_remove_from_group, TextView::class.java)

/**
 * The same cast applies to a Fragment, so the Fragment class itself, not its host Activity, must
 * implement AndroidExtensionsBase.
 */
public inline val Fragment.tv_cancel: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public inline val Fragment.tv_look: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_look, TextView::class.java)

public inline val Fragment.tv_remove: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

public inline val Fragment.tv_remove_from_group: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_remove_from_group, TextView::class.java)
