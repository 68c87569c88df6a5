/*
 * Gives Activity and Fragment receivers typed access to the checkbox row views through
 * findViewByIdCached on AndroidExtensionsBase. Each public getter casts its receiver to
 * AndroidExtensionsBase. It then passes that same object as both the call target and the container
 * argument, together with the id and the expected class. Each id has an Activity getter and a
 * Fragment getter that differ only in receiver type, so a change to one must be made to both.
 */
package kotlinx.android.synthetic.main.lm_camera_public_layout_dialog_checkbox

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These accessors are declared on AndroidExtensionsBase itself. Because they are private, they are
 * visible only in this file and do not clash with the public Activity and Fragment versions.
 */
private val AndroidExtensionsBase.cb_dialog: AppCompatCheckBox
  get() = findViewByIdCached<androidx.appcompat.widget.AppCompatCheckBox>(this, R.id.cb_dialog, AppCompatCheckBox::class.java)

private val AndroidExtensionsBase.ll_checkbox: LinearLayout
  get() = findViewByIdCached<android.widget.LinearLayout>(this, R.id.ll_checkbox, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_cb_content: TextView
  get() = findViewByIdCached<android.widget.TextView>(this, R.id.tv_cb_content, TextView::class.java)

public val Activity.cb_dialog: AppCompatCheckBox
  get() {
    // The compiler cannot check this cast. An Activity that does not implement
    // AndroidExtensionsBase throws ClassCastException here on every read.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<androidx.appcompat.widget.AppCompatCheckBox>(base, R.id.cb_dialog, AppCompatCheckBox::class.java)
  }

public val Activity.ll_checkbox: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<android.widget.LinearLayout>(base, R.id.ll_checkbox, LinearLayout::class.java)
  }

public val Activity.tv_cb_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<android.widget.TextView>(base, R.id.tv_cb_content, TextView::class.java)
  }

/**
 * The Fragment subclass itself, not its view, is cast to AndroidExtensionsBase. A Fragment that
 * lacks that type fails on read.
 */
public val Fragment.cb_dialog: AppCompatCheckBox
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<androidx.appcompat.widget.AppCompatCheckBox>(base, R.id.cb_dialog, AppCompatCheckBox::class.java)
  }

public val Fragment.ll_checkbox: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<android.widget.LinearLayout>(base, R.id.ll_checkbox, LinearLayout::class.java)
  }

public val Fragment.tv_cb_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<android.widget.TextView>(base, R.id.tv_cb_content, TextView::class.java)
  }
