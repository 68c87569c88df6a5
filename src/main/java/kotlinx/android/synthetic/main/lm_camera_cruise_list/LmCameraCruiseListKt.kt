/*
 * Exposes the list screen's bottom button, edit button and RecyclerView as extension properties on
 * Activity and Fragment. Each public getter casts its receiver to AndroidExtensionsBase and asks
 * that base for the view by id and class through findViewByIdCached. The names also exist on View
 * in the sibling view package, and the import chosen decides which receiver applies.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_list

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Receiver is AndroidExtensionsBase itself, so the lookup needs no cast and passes the base as
 * both receiver and first argument.
 */
private val AndroidExtensionsBase.btn_bottom: Button
  get() {
    return findViewByIdCached(this,R.id.btn_bottom, Button::class.java);
  }

private val AndroidExtensionsBase.btn_edit: Button
  get() {
    return findViewByIdCached(this,R.id.btn_edit, Button::class.java);
  }

private val AndroidExtensionsBase.recycler_view: RecyclerView
  get() {
    return findViewByIdCached(this,R.id.recycler_view, RecyclerView::class.java);
  }

public val Activity.btn_bottom: Button
  get() {
    // The `as` cast is unchecked against the type system: an Activity that is not an
    // AndroidExtensionsBase makes this getter throw ClassCastException.
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.btn_bottom, Button::class.java);
  }

public val Activity.btn_edit: Button
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.btn_edit, Button::class.java);
  }

public val Activity.recycler_view: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.recycler_view, RecyclerView::class.java);
  }

public val Fragment.btn_bottom: Button
  get() {
    // Same rule as for Activity: the Fragment must also be an AndroidExtensionsBase, or the cast
    // throws before any lookup.
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.btn_bottom, Button::class.java);
  }

public val Fragment.btn_edit: Button
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.btn_edit, Button::class.java);
  }

public val Fragment.recycler_view: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.recycler_view, RecyclerView::class.java);
  }
