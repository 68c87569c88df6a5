/*
 * Gives Fragments and Activities typed access to the views of the camera alert dialog layout,
 * routing every lookup through findViewByIdCached on AndroidExtensionsBase. Each public getter
 * casts its receiver to AndroidExtensionsBase. It then passes that same object both as the call's
 * receiver and as its first argument, together with an id and the expected class. Every Fragment
 * property has a private AndroidExtensionsBase twin with the same name that runs the identical
 * lookup without the cast, while the Activity properties have no such twins.
 */
package kotlinx.android.synthetic.main.lm_camera_alert_dialog

import android.app.Activity
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Fragment.fl_bottom: FrameLayout
  get() {
    // Precondition: the Fragment must implement AndroidExtensionsBase, otherwise this as cast
    // throws ClassCastException before any lookup is made.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_bottom, FrameLayout::class.java)
}

/**
 * Runs the same lookup for a receiver already typed as AndroidExtensionsBase, and being private it
 * can be reached only from this file.
 */
private val AndroidExtensionsBase.fl_bottom: FrameLayout
  get() = this.findViewByIdCached(this, R.id.fl_bottom, FrameLayout::class.java)

public val Fragment.layout_dialog_btn: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_dialog_btn, LinearLayout::class.java)
}

private val AndroidExtensionsBase.layout_dialog_btn: LinearLayout
  get() = this.findViewByIdCached(this, R.id.layout_dialog_btn, LinearLayout::class.java)

public val Fragment.ll_container: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ll_container, LinearLayout::class.java)
}

private val AndroidExtensionsBase.ll_container: LinearLayout
  get() = this.findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

public val Fragment.tv_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
}

private val AndroidExtensionsBase.tv_content: TextView
  get() = this.findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Fragment.tv_dialog_left: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_dialog_left, TextView::class.java)
}

private val AndroidExtensionsBase.tv_dialog_left: TextView
  get() = this.findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

public val Fragment.tv_dialog_ok: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_dialog_ok, TextView::class.java)
}

private val AndroidExtensionsBase.tv_dialog_ok: TextView
  get() = this.findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

public val Fragment.tv_dialog_right: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_dialog_right, TextView::class.java)
}

private val AndroidExtensionsBase.tv_dialog_right: TextView
  get() = this.findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

/**
 * Despite the tv_ prefix, tv_title is declared as EditText and asks for EditText::class.java, so
 * change both together if the layout's view type changes.
 */
public val Fragment.tv_title: EditText
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title, EditText::class.java)
}

private val AndroidExtensionsBase.tv_title: EditText
  get() = this.findViewByIdCached(this, R.id.tv_title, EditText::class.java)

/**
 * This property yields the ViewStub itself, and by Android's ViewStub contract inflate() returns
 * the inflated view, so callers should keep that return value rather than expect the checkbox from
 * here.
 */
public val Fragment.view_stub_checkbox: ViewStub
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_stub_checkbox, ViewStub::class.java)
}

private val AndroidExtensionsBase.view_stub_checkbox: ViewStub
  get() = this.findViewByIdCached(this, R.id.view_stub_checkbox, ViewStub::class.java)

/**
 * The Activity getters repeat the Fragment ones with the same ids and classes, so a name such as
 * fl_bottom resolves the same view id whether the receiver is an Activity or a Fragment. The
 * Activity must also implement AndroidExtensionsBase or the cast throws.
 */
public val Activity.fl_bottom: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_bottom, FrameLayout::class.java)
}

public val Activity.layout_dialog_btn: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_dialog_btn, LinearLayout::class.java)
}

public val Activity.ll_container: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ll_container, LinearLayout::class.java)
}

public val Activity.tv_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
}

public val Activity.tv_dialog_left: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_dialog_left, TextView::class.java)
}

public val Activity.tv_dialog_ok: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_dialog_ok, TextView::class.java)
}

public val Activity.tv_dialog_right: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_dialog_right, TextView::class.java)
}

/**
 * As in the Fragment version, tv_title is an EditText here.
 */
public val Activity.tv_title: EditText
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title, EditText::class.java)
}

public val Activity.view_stub_checkbox: ViewStub
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_stub_checkbox, ViewStub::class.java)
}
