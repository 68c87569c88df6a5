/*
 * Gives typed properties for thirteen view ids from the camera module's R.id, in three parallel
 * sets: file-private ones on AndroidExtensionsBase, and public ones on Activity and on Fragment.
 * Each getter has no backing field and hands the receiver, the id and the expected class to
 * findViewByIdCached, so every read goes through that call. The Activity and Fragment getters
 * first cast the receiver to AndroidExtensionsBase, so they need a receiver that implements it.
 * Kotlin picks among the same-named properties by the static type of the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * File-private, so code outside this file cannot reach these AndroidExtensionsBase receivers; here
 * the receiver is passed as the first argument directly, with no cast.
 */
private val AndroidExtensionsBase.fl_container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)

/**
 * Each property's declared type and the class literal passed in name the same class, so changing a
 * view's type in one place needs the same change in the other.
 */
private val AndroidExtensionsBase.fl_content: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)

private val AndroidExtensionsBase.layout_download_info: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_download_info, ConstraintLayout::class.java)

/**
 * Typed as plain View, so callers get no narrower type and must cast for themselves if they need
 * one; the class passed to findViewByIdCached is View as well.
 */
private val AndroidExtensionsBase.layout_empty: View
    get() = findViewByIdCached(this, R.id.layout_empty, View::class.java)

private val AndroidExtensionsBase.layout_recycler: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_recycler, LinearLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.rv_items: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val AndroidExtensionsBase.tv_date_picker: TextView
    get() = findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)

private val AndroidExtensionsBase.tv_download_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_download_hint, TextView::class.java)

private val AndroidExtensionsBase.tv_download_title: TextView
    get() = findViewByIdCached(this, R.id.tv_download_title, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast throws ClassCastException at read time when the Activity does not implement
 * AndroidExtensionsBase; otherwise the same Activity object is passed on as the first argument.
 */
public val Activity.fl_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)

public val Activity.fl_content: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)

public val Activity.layout_download_info: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_download_info, ConstraintLayout::class.java)

public val Activity.layout_empty: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_empty, View::class.java)

public val Activity.layout_recycler: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_recycler, LinearLayout::class.java)

public val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * The imported Toolbar is androidx.appcompat.widget.Toolbar, not the platform
 * android.widget.Toolbar.
 */
public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Activity.rv_items: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

public val Activity.tv_date_picker: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)

public val Activity.tv_download_hint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_download_hint, TextView::class.java)

public val Activity.tv_download_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_download_title, TextView::class.java)

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Same pattern as the Activity set, for Fragment: the Fragment itself must implement
 * AndroidExtensionsBase, or the cast throws on the first read of any of these properties.
 */
public val Fragment.fl_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)

public val Fragment.fl_content: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)

public val Fragment.layout_download_info: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_download_info, ConstraintLayout::class.java)

public val Fragment.layout_empty: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_empty, View::class.java)

public val Fragment.layout_recycler: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_recycler, LinearLayout::class.java)

public val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * Like its Activity twin, this returns whatever findViewByIdCached gives for R.id.rv_items; no
 * adapter or layout manager is set here.
 */
public val Fragment.rv_items: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

public val Fragment.tv_date_picker: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)

public val Fragment.tv_download_hint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_download_hint, TextView::class.java)

public val Fragment.tv_download_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_download_title, TextView::class.java)

/**
 * Last of the Fragment set; a new id needs a getter in each of the three sets here and in the View
 * set of the .view package to be reachable from every receiver.
 */
public val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
