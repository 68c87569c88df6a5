/*
 * Exposes the face image screen's car image, app bar, nav icon, toolbar, back frame and toolbar
 * title as properties on Activity and Fragment. Each public property casts its receiver to
 * AndroidExtensionsBase and reads a matching private property. That private property hands the
 * receiver, the resource id and the expected class to findViewByIdCached. So every receiver must
 * implement AndroidExtensionsBase, and all view handling beyond the cast is left to that helper.
 */
package kotlinx.android.synthetic.main.lm_face_image_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.player.zoomlayout.ZoomImageView
import com.drabevan.module.facemanager.R

/**
 * The private layer takes AndroidExtensionsBase directly, so the Activity and Fragment variants
 * share one lookup path per id.
 */
private val AndroidExtensionsBase.iv_car_image: ZoomImageView
    get() = findViewByIdCached(this, R.id.iv_car_image, ZoomImageView::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The cast with as throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, and no lookup runs in that case.
 */
public val Activity.iv_car_image: ZoomImageView
    get() = (this as AndroidExtensionsBase).iv_car_image

public val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).public_appbar

public val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).public_nav

public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).public_toolbar

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * Fragment receivers follow the same rule: a Fragment that does not implement
 * AndroidExtensionsBase fails at the cast.
 */
public val Fragment.iv_car_image: ZoomImageView
    get() = (this as AndroidExtensionsBase).iv_car_image

public val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).public_appbar

public val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).public_nav

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).public_toolbar

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).public_toolbar_title
