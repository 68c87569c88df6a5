/*
 * Typed accessors that give an Activity or Fragment the five views of the AI filter dialog layout:
 * two buttons, a RecyclerView and two text views. Each public inline getter casts the receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with it, the R.id constant and the widget
 * class. If the receiver is not that type, the cast throws. Extension properties hold no state, so
 * every read repeats the call.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_dialog_fragment

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * btn_cancel and btn_confirm share their names with the fence dialog accessors for the same
 * receiver types. A file that wildcard-imports both packages must qualify or alias them.
 */
public inline val Activity.btn_cancel: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_cancel, Button::class.java)
    }

public inline val Activity.btn_confirm: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_confirm, Button::class.java)
    }

/**
 * Typed as RecyclerView, so callers can set an adapter and layout manager directly on the result.
 */
public inline val Activity.rv_items: RecyclerView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rv_items, RecyclerView::class.java)
    }

public inline val Activity.tv_select_all: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_select_all, TextView::class.java)
    }

public inline val Activity.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * The Fragment forms repeat the Activity logic. The cast needs the Fragment object itself, not its
 * host Activity, to be an AndroidExtensionsBase.
 */
public inline val Fragment.btn_cancel: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_cancel, Button::class.java)
    }

public inline val Fragment.btn_confirm: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_confirm, Button::class.java)
    }

public inline val Fragment.rv_items: RecyclerView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rv_items, RecyclerView::class.java)
    }

public inline val Fragment.tv_select_all: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_select_all, TextView::class.java)
    }

public inline val Fragment.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * These are private, so they can be reached only inside this file. The receiver already has the
 * right type, so they skip the cast.
 */
private val AndroidExtensionsBase.btn_cancel: Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val AndroidExtensionsBase.btn_confirm: Button
    get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

private val AndroidExtensionsBase.rv_items: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val AndroidExtensionsBase.tv_select_all: TextView
    get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
