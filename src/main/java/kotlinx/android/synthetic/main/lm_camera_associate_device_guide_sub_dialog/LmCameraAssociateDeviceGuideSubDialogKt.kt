/*
 * Exposes three views of a dialog layout as properties on Activity and Fragment. Each one calls
 * findViewByIdCached on the receiver, treated as AndroidExtensionsBase, and passes the receiver
 * itself as the container along with the id and the expected class. The private copies on
 * AndroidExtensionsBase can only be used by code in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_sub_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The receiver is already an AndroidExtensionsBase, so findViewByIdCached can be called without a
 * cast.
 */
private val AndroidExtensionsBase.btn_cancel: Button
    inline
    get() = this.findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val AndroidExtensionsBase.dialog_container: FrameLayout
    inline
    get() = this.findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val AndroidExtensionsBase.tv_guide: TextView
    inline
    get() = this.findViewByIdCached(this, R.id.tv_guide, TextView::class.java)

/**
 * The cast requires the Activity to implement AndroidExtensionsBase. If it does not, reading the
 * property throws ClassCastException.
 */
val Activity.btn_cancel: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Activity.dialog_container: FrameLayout
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Activity.tv_guide: TextView
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_guide, TextView::class.java)

/**
 * The same cast rule applies here: a Fragment that does not implement AndroidExtensionsBase throws
 * ClassCastException when the property is read.
 */
val Fragment.btn_cancel: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Fragment.dialog_container: FrameLayout
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Fragment.tv_guide: TextView
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_guide, TextView::class.java)
