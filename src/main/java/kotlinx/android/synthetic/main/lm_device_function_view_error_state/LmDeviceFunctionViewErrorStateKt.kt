/*
 * Gives Activity and Fragment receivers typed access to two ImageViews and two TextViews by id.
 * Private inline properties on AndroidExtensionsBase call its findViewByIdCached, and each public
 * property casts its receiver to AndroidExtensionsBase and reads the private property of the same
 * name.
 */
package kotlinx.android.synthetic.main.lm_device_function_view_error_state

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * The receiver is both the object findViewByIdCached runs on and its first argument; the id
 * selects the view and the class fixes its return type.
 */
private inline val AndroidExtensionsBase.`iv_loading`: ImageView
  get() {
    return (this.findViewByIdCached(this, R.id.iv_loading, ImageView::class.java));
  }

private inline val AndroidExtensionsBase.`iv_state`: ImageView
  get() {
    return (this.findViewByIdCached(this, R.id.iv_state, ImageView::class.java));
  }

private inline val AndroidExtensionsBase.`tv_state_action`: TextView
  get() {
    return (this.findViewByIdCached(this, R.id.tv_state_action, TextView::class.java));
  }

private inline val AndroidExtensionsBase.`tv_state_msg`: TextView
  get() {
    return (this.findViewByIdCached(this, R.id.tv_state_msg, TextView::class.java));
  }

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase, so
 * use these only on activities that do.
 */
public val Activity.iv_loading: ImageView
  get() {
    return (this as AndroidExtensionsBase).`iv_loading`
  }

public val Activity.iv_state: ImageView
  get() {
    return (this as AndroidExtensionsBase).`iv_state`
  }

public val Activity.tv_state_action: TextView
  get() {
    return (this as AndroidExtensionsBase).`tv_state_action`
  }

public val Activity.tv_state_msg: TextView
  get() {
    return (this as AndroidExtensionsBase).`tv_state_msg`
  }

/**
 * The Fragment properties need the same cast, so a Fragment that does not implement
 * AndroidExtensionsBase fails here on first read.
 */
public val Fragment.iv_loading: ImageView
  get() {
    return (this as AndroidExtensionsBase).`iv_loading`
  }

public val Fragment.iv_state: ImageView
  get() {
    return (this as AndroidExtensionsBase).`iv_state`
  }

public val Fragment.tv_state_action: TextView
  get() {
    return (this as AndroidExtensionsBase).`tv_state_action`
  }

public val Fragment.tv_state_msg: TextView
  get() {
    return (this as AndroidExtensionsBase).`tv_state_msg`
  }
