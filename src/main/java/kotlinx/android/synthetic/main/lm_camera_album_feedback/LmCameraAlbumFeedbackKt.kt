/*
 * Exposes the views of one layout as typed extension properties on Activity and Fragment, with a
 * private set on AndroidExtensionsBase that repeats the same ids and types. Every getter passes a
 * receiver, an R.id value and the expected widget class to findViewByIdCached. The public getters
 * reach that call by casting the Activity or Fragment to AndroidExtensionsBase. If the receiver
 * does not implement that type, the cast throws ClassCastException before any lookup happens. The
 * getters keep no state of their own, so any reuse of found views depends on what
 * findViewByIdCached does with the receiver it is given.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * The private getters call findViewByIdCached on their implicit AndroidExtensionsBase receiver, so
 * they need no cast. Being private, they can only be used inside this file.
 */
private val AndroidExtensionsBase.error_image: ImageView get() = findViewByIdCached(this, R.id.error_image, ImageView::class.java)

private val AndroidExtensionsBase.error_text: TextView get() = findViewByIdCached(this, R.id.error_text, TextView::class.java)

private val AndroidExtensionsBase.ll_retry_view: LinearLayout get() = findViewByIdCached(this, R.id.ll_retry_view, LinearLayout::class.java)

private val AndroidExtensionsBase.ll_toolbar_right: FrameLayout get() = findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout get() =
    findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView get() =
    findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private val AndroidExtensionsBase.recycler_view: RecyclerView get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private val AndroidExtensionsBase.retry_button: Button get() = findViewByIdCached(this, R.id.retry_button, Button::class.java)

private val AndroidExtensionsBase.tv_commit: TextView get() = findViewByIdCached(this, R.id.tv_commit, TextView::class.java)

private val AndroidExtensionsBase.tv_recall: TextView get() = findViewByIdCached(this, R.id.tv_recall, TextView::class.java)

/**
 * The receiver is cast twice: once to call findViewByIdCached on it and once to pass the same
 * object as its first argument. An Activity that does not implement AndroidExtensionsBase fails
 * here with ClassCastException.
 */
val Activity.error_image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.error_image, ImageView::class.java)

val Activity.error_text: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.error_text, TextView::class.java)

/**
 * The expected class is passed along with the id. If the widget type in the layout changes, both
 * the property type and this class argument have to change together.
 */
val Activity.ll_retry_view: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.ll_retry_view, LinearLayout::class.java)

val Activity.ll_toolbar_right: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.ll_toolbar_right, FrameLayout::class.java)

/**
 * Properties with the same names exist for Activity, Fragment, AndroidExtensionsBase and View.
 * Kotlin chooses among them by the static type of the receiver at the call site.
 */
val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_nav, ImageView::class.java)

/**
 * The class passed here is the AndroidX appcompat Toolbar imported above, not
 * android.widget.Toolbar.
 */
val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_toolbar, Toolbar::class.java)

val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_toolbar_back, FrameLayout::class.java)

val Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_toolbar_title, TextView::class.java)

val Activity.recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.recycler_view, RecyclerView::class.java)

/**
 * These properties have no backing field, so every access runs the getter again. Keep the result
 * in a local when it is used repeatedly.
 */
val Activity.retry_button: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.retry_button, Button::class.java)

val Activity.tv_commit: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_commit, TextView::class.java)

val Activity.tv_recall: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_recall, TextView::class.java)

/**
 * The Fragment versions use the same cast, so a Fragment used with them must implement
 * AndroidExtensionsBase. The lookup is handed the fragment itself, not its root view.
 */
val Fragment.error_image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.error_image, ImageView::class.java)

val Fragment.error_text: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.error_text, TextView::class.java)

val Fragment.ll_retry_view: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.ll_retry_view, LinearLayout::class.java)

val Fragment.ll_toolbar_right: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.ll_toolbar_right, FrameLayout::class.java)

val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_appbar, AppBarLayout::class.java)

val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_nav, ImageView::class.java)

val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_toolbar, Toolbar::class.java)

val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_toolbar_back, FrameLayout::class.java)

val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.public_toolbar_title, TextView::class.java)

val Fragment.recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.recycler_view, RecyclerView::class.java)

val Fragment.retry_button: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.retry_button, Button::class.java)

val Fragment.tv_commit: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_commit, TextView::class.java)

/**
 * The Activity, Fragment and private groups list the same thirteen ids in the same order. A new
 * view in the layout gets a getter only in the groups where one is added.
 */
val Fragment.tv_recall: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_recall, TextView::class.java)
