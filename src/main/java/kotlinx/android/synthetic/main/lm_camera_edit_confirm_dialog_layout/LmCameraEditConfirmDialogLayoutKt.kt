/*
 * Exposes five views of the lm_camera_edit_confirm_dialog_layout layout, one ClearableEditText and
 * four TextViews, as typed properties on Activity and Fragment. Each public getter casts its
 * receiver to AndroidExtensionsBase and hands it to findViewByIdCached with an R.id constant and
 * the expected class. Private twins on AndroidExtensionsBase make the same call without the cast.
 * No value is kept in a field, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_edit_confirm_dialog_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * Requests ClearableEditText, the only class in this file that is not TextView, from the same
 * lookup.
 */
private val AndroidExtensionsBase.et_content: ClearableEditText
    get() = this.findViewByIdCached(this@et_content, R.id.et_content, ClearableEditText::class.java)

private val AndroidExtensionsBase.tv_cancel:
        TextView
    get() = this.findViewByIdCached(this@tv_cancel, R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.tv_confirm: TextView
    get() = this.findViewByIdCached(this@tv_confirm, R.id.tv_confirm, TextView::class.java)

private val AndroidExtensionsBase.tv_content: TextView
    get() = this.findViewByIdCached(this@tv_content, R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.tv_sub_content: TextView
    get() = this.findViewByIdCached(this@tv_sub_content, R.id.tv_sub_content, TextView::class.java)

public val Activity.et_content: ClearableEditText
    get() {
        // Throws ClassCastException on each read if this Activity does not implement
        // AndroidExtensionsBase; nothing here checks the type first.
        val base = this@et_content as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_content, ClearableEditText::class.java)
    }

/**
 * Activity.tv_cancel here and View.tv_cancel in the view subpackages differ by receiver, so both
 * can be imported together. Two View.tv_cancel imports from different layouts would be ambiguous
 * at the call site.
 */
public val Activity.tv_cancel: TextView
    get() {
        val base = this@tv_cancel as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
    }

public val Activity.tv_confirm: TextView
    get() {
        val base = this@tv_confirm as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
    }

public val Activity.tv_content: TextView
    get() {
        val base = this@tv_content as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
    }

public val Activity.tv_sub_content: TextView
    get() {
        val base = this@tv_sub_content as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_content, TextView::class.java)
    }

public val Fragment.et_content: ClearableEditText
    get() {
        // Same cast rule for Fragment: one that is not an AndroidExtensionsBase throws
        // ClassCastException here.
        val base = this@et_content as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_content, ClearableEditText::class.java)
    }

public val Fragment.tv_cancel: TextView
    get() {
        val base = this@tv_cancel as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
    }

public val Fragment.tv_confirm: TextView
    get() {
        val base = this@tv_confirm as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
    }

public val Fragment.tv_content: TextView
    get() {
        val base = this@tv_content as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
    }

public val Fragment.tv_sub_content: TextView
    get() {
        val base = this@tv_sub_content as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_content, TextView::class.java)
    }
