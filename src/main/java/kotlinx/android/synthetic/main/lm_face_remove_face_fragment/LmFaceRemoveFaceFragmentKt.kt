/*
 * Extension properties expose the header image, the RecyclerView and the two text views of the
 * remove-face screen to an Activity or a Fragment, each typed by its widget class. Public getters
 * cast the receiver to AndroidExtensionsBase and pass it, the view id and the class to
 * findViewByIdCached. The private AndroidExtensionsBase forms call it directly on the receiver.
 * Extension properties cannot hold a backing field, so each access repeats the call rather than
 * reading a stored reference.
 */
package kotlinx.android.synthetic.main.lm_face_remove_face_fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

private val AndroidExtensionsBase.`face_header`: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.face_header, android.widget.ImageView::class.java)

/**
 * No cast is needed here because the receiver is already an AndroidExtensionsBase, and being
 * private it can only be reached from this file.
 */
private val AndroidExtensionsBase.`recyclerView`: androidx.recyclerview.widget.RecyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

private val AndroidExtensionsBase.`remove_face`: android.widget.TextView
    get() = findViewByIdCached(this, R.id.remove_face, android.widget.TextView::class.java)

private val AndroidExtensionsBase.`remove_user_tips`: android.widget.TextView
    get() = findViewByIdCached(this, R.id.remove_user_tips, android.widget.TextView::class.java)

val android.app.Activity.`face_header`: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.face_header, android.widget.ImageView::class.java)

/**
 * The cast throws ClassCastException for an activity that does not implement
 * AndroidExtensionsBase. The RecyclerView type comes from the class argument passed to
 * findViewByIdCached.
 */
val android.app.Activity.`recyclerView`: androidx.recyclerview.widget.RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

val android.app.Activity.`remove_face`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.remove_face, android.widget.TextView::class.java)

val android.app.Activity.`remove_user_tips`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.remove_user_tips, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.`face_header`: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.face_header, android.widget.ImageView::class.java)

/**
 * For example, fragment.recyclerView calls findViewByIdCached(fragment, R.id.recyclerView,
 * RecyclerView::class.java) after the same cast, so the same rule applies to fragments.
 */
val androidx.fragment.app.Fragment.`recyclerView`: androidx.recyclerview.widget.RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

val androidx.fragment.app.Fragment.`remove_face`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.remove_face, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.`remove_user_tips`: android.widget.TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.remove_user_tips, android.widget.TextView::class.java)
