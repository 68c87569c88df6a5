/*
 * Gives Activity and Fragment hosts typed access to the eight views of the album car rename
 * dialog: two buttons, a clearable edit field, an image, a face list and three text views. Every
 * public getter takes the same path: it casts the host to AndroidExtensionsBase, then asks it for
 * the view by resource id and class through findViewByIdCached. The Activity set and the Fragment
 * set use the same ids with different receivers, so a changed id or view class must be changed in
 * both sets.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_album_car_rename

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * These are file-private, so code that imports this package sees only the Activity and Fragment
 * versions. Inside this file they call findViewByIdCached on the receiver and also pass that
 * receiver as the first argument.
 */
private val AndroidExtensionsBase.btn_cancel: Button
  get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val AndroidExtensionsBase.btn_confirm: Button
  get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

/**
 * The class argument is ClearableEditText rather than a plain EditText, so the returned value is
 * typed to that widget. Keep this class in step with the view declared under this id in the
 * layout.
 */
private val AndroidExtensionsBase.edt_rename: ClearableEditText
  get() = findViewByIdCached(this, R.id.edt_rename, ClearableEditText::class.java)

private val AndroidExtensionsBase.iv_car: ImageView
  get() = findViewByIdCached(this, R.id.iv_car, ImageView::class.java)

private val AndroidExtensionsBase.rv_face_list: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)

private val AndroidExtensionsBase.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val AndroidExtensionsBase.tv_sub_content: TextView
  get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Casting with `as` throws ClassCastException when this Activity is not an AndroidExtensionsBase.
 * The view lookup itself is left to findViewByIdCached.
 */
public val Activity.btn_cancel: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btn_cancel, Button::class.java)
  }

public val Activity.btn_confirm: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btn_confirm, Button::class.java)
  }

public val Activity.edt_rename: ClearableEditText
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.edt_rename, ClearableEditText::class.java)
  }

public val Activity.iv_car: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_car, ImageView::class.java)
  }

public val Activity.rv_face_list: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rv_face_list, RecyclerView::class.java)
  }

public val Activity.tv_desc: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_desc, TextView::class.java)
  }

public val Activity.tv_sub_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_content, TextView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }

/**
 * The Fragment getters share the Activity precondition: the Fragment must implement
 * AndroidExtensionsBase, or the cast fails with ClassCastException before any view lookup happens.
 */
public val Fragment.btn_cancel: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btn_cancel, Button::class.java)
  }

public val Fragment.btn_confirm: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btn_confirm, Button::class.java)
  }

public val Fragment.edt_rename: ClearableEditText
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.edt_rename, ClearableEditText::class.java)
  }

public val Fragment.iv_car: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_car, ImageView::class.java)
  }

/**
 * This getter returns the RecyclerView itself; its adapter and layout manager are set by callers,
 * not in this file.
 */
public val Fragment.rv_face_list: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rv_face_list, RecyclerView::class.java)
  }

public val Fragment.tv_desc: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_desc, TextView::class.java)
  }

public val Fragment.tv_sub_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_content, TextView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }
