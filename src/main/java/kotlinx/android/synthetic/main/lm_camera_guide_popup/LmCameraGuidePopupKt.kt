/*
 * Exposes four TextViews of one layout as properties on Activity and Fragment. Each public getter
 * casts its receiver to AndroidExtensionsBase and forwards to a private inline getter, which calls
 * findViewByIdCached with the view ID and the class to return, so the layout must be inflated in
 * that host before any property is read.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_popup

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Being inline, this getter is expanded into each public getter below, so the lookup call sits
 * directly in those bodies.
 */
private inline val AndroidExtensionsBase.next_step get() = findViewByIdCached(this, R.id.next_step, TextView::class.java)

private inline val AndroidExtensionsBase.description get() = findViewByIdCached(this, R.id.description, TextView::class.java)

private inline val AndroidExtensionsBase.tv_page_info get() = findViewByIdCached(this, R.id.tv_page_info, TextView::class.java)

private inline val AndroidExtensionsBase.title get() = findViewByIdCached(this, R.id.title, TextView::class.java)

// The Activity or Fragment is expected to implement AndroidExtensionsBase, which caches the views.
val Activity.next_step get() = (this as AndroidExtensionsBase).next_step

val Activity.description get() = (this as AndroidExtensionsBase).description

val Activity.tv_page_info get() = (this as AndroidExtensionsBase).tv_page_info

val Activity.title get() = (this as AndroidExtensionsBase).title

/**
 * The as cast throws ClassCastException when the Fragment does not implement
 * AndroidExtensionsBase, instead of yielding null.
 */
val Fragment.next_step get() = (this as AndroidExtensionsBase).next_step

val Fragment.description get() = (this as AndroidExtensionsBase).description

val Fragment.tv_page_info get() = (this as AndroidExtensionsBase).tv_page_info

val Fragment.title get() = (this as AndroidExtensionsBase).title
