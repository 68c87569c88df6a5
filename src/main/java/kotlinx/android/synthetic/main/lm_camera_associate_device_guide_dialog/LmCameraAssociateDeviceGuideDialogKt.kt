/*
 * Gives activities and fragments typed, nullable accessors for six view ids: two buttons, a frame
 * container, an image and two text views. Lookups go through findViewByIdCached on
 * AndroidExtensionsBase. The Activity and Fragment forms cast their receiver to that interface
 * first, so a host that does not implement it throws ClassCastException on first access.
 * File-private AndroidExtensionsBase forms make the same calls without the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Button here is android.widget.Button. The getter keeps no stored value and repeats the lookup on
 * every read.
 */
private val AndroidExtensionsBase.btn_cancel: Button?
    inline get() {
        return findViewByIdCached(this, R.id.btn_cancel, Button::class.java)
    }

private val AndroidExtensionsBase.btn_confirm: Button?
    inline get() {
        return findViewByIdCached(this, R.id.btn_confirm, Button::class.java)
    }

/**
 * dialog_container is returned as a FrameLayout, and the class passed here must stay the same as
 * the declared return type.
 */
private val AndroidExtensionsBase.dialog_container: FrameLayout?
    inline get() {
        return findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)
    }

/**
 * ImageView is the platform widget, so any image set on it goes through the standard ImageView API
 * once the null check passes.
 */
private val AndroidExtensionsBase.iv_position: ImageView?
    inline get() {
        return findViewByIdCached(this, R.id.iv_position, ImageView::class.java)
    }

private val AndroidExtensionsBase.tv_sub_title: TextView?
    inline get() {
        return findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_title: TextView?
    inline get() {
        return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
    }

/**
 * The cast lets the inlined call reach findViewByIdCached, which is called on
 * AndroidExtensionsBase rather than on Activity. Reading this on an activity that does not
 * implement that interface throws.
 */
val Activity.btn_cancel: Button?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_cancel, Button::class.java)
    }

val Activity.btn_confirm: Button?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_confirm, Button::class.java)
    }

val Activity.dialog_container: FrameLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
    }

val Activity.iv_position: ImageView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_position, ImageView::class.java)
    }

/**
 * The subtitle and title lookups are separate reads, and each may return null on its own.
 */
val Activity.tv_sub_title: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title, TextView::class.java)
    }

val Activity.tv_title: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * The fragment must itself implement AndroidExtensionsBase, or the cast throws before any lookup
 * happens.
 */
val Fragment.btn_cancel: Button?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_cancel, Button::class.java)
    }

val Fragment.btn_confirm: Button?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_confirm, Button::class.java)
    }

val Fragment.dialog_container: FrameLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
    }

val Fragment.iv_position: ImageView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_position, ImageView::class.java)
    }

val Fragment.tv_sub_title: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title, TextView::class.java)
    }

/**
 * The last Fragment accessor: it has the same cast requirement and returns a nullable TextView.
 */
val Fragment.tv_title: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }
