/*
 * Exposes five views of one layout as nullable TextView properties on Activity and Fragment
 * receivers. Each public property casts its receiver to AndroidExtensionsBase and reads a matching
 * private extension. That extension's inline getter passes the receiver, an R.id constant and
 * TextView::class.java to findViewByIdCached. Every property is deprecated, so each use gives the
 * caller a warning to look the view up directly.
 */
package kotlinx.android.synthetic.main.lm_face_dialog_privacy_agreement_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * This property is private, so only the Activity and Fragment wrappers below can reach it. Its
 * getter is inline, so its body is copied into those wrappers and the lookup runs there.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.btn_privacy_cancel: TextView?
    inline get() = findViewByIdCached(this, R.id.btn_privacy_cancel, TextView::class.java)

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.btn_privacy_confirm: TextView?
    inline get() = findViewByIdCached(this, R.id.btn_privacy_confirm, TextView::class.java)

/**
 * The declared type is TextView?, so callers must handle a null result from the lookup.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.privacy_content: TextView?
    inline get() = findViewByIdCached(this, R.id.privacy_content, TextView::class.java)

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.privacy_tips: TextView?
    inline get() = findViewByIdCached(this, R.id.privacy_tips, TextView::class.java)

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.privacy_title: TextView?
    inline get() = findViewByIdCached(this, R.id.privacy_title, TextView::class.java)

/**
 * The cast with as throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, so only activities that do can use this property.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.btn_privacy_cancel: TextView?
    get() = (this as AndroidExtensionsBase).btn_privacy_cancel

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.btn_privacy_confirm: TextView?
    get() = (this as AndroidExtensionsBase).btn_privacy_confirm

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.privacy_content: TextView?
    get() = (this as AndroidExtensionsBase).privacy_content

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.privacy_tips: TextView?
    get() = (this as AndroidExtensionsBase).privacy_tips

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.privacy_title: TextView?
    get() = (this as AndroidExtensionsBase).privacy_title

/**
 * The cast rule is the same as for the Activity form: a Fragment that does not implement
 * AndroidExtensionsBase makes this getter throw ClassCastException instead of returning null.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.btn_privacy_cancel: TextView?
    get() = (this as AndroidExtensionsBase).btn_privacy_cancel

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.btn_privacy_confirm: TextView?
    get() = (this as AndroidExtensionsBase).btn_privacy_confirm

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.privacy_content: TextView?
    get() = (this as AndroidExtensionsBase).privacy_content

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.privacy_tips: TextView?
    get() = (this as AndroidExtensionsBase).privacy_tips

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.privacy_title: TextView?
    get() = (this as AndroidExtensionsBase).privacy_title
