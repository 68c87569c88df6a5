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
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Each private getter uses the same id as the public Activity, Fragment and View getters of the
 * same name; changing one id without the others makes them resolve different views.
 */
private val AndroidExtensionsBase.error_image: ImageView get() = findViewByIdCached(this, 2131427956, ImageView::class.java)

private val AndroidExtensionsBase.error_text: TextView get() = findViewByIdCached(this, 2131427959, TextView::class.java)

private val AndroidExtensionsBase.ll_retry_view: LinearLayout get() = findViewByIdCached(this, 2131428843, LinearLayout::class.java)

private val AndroidExtensionsBase.ll_toolbar_right: FrameLayout get() = findViewByIdCached(this, 2131428852, FrameLayout::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout get() = findViewByIdCached(this, 2131429167, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView get() = findViewByIdCached(this, 2131429170, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar get() = findViewByIdCached(this, 2131429173, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout get() =
    findViewByIdCached(this, 2131429175, FrameLayout::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView get() =
    findViewByIdCached(this, 2131429181, TextView::class.java)

private val AndroidExtensionsBase.recycler_view: RecyclerView get() = findViewByIdCached(this, 2131429206, RecyclerView::class.java)

private val AndroidExtensionsBase.retry_button: Button get() = findViewByIdCached(this, 2131429225, Button::class.java)

private val AndroidExtensionsBase.tv_commit: TextView get() = findViewByIdCached(this, 2131429868, TextView::class.java)

private val AndroidExtensionsBase.tv_recall: TextView get() = findViewByIdCached(this, 2131430117, TextView::class.java)

/**
 * Casting this to AndroidExtensionsBase throws ClassCastException for any Activity that does not
 * implement it, so a wrong receiver fails only when the property is read, not at compile time.
 */
val Activity.error_image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131427956, ImageView::class.java)

val Activity.error_text: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131427959, TextView::class.java)

/**
 * The retry and error getters repeat in the Fragment and View blocks with identical ids; keep all
 * three in step when the layout ids change.
 */
val Activity.ll_retry_view: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131428843, LinearLayout::class.java)

val Activity.ll_toolbar_right: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131428852, FrameLayout::class.java)

val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429167, AppBarLayout::class.java)

val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429170, ImageView::class.java)

/**
 * The import makes this the androidx.appcompat Toolbar, not android.widget.Toolbar, so the
 * declared type and class argument both name the appcompat class.
 */
val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429173, Toolbar::class.java)

val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429175, FrameLayout::class.java)

val Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429181, TextView::class.java)

/**
 * Same name and id as View.recycler_view in the view subpackage; which property applies follows
 * from the receiver type at the call site.
 */
val Activity.recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429206, RecyclerView::class.java)

val Activity.retry_button: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429225, Button::class.java)

/**
 * tv_commit and tv_recall pass TextView as their class, so these getters return TextView, not
 * Button.
 */
val Activity.tv_commit: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429868, TextView::class.java)

val Activity.tv_recall: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131430117, TextView::class.java)

/**
 * Same cast rule as the Activity getters: reading any of these on a Fragment that does not
 * implement AndroidExtensionsBase throws ClassCastException.
 */
val Fragment.error_image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131427956, ImageView::class.java)

val Fragment.error_text: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131427959, TextView::class.java)

val Fragment.ll_retry_view: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131428843, LinearLayout::class.java)

val Fragment.ll_toolbar_right: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131428852, FrameLayout::class.java)

val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429167, AppBarLayout::class.java)

val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429170, ImageView::class.java)

val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429173, Toolbar::class.java)

val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429175, FrameLayout::class.java)

val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429181, TextView::class.java)

val Fragment.recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429206, RecyclerView::class.java)

val Fragment.retry_button: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429225, Button::class.java)

val Fragment.tv_commit: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131429868, TextView::class.java)

val Fragment.tv_recall: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this as AndroidExtensionsBase, 2131430117, TextView::class.java)
