/*
 * Extension properties give an Activity or a Fragment typed access to the error image, error text
 * and retry button views. Each public getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached, passing the receiver itself, the view id and the expected widget class. The
 * private AndroidExtensionsBase getters make the same call without a cast. No value is stored
 * here, so the lookup runs again on every property access.
 */
package kotlinx.android.synthetic.main.lm_face_no_net

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

private val AndroidExtensionsBase.`error_image`: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.error_image, android.widget.ImageView::class.java)

private val AndroidExtensionsBase.`error_text`: android.widget.TextView
    get() = findViewByIdCached(this, R.id.error_text, android.widget.TextView::class.java)

private val AndroidExtensionsBase.`retry_button`: android.widget.Button
    get() = findViewByIdCached(this, R.id.retry_button, android.widget.Button::class.java)

/**
 * The cast throws ClassCastException for any Activity that does not implement
 * AndroidExtensionsBase, so these getters only work on activities that do.
 */
val android.app.Activity.`error_image`: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.error_image, android.widget.ImageView::class.java)

val android.app.Activity.`error_text`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.error_text, android.widget.TextView::class.java)

val android.app.Activity.`retry_button`: android.widget.Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.retry_button, android.widget.Button::class.java)

val androidx.fragment.app.Fragment.`error_image`: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.error_image, android.widget.ImageView::class.java)

val androidx.fragment.app.Fragment.`error_text`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.error_text, android.widget.TextView::class.java)

/**
 * For example, fragment.retry_button casts the fragment and calls findViewByIdCached(fragment,
 * R.id.retry_button, Button::class.java), and the result is typed as Button.
 */
val androidx.fragment.app.Fragment.`retry_button`: android.widget.Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.retry_button, android.widget.Button::class.java)
