/*
 * Exposes three TextView views of one layout, with ids cancel, select_album and take_photo, on
 * Activity and Fragment receivers. It uses the same two steps as the privacy layout: a cast to
 * AndroidExtensionsBase, then a private inline getter that calls findViewByIdCached with the id
 * and TextView::class.java.
 */
package kotlinx.android.synthetic.main.lm_face_dialog_select_pic

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * This private inline getter is expanded into the public getters below, so only they perform the
 * lookup.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.cancel: TextView?
    inline get() = findViewByIdCached(this, R.id.cancel, TextView::class.java)

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.select_album: TextView?
    inline get() = findViewByIdCached(this, R.id.select_album, TextView::class.java)

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.take_photo: TextView?
    inline get() = findViewByIdCached(this, R.id.take_photo, TextView::class.java)

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.cancel: TextView?
    get() = (this as AndroidExtensionsBase).cancel

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.select_album: TextView?
    get() = (this as AndroidExtensionsBase).select_album

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.take_photo: TextView?
    get() = (this as AndroidExtensionsBase).take_photo

/**
 * Throws ClassCastException when the Fragment does not implement AndroidExtensionsBase.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.cancel: TextView?
    get() = (this as AndroidExtensionsBase).cancel

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.select_album: TextView?
    get() = (this as AndroidExtensionsBase).select_album

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.take_photo: TextView?
    get() = (this as AndroidExtensionsBase).take_photo
