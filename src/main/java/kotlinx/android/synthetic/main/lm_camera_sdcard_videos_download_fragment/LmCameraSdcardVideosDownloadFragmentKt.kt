/*
 * Gives the same eleven layout ids three sets of typed getters: private ones on an
 * AndroidExtensionsBase receiver, and public ones on Activity and on Fragment. Every getter gets
 * its view from findViewByIdCached, passing the receiver, an id from com.anke.largemodel.R and the
 * class it expects. The Activity and Fragment getters first cast the receiver to
 * AndroidExtensionsBase and call findViewByIdCached on it. The properties have no backing fields,
 * so any reuse of a view already found depends on findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_download_fragment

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
 * Private, so these getters can be reached only from this file. findViewByIdCached is called on
 * the receiver, and that same receiver is also passed as the first argument.
 */
private val AndroidExtensionsBase.fl_container: ConstraintLayout
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.fl_container, ConstraintLayout::class.java)

private val AndroidExtensionsBase.fl_content: FrameLayout
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.fl_content, FrameLayout::class.java)

private val AndroidExtensionsBase.iv_more: ImageView
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.iv_more, ImageView::class.java)

/**
 * The requested class is plain View, the widest view type, so callers get no narrower type for
 * layout_empty.
 */
private val AndroidExtensionsBase.layout_empty: View
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.layout_empty, View::class.java)

private val AndroidExtensionsBase.layout_recycler: LinearLayout
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.layout_recycler, LinearLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.public_nav, ImageView::class.java)

/**
 * The requested class is androidx.appcompat.widget.Toolbar, which is a separate class from the
 * platform android.widget.Toolbar.
 */
private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.rv_items: RecyclerView
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.rv_items, RecyclerView::class.java)

private val AndroidExtensionsBase.tv_download: TextView
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.tv_download, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, com.anke.largemodel.R.id.tv_title, TextView::class.java)

/**
 * The cast (this as AndroidExtensionsBase) throws ClassCastException unless the Activity
 * implements AndroidExtensionsBase, so only such Activities can read these getters. The Activity
 * itself is then passed as the first argument.
 */
public val Activity.fl_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.fl_container, ConstraintLayout::class.java)

public val Activity.fl_content: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.fl_content, FrameLayout::class.java)

public val Activity.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.iv_more, ImageView::class.java)

public val Activity.layout_empty: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.layout_empty, View::class.java)

public val Activity.layout_recycler: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.layout_recycler, LinearLayout::class.java)

public val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.public_nav, ImageView::class.java)

public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.public_toolbar, Toolbar::class.java)

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * Each read repeats both the cast and the lookup call. Code that touches the list several times in
 * one method can hold the result in a local.
 */
public val Activity.rv_items: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.rv_items, RecyclerView::class.java)

public val Activity.tv_download: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.tv_download, TextView::class.java)

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.tv_title, TextView::class.java)

/**
 * The cast rule is the same as for the Activity getters: a Fragment that does not implement
 * AndroidExtensionsBase fails with ClassCastException on its first read. The Fragment object
 * itself, not a View, is passed as the first argument.
 */
public val Fragment.fl_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.fl_container, ConstraintLayout::class.java)

public val Fragment.fl_content: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.fl_content, FrameLayout::class.java)

public val Fragment.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.iv_more, ImageView::class.java)

public val Fragment.layout_empty: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.layout_empty, View::class.java)

public val Fragment.layout_recycler: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.layout_recycler, LinearLayout::class.java)

public val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.public_nav, ImageView::class.java)

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.public_toolbar, Toolbar::class.java)

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.public_toolbar_back, FrameLayout::class.java)

public val Fragment.rv_items: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.rv_items, RecyclerView::class.java)

/**
 * Activity and Fragment are unrelated types, so Kotlin chooses between same-named getters such as
 * tv_download by receiver type, and a call site never matches both.
 */
public val Fragment.tv_download: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.tv_download, TextView::class.java)

/**
 * Like every getter in this file, this one requests the exact widget class declared in its type,
 * here TextView, together with the tv_title id.
 */
public val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.anke.largemodel.R.id.tv_title, TextView::class.java)
