/*
 * Lets an Activity or Fragment reach the album list screen's views by name. Each public property
 * casts its receiver to AndroidExtensionsBase and reads a private extension, which asks
 * findViewByIdCached for the view with the given id and class. Every view needs three
 * declarations: an Activity getter, a Fragment getter and the shared private lookup. Adding a view
 * therefore means adding all three. The cast is not checked at compile time and throws
 * ClassCastException at run time if the receiver is not an AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_album_list_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The explicit cast is what selects the private AndroidExtensionsBase overload below. Reading
 * this.fl_container on the Activity itself would call this same getter again.
 */
public val Activity.fl_container: FrameLayout
    @JvmName(name = "getFl_container")
    get() = (this as AndroidExtensionsBase).fl_container

public val Fragment.fl_container: FrameLayout
    @JvmName(name = "getFl_container")
    get() = (this as AndroidExtensionsBase).fl_container

/**
 * Private, so only the two getters above reach it. All three share the JVM name getFl_container
 * and are told apart by the type of their receiver parameter.
 */
private val AndroidExtensionsBase.fl_container: FrameLayout
    @JvmName(name = "getFl_container")
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

public val Activity.iv_empty_data: ImageView
    @JvmName(name = "getIv_empty_data")
    get() = (this as AndroidExtensionsBase).iv_empty_data

public val Fragment.iv_empty_data: ImageView
    @JvmName(name = "getIv_empty_data")
    get() = (this as AndroidExtensionsBase).iv_empty_data

private val AndroidExtensionsBase.iv_empty_data: ImageView
    @JvmName(name = "getIv_empty_data")
    get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

public val Activity.public_empty_layout: LinearLayout
    @JvmName(name = "getPublic_empty_layout")
    get() = (this as AndroidExtensionsBase).public_empty_layout

public val Fragment.public_empty_layout: LinearLayout
    @JvmName(name = "getPublic_empty_layout")
    get() = (this as AndroidExtensionsBase).public_empty_layout

private val AndroidExtensionsBase.public_empty_layout: LinearLayout
    @JvmName(name = "getPublic_empty_layout")
    get() = findViewByIdCached(this, R.id.public_empty_layout, LinearLayout::class.java)

/**
 * Declared as the androidx RecyclerView. The declared type and the class argument must name the
 * same class the layout uses for this id.
 */
public val Activity.rv_items: RecyclerView
    @JvmName(name = "getRv_items")
    get() = (this as AndroidExtensionsBase).rv_items

public val Fragment.rv_items: RecyclerView
    @JvmName(name = "getRv_items")
    get() = (this as AndroidExtensionsBase).rv_items

private val AndroidExtensionsBase.rv_items: RecyclerView
    @JvmName(name = "getRv_items")
    get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

public val Activity.swipe_refresh_layout: SwipeRefreshLayout
    @JvmName(name = "getSwipe_refresh_layout")
    get() = (this as AndroidExtensionsBase).swipe_refresh_layout

/**
 * The Fragment getter works only when the Fragment also implements AndroidExtensionsBase. Having
 * this id in its layout is not enough.
 */
public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    @JvmName(name = "getSwipe_refresh_layout")
    get() = (this as AndroidExtensionsBase).swipe_refresh_layout

private val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout
    @JvmName(name = "getSwipe_refresh_layout")
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Activity.tv_btn: TextView
    @JvmName(name = "getTv_btn")
    get() = (this as AndroidExtensionsBase).tv_btn

public val Fragment.tv_btn: TextView
    @JvmName(name = "getTv_btn")
    get() = (this as AndroidExtensionsBase).tv_btn

private val AndroidExtensionsBase.tv_btn: TextView
    @JvmName(name = "getTv_btn")
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

public val Activity.tv_tips: TextView
    @JvmName(name = "getTv_tips")
    get() = (this as AndroidExtensionsBase).tv_tips

public val Fragment.tv_tips: TextView
    @JvmName(name = "getTv_tips")
    get() = (this as AndroidExtensionsBase).tv_tips

private val AndroidExtensionsBase.tv_tips: TextView
    @JvmName(name = "getTv_tips")
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
