/*
 * Gives Activity and Fragment typed access to three widgets. Each public getter casts the receiver
 * to AndroidExtensionsBase and calls its findViewByIdCached with the id and widget class. A
 * parallel set of private getters on AndroidExtensionsBase itself performs the same three lookups
 * but declares nullable results.
 */
package kotlinx.android.synthetic.main.lm_face_empty_sync_face

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * The private getters call findViewByIdCached without any cast. Because their types are nullable,
 * code in this file that reads them must handle null.
 */
private val AndroidExtensionsBase.empty_image: ImageView?
    get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

private val AndroidExtensionsBase.empty_text: TextView?
    get() = findViewByIdCached(this, R.id.empty_text, TextView::class.java)

private val AndroidExtensionsBase.retry_button: TextView?
    get() = findViewByIdCached(this, R.id.retry_button, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 * That happens on first access, so only such activities can use these properties.
 */
public val Activity.empty_image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

public val Activity.empty_text: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.empty_text, TextView::class.java)

public val Activity.retry_button: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.retry_button, TextView::class.java)

/**
 * Fragments follow the same rule as activities: one that is not an AndroidExtensionsBase fails at
 * the cast.
 */
public val Fragment.empty_image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

public val Fragment.empty_text: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.empty_text, TextView::class.java)

public val Fragment.retry_button: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.retry_button, TextView::class.java)
