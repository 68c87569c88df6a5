/*
 * Extension properties give an Activity or a Fragment typed access to the icon, content, cancel
 * and confirm views of the retry-send dialog. Public getters cast the receiver to
 * AndroidExtensionsBase and forward the receiver, the view id and the widget class to
 * findViewByIdCached. The private AndroidExtensionsBase forms make that call without the cast.
 * Nothing is stored, so every read goes through findViewByIdCached again.
 */
package kotlinx.android.synthetic.main.lm_face_retry_send_dialog

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

private val AndroidExtensionsBase.`iv_icon`: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

/**
 * The receiver is already an AndroidExtensionsBase, so no cast is needed, and the property is
 * visible only inside this file.
 */
private val AndroidExtensionsBase.`tv_cancel`: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_cancel, android.widget.TextView::class.java)

private val AndroidExtensionsBase.`tv_confirm`: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_confirm, android.widget.TextView::class.java)

private val AndroidExtensionsBase.`tv_content`: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

/**
 * Casting an Activity that does not implement AndroidExtensionsBase throws ClassCastException, so
 * the receiver must implement it before any of these getters is read.
 */
val android.app.Activity.`iv_icon`: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

val android.app.Activity.`tv_cancel`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel, android.widget.TextView::class.java)

val android.app.Activity.`tv_confirm`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_confirm, android.widget.TextView::class.java)

val android.app.Activity.`tv_content`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.`iv_icon`: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

val androidx.fragment.app.Fragment.`tv_cancel`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel, android.widget.TextView::class.java)

/**
 * For example, fragment.tv_confirm casts the fragment and calls findViewByIdCached(fragment,
 * R.id.tv_confirm, TextView::class.java), and the result is typed as TextView.
 */
val androidx.fragment.app.Fragment.`tv_confirm`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_confirm, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.`tv_content`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)
