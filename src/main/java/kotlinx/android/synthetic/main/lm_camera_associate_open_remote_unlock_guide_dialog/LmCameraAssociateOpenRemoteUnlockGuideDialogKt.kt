/*
 * Maps four views of a remote unlock guide dialog to properties on Activity and Fragment. Each
 * property calls findViewByIdCached on the receiver, treated as AndroidExtensionsBase, with the id
 * and the widget class. The private properties of the same names on AndroidExtensionsBase do the
 * same lookup without a cast. R.id values are shared across the whole module, so btn_cancel here
 * resolves to the same id as in the other layouts' packages. Only the import decides which set of
 * names is in scope.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_open_remote_unlock_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.btn_cancel: Button
    inline
    get() = this.findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val AndroidExtensionsBase.btn_confirm: Button
    inline
    get() = this.findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

private val AndroidExtensionsBase.dialog_container: FrameLayout
    inline
    get() = this.findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    inline
    get() = this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase.
 */
val Activity.btn_cancel: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Activity.btn_confirm: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

val Activity.dialog_container: FrameLayout
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Activity.tv_title: TextView
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Fragment receivers follow the same rule: they must implement AndroidExtensionsBase, or the cast
 * fails when the property is read.
 */
val Fragment.btn_cancel: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Fragment.btn_confirm: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

val Fragment.dialog_container: FrameLayout
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Fragment.tv_title: TextView
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
