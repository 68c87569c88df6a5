/*
 * Gives an Activity or Fragment typed access to the secondary confirm dialog's checkbox, title,
 * content, link description, cancel and confirm texts, and a LinearLayout. Every public getter
 * first casts its receiver to AndroidExtensionsBase, then calls findViewByIdCached on it with the
 * id and the expected class. Any screen that uses these properties must therefore be an
 * AndroidExtensionsBase. A private copy of each property exists on AndroidExtensionsBase itself.
 * The same names also appear in the lm_camera_public_dialog_custom_bottom package, so a caller
 * that imports both packages must pick one of them.
 */
package kotlinx.android.synthetic.main.lm_camera_public_bottom_secondary_confirm_dialog_layout

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The getter is inline, so the cast and the lookup are copied into each call site. Changing the id
 * or class here only takes effect in callers after they are recompiled.
 */
public val Activity.cb_record_confirm: AppCompatCheckBox
    inline get() {
        // The `as` cast throws ClassCastException when the Activity is not an
        // AndroidExtensionsBase, so the lookup never runs on a receiver of the wrong type. The
        // cast base is passed both as the receiver and as the first argument of
        // findViewByIdCached.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cb_record_confirm, AppCompatCheckBox::class.java)
    }

public val Activity.cl: LinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cl, LinearLayout::class.java)
    }

public val Activity.tv_cancel: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
    }

public val Activity.tv_confirm: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
    }

public val Activity.tv_content: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
    }

public val Activity.tv_link_desc: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_link_desc, TextView::class.java)
    }

public val Activity.tv_title: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * The Fragment getters mirror the Activity ones with the same ids and classes. The Fragment itself
 * must also be an AndroidExtensionsBase, or the cast throws before any view is looked up.
 */
public val Fragment.cb_record_confirm: AppCompatCheckBox
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cb_record_confirm, AppCompatCheckBox::class.java)
    }

public val Fragment.cl: LinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cl, LinearLayout::class.java)
    }

public val Fragment.tv_cancel: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
    }

public val Fragment.tv_confirm: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
    }

public val Fragment.tv_content: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
    }

public val Fragment.tv_link_desc: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_link_desc, TextView::class.java)
    }

public val Fragment.tv_title: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * The private extensions work on an AndroidExtensionsBase directly, with no cast. They are visible
 * only inside this file, and they pass `this` both as the receiver and as the first argument.
 */
private val AndroidExtensionsBase.cb_record_confirm: AppCompatCheckBox
    @JvmName(name = "getCb_record_confirm")
    get() = findViewByIdCached(this, R.id.cb_record_confirm, AppCompatCheckBox::class.java)

private val AndroidExtensionsBase.cl: LinearLayout
    @JvmName(name = "getCl")
    get() = findViewByIdCached(this, R.id.cl, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_cancel: TextView
    @JvmName(name = "getTv_cancel")
    get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.tv_confirm: TextView
    @JvmName(name = "getTv_confirm")
    get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val AndroidExtensionsBase.tv_content: TextView
    @JvmName(name = "getTv_content")
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.tv_link_desc: TextView
    @JvmName(name = "getTv_link_desc")
    get() = findViewByIdCached(this, R.id.tv_link_desc, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    @JvmName(name = "getTv_title")
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
