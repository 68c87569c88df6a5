/*
 * Exposes the views of the face status screen layout as typed extension properties on Activity and
 * Fragment, so calling code can write activity.confirm instead of doing a manual lookup. Each
 * public getter casts its receiver to AndroidExtensionsBase and asks its findViewByIdCached for
 * the view with the matching R.id and declared class. The receiver must therefore implement that
 * interface, and its content must already hold this layout when the property is read. The private
 * AndroidExtensionsBase variants do the same lookup without the cast. Extension properties have no
 * backing field, so every read repeats the call.
 */
package kotlinx.android.synthetic.main.lm_face_status_activity

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase; the
 * TextView class is passed along so the lookup can return a typed result.
 */
val Activity.back: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.back, TextView::class.java)

/**
 * Same lookup for a Fragment; the Fragment itself, not its host Activity, must implement
 * AndroidExtensionsBase.
 */
val Fragment.back: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.back, TextView::class.java)

/**
 * Private to this file, so it does not clash with the public Activity and Fragment variants and
 * can only be reached from here.
 */
private val AndroidExtensionsBase.back: TextView 
    get() = findViewByIdCached(this, R.id.back, TextView::class.java)

val Activity.confirm: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.confirm, TextView::class.java)

val Fragment.confirm: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.confirm, TextView::class.java)

private val AndroidExtensionsBase.confirm: TextView 
    get() = findViewByIdCached(this, R.id.confirm, TextView::class.java)

val Activity.import_desc: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.import_desc, TextView::class.java)

val Fragment.import_desc: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.import_desc, TextView::class.java)

private val AndroidExtensionsBase.import_desc: TextView 
    get() = findViewByIdCached(this, R.id.import_desc, TextView::class.java)

val Activity.import_image: ImageView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.import_image, ImageView::class.java)

val Fragment.import_image: ImageView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.import_image, ImageView::class.java)

private val AndroidExtensionsBase.import_image: ImageView 
    get() = findViewByIdCached(this, R.id.import_image, ImageView::class.java)

/**
 * Typed as LinearLayout, which must match the view class the layout declares for this id.
 */
val Activity.import_status: LinearLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.import_status, LinearLayout::class.java)

val Fragment.import_status: LinearLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.import_status, LinearLayout::class.java)

private val AndroidExtensionsBase.import_status: LinearLayout 
    get() = findViewByIdCached(this, R.id.import_status, LinearLayout::class.java)

/**
 * The name recyclerView also exists in the sync device fragment package with the same R.id, so a
 * file importing both packages must alias one of them.
 */
val Activity.recyclerView: RecyclerView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

val Fragment.recyclerView: RecyclerView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

private val AndroidExtensionsBase.recyclerView: RecyclerView 
    get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

val Activity.status_button: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.status_button, TextView::class.java)

val Fragment.status_button: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.status_button, TextView::class.java)

private val AndroidExtensionsBase.status_button: TextView 
    get() = findViewByIdCached(this, R.id.status_button, TextView::class.java)

val Activity.status_fail_container: LinearLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.status_fail_container, LinearLayout::class.java)

val Fragment.status_fail_container: LinearLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.status_fail_container, LinearLayout::class.java)

private val AndroidExtensionsBase.status_fail_container: LinearLayout 
    get() = findViewByIdCached(this, R.id.status_fail_container, LinearLayout::class.java)

/**
 * The only RelativeLayout among these views; status_fail_container and import_status are
 * LinearLayouts.
 */
val Activity.status_success: RelativeLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.status_success, RelativeLayout::class.java)

val Fragment.status_success: RelativeLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.status_success, RelativeLayout::class.java)

private val AndroidExtensionsBase.status_success: RelativeLayout 
    get() = findViewByIdCached(this, R.id.status_success, RelativeLayout::class.java)
