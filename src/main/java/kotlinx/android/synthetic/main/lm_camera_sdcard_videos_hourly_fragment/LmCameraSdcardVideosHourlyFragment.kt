/*
 * Exposes the views of one layout as read-only extension properties on Activity and Fragment, each
 * found by its resource id from com.drabevan.module.camera.R. Every property casts its receiver to
 * AndroidExtensionsBase and hands it to a private helper. That helper calls findViewByIdCached
 * with the receiver, the id and the expected Java class. The Activity and Fragment properties with
 * the same name share one helper, so both receivers follow the same lookup path. Adding a view
 * means one helper plus one property per receiver type, and the view package holds a matching set
 * with the same names for View receivers.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_hourly_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The receiver is passed twice, once as the object the call runs on and once as its first
 * argument. The id and the class literal must describe the same view, because the helper's
 * declared return type is the class given here: fl_container, for example, is requested and typed
 * as ConstraintLayout.
 */
private fun getFl_container(base: AndroidExtensionsBase): ConstraintLayout = base.findViewByIdCached(base, R.id.fl_container, ConstraintLayout::class.java)

private fun getFl_content(base: AndroidExtensionsBase): FrameLayout = base.findViewByIdCached(base, R.id.fl_content, FrameLayout::class.java)

private fun getIv_download(base: AndroidExtensionsBase): ImageView = base.findViewByIdCached(base, R.id.iv_download, ImageView::class.java)

private fun getIv_right(base: AndroidExtensionsBase): ImageView = base.findViewByIdCached(base, R.id.iv_right, ImageView::class.java)

private fun getLayout_download(base: AndroidExtensionsBase): ConstraintLayout = base.findViewByIdCached(base, R.id.layout_download, ConstraintLayout::class.java)

/**
 * Typed as plain View, so callers get only the View API for layout_empty unless they cast it
 * themselves.
 */
private fun getLayout_empty(base: AndroidExtensionsBase): View = base.findViewByIdCached(base, R.id.layout_empty, View::class.java)

private fun getPublic_nav(base: AndroidExtensionsBase): ImageView = base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)

private fun getPublic_toolbar(base: AndroidExtensionsBase): Toolbar = base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)

private fun getPublic_toolbar_back(base: AndroidExtensionsBase): FrameLayout = base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)

private fun getRight_layout(base: AndroidExtensionsBase): FrameLayout = base.findViewByIdCached(base, R.id.right_layout, FrameLayout::class.java)

private fun getRv_items(base: AndroidExtensionsBase): RecyclerView = base.findViewByIdCached(base, R.id.rv_items, RecyclerView::class.java)

private fun getTv_download(base: AndroidExtensionsBase): TextView = base.findViewByIdCached(base, R.id.tv_download, TextView::class.java)

private fun getTv_download_count(base: AndroidExtensionsBase): TextView = base.findViewByIdCached(base, R.id.tv_download_count, TextView::class.java)

private fun getTv_right(base: AndroidExtensionsBase): TextView = base.findViewByIdCached(base, R.id.tv_right, TextView::class.java)

private fun getTv_title(base: AndroidExtensionsBase): TextView = base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)

/**
 * Extension properties cannot have a backing field, so this getter runs the lookup on every access
 * rather than storing the view. The cast throws ClassCastException when the Activity does not
 * implement AndroidExtensionsBase.
 */
val Activity.fl_container: ConstraintLayout
    get() {
        return getFl_container(this as AndroidExtensionsBase)
    }

val Activity.fl_content: FrameLayout
    get() {
        return getFl_content(this as AndroidExtensionsBase)
    }

val Activity.iv_download: ImageView
    get() {
        return getIv_download(this as AndroidExtensionsBase)
    }

val Activity.iv_right: ImageView
    get() {
        return getIv_right(this as AndroidExtensionsBase)
    }

val Activity.layout_download: ConstraintLayout
    get() {
        return getLayout_download(this as AndroidExtensionsBase)
    }

val Activity.layout_empty: View
    get() {
        return getLayout_empty(this as AndroidExtensionsBase)
    }

val Activity.public_nav: ImageView
    get() {
        return getPublic_nav(this as AndroidExtensionsBase)
    }

val Activity.public_toolbar: Toolbar
    get() {
        return getPublic_toolbar(this as AndroidExtensionsBase)
    }

val Activity.public_toolbar_back: FrameLayout
    get() {
        return getPublic_toolbar_back(this as AndroidExtensionsBase)
    }

val Activity.right_layout: FrameLayout
    get() {
        return getRight_layout(this as AndroidExtensionsBase)
    }

val Activity.rv_items: RecyclerView
    get() {
        return getRv_items(this as AndroidExtensionsBase)
    }

val Activity.tv_download: TextView
    get() {
        return getTv_download(this as AndroidExtensionsBase)
    }

val Activity.tv_download_count: TextView
    get() {
        return getTv_download_count(this as AndroidExtensionsBase)
    }

val Activity.tv_right: TextView
    get() {
        return getTv_right(this as AndroidExtensionsBase)
    }

val Activity.tv_title: TextView
    get() {
        return getTv_title(this as AndroidExtensionsBase)
    }

/**
 * Like the Activity version, the cast fails at runtime unless the Fragment implements
 * AndroidExtensionsBase. The result comes from the same private helper, so a change to an id or
 * type there reaches both receivers at once.
 */
val Fragment.fl_container: ConstraintLayout
    get() {
        return getFl_container(this as AndroidExtensionsBase)
    }

val Fragment.fl_content: FrameLayout
    get() {
        return getFl_content(this as AndroidExtensionsBase)
    }

val Fragment.iv_download: ImageView
    get() {
        return getIv_download(this as AndroidExtensionsBase)
    }

val Fragment.iv_right: ImageView
    get() {
        return getIv_right(this as AndroidExtensionsBase)
    }

val Fragment.layout_download: ConstraintLayout
    get() {
        return getLayout_download(this as AndroidExtensionsBase)
    }

val Fragment.layout_empty: View
    get() {
        return getLayout_empty(this as AndroidExtensionsBase)
    }

val Fragment.public_nav: ImageView
    get() {
        return getPublic_nav(this as AndroidExtensionsBase)
    }

val Fragment.public_toolbar: Toolbar
    get() {
        return getPublic_toolbar(this as AndroidExtensionsBase)
    }

val Fragment.public_toolbar_back: FrameLayout
    get() {
        return getPublic_toolbar_back(this as AndroidExtensionsBase)
    }

val Fragment.right_layout: FrameLayout
    get() {
        return getRight_layout(this as AndroidExtensionsBase)
    }

val Fragment.rv_items: RecyclerView
    get() {
        return getRv_items(this as AndroidExtensionsBase)
    }

val Fragment.tv_download: TextView
    get() {
        return getTv_download(this as AndroidExtensionsBase)
    }

val Fragment.tv_download_count: TextView
    get() {
        return getTv_download_count(this as AndroidExtensionsBase)
    }

val Fragment.tv_right: TextView
    get() {
        return getTv_right(this as AndroidExtensionsBase)
    }

/**
 * A Fragment is not a View, so importing both this package and the view package causes no clash
 * between these properties and their View counterparts; the receiver's type picks the one that
 * applies.
 */
val Fragment.tv_title: TextView
    get() {
        return getTv_title(this as AndroidExtensionsBase)
    }
