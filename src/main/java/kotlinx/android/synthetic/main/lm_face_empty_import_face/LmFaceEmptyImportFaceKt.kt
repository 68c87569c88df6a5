/*
 * Exposes five views of one layout on Activity and Fragment receivers: empty_image as an ImageView
 * and four TextViews. As in the other files, each public getter casts its receiver to
 * AndroidExtensionsBase and reads a private inline extension. That extension calls
 * findViewByIdCached with an R.id constant and the expected view class. All of these properties
 * are deprecated.
 */
package kotlinx.android.synthetic.main.lm_face_empty_import_face

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * This passes ImageView::class.java instead of TextView::class.java so the requested class matches
 * the declared ImageView? type. If you change either one, change the other to match.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.empty_image: ImageView?
    inline get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.empty_text: TextView?
    inline get() = findViewByIdCached(this, R.id.empty_text, TextView::class.java)

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.empty_text2: TextView?
    inline get() = findViewByIdCached(this, R.id.empty_text2, TextView::class.java)

/**
 * retry_button is typed as TextView, not Button, so callers see only TextView members unless they
 * cast it.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.retry_button: TextView?
    inline get() = findViewByIdCached(this, R.id.retry_button, TextView::class.java)

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
private val AndroidExtensionsBase.tv_add_and_import: TextView?
    inline get() = findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase. Otherwise
 * it returns whatever the lookup returns, which can be null.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.empty_image: ImageView?
    get() = (this as AndroidExtensionsBase).empty_image

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.empty_text: TextView?
    get() = (this as AndroidExtensionsBase).empty_text

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.empty_text2: TextView?
    get() = (this as AndroidExtensionsBase).empty_text2

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.retry_button: TextView?
    get() = (this as AndroidExtensionsBase).retry_button

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Activity.tv_add_and_import: TextView?
    get() = (this as AndroidExtensionsBase).tv_add_and_import

/**
 * The same cast applies to Fragments, so a Fragment that does not implement AndroidExtensionsBase
 * throws ClassCastException on any read of these properties.
 */
@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.empty_image: ImageView?
    get() = (this as AndroidExtensionsBase).empty_image

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.empty_text: TextView?
    get() = (this as AndroidExtensionsBase).empty_text

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.empty_text2: TextView?
    get() = (this as AndroidExtensionsBase).empty_text2

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.retry_button: TextView?
    get() = (this as AndroidExtensionsBase).retry_button

@Deprecated(message = "Use findViewById() or ViewHolder instead.")
public val Fragment.tv_add_and_import: TextView?
    get() = (this as AndroidExtensionsBase).tv_add_and_import
