package kotlinx.android.synthetic.main.lm_face_remove_face_fragment

import com.cytavel.kace.AndroidExtensionsBase

/**
 * These AndroidExtensionsBase receivers are private, so only code in this file can reach them.
 * Other code goes through the Activity, Fragment or View properties.
 */
private val AndroidExtensionsBase.`face_header`: android.widget.ImageView
    get() = findViewByIdCached(this, 2131427997, android.widget.ImageView::class.java)

private val AndroidExtensionsBase.`recyclerView`: androidx.recyclerview.widget.RecyclerView
    get() = findViewByIdCached(this, 2131429205, androidx.recyclerview.widget.RecyclerView::class.java)

private val AndroidExtensionsBase.`remove_face`: android.widget.TextView
    get() = findViewByIdCached(this, 2131429219, android.widget.TextView::class.java)

private val AndroidExtensionsBase.`remove_user_tips`: android.widget.TextView
    get() = findViewByIdCached(this, 2131429221, android.widget.TextView::class.java)

/**
 * These use the same ids as the private properties above, so keep them in step. The cast throws
 * ClassCastException for an Activity that does not implement AndroidExtensionsBase.
 */
val android.app.Activity.`face_header`: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131427997, android.widget.ImageView::class.java)

val android.app.Activity.`recyclerView`: androidx.recyclerview.widget.RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429205, androidx.recyclerview.widget.RecyclerView::class.java)

val android.app.Activity.`remove_face`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429219, android.widget.TextView::class.java)

val android.app.Activity.`remove_user_tips`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429221, android.widget.TextView::class.java)

/**
 * A Fragment receiver must also implement AndroidExtensionsBase, or the cast throws before any
 * lookup happens.
 */
val androidx.fragment.app.Fragment.`face_header`: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131427997, android.widget.ImageView::class.java)

val androidx.fragment.app.Fragment.`recyclerView`: androidx.recyclerview.widget.RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429205, androidx.recyclerview.widget.RecyclerView::class.java)

val androidx.fragment.app.Fragment.`remove_face`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429219, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.`remove_user_tips`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429221, android.widget.TextView::class.java)
