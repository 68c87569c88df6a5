/*
 * Binds the list, the empty-state text and the title of a bottom dialog layout to Activity and
 * Fragment receivers. Each getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached with that object as the container, so the screen class must implement that
 * type. The getters come in matching Activity and Fragment pairs for each id, and the two in a
 * pair must be kept in step.
 */
package kotlinx.android.synthetic.main.lm_camera_quick_reply_bottom_dialog

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These are private to this file, so they never shadow or clash with the public Activity and
 * Fragment properties of the same names.
 */
private val AndroidExtensionsBase.rv_list: RecyclerView
  get() = findViewByIdCached<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_list, RecyclerView::class.java)

private val AndroidExtensionsBase.tv_empty: TextView
  get() = findViewByIdCached<android.widget.TextView>(this, R.id.tv_empty, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached<android.widget.TextView>(this, R.id.tv_title, TextView::class.java)

public val Activity.rv_list: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<androidx.recyclerview.widget.RecyclerView>(base, R.id.rv_list, RecyclerView::class.java)
  }

public val Activity.tv_empty: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<android.widget.TextView>(base, R.id.tv_empty, TextView::class.java)
  }

/**
 * Requests TextView for R.id.tv_title. The custom bottom dialog package binds this same id to
 * EditText, so the import that is chosen fixes the class passed to the lookup.
 */
public val Activity.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<android.widget.TextView>(base, R.id.tv_title, TextView::class.java)
  }

/**
 * The Fragment object itself is cast, not its root view. A Fragment that does not implement
 * AndroidExtensionsBase throws ClassCastException on first read.
 */
public val Fragment.rv_list: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<androidx.recyclerview.widget.RecyclerView>(base, R.id.rv_list, RecyclerView::class.java)
  }

public val Fragment.tv_empty: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<android.widget.TextView>(base, R.id.tv_empty, TextView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<android.widget.TextView>(base, R.id.tv_title, TextView::class.java)
  }
