/*
 * Exposes the widgets of the camera preview layout (a camera card, a container frame and the
 * shared toolbar views) as typed extension properties on Activity and Fragment, plus a private set
 * on AndroidExtensionsBase. Every public getter casts its receiver to AndroidExtensionsBase and
 * calls findViewByIdCached on it, passing that same object as the first argument along with the id
 * and expected class. The Activity or Fragment therefore has to implement AndroidExtensionsBase,
 * or the cast fails. Any lookup state lives behind findViewByIdCached on that object, not in this
 * file.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R

/**
 * These getters take an AndroidExtensionsBase directly, so they need no cast; being private, they
 * can only be reached from inside this file.
 */
private val AndroidExtensionsBase.card_view: AqaraCameraCardView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.card_view, AqaraCameraCardView::class.java)

private val AndroidExtensionsBase.fl_container: FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.fl_container, FrameLayout::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * Here the right toolbar slot is a TextView, while the preset position list layout has
 * ll_toolbar_right as a FrameLayout, so code shared between the two screens cannot treat that slot
 * the same way.
 */
private val AndroidExtensionsBase.public_toolbar_right: TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_right, TextView::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_title, TextView::class.java)

/**
 * The `as` cast is checked only at runtime: reading this on an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException instead of returning a view.
 */
public val Activity.card_view: AqaraCameraCardView
    get() {
        // Passing base both as the call target and as the first argument makes the object that
        // owns the lookup and the object being searched the same.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.card_view, AqaraCameraCardView::class.java)
    }

public val Activity.fl_container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.fl_container, FrameLayout::class.java)
    }

public val Activity.public_appbar: AppBarLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java)
    }

public val Activity.public_nav: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_nav, ImageView::class.java)
    }

public val Activity.public_toolbar: Toolbar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java)
    }

public val Activity.public_toolbar_back: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_toolbar_back, FrameLayout::class.java)
    }

public val Activity.public_toolbar_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_toolbar_right, TextView::class.java)
    }

public val Activity.public_toolbar_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_toolbar_title, TextView::class.java)
    }

/**
 * The Fragment getters mirror the Activity ones id for id and type for type, differing only in the
 * receiver.
 */
public val Fragment.card_view: AqaraCameraCardView
    get() {
        // As with Activity, a Fragment that does not implement AndroidExtensionsBase fails here
        // with ClassCastException.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.card_view, AqaraCameraCardView::class.java)
    }

public val Fragment.fl_container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.fl_container, FrameLayout::class.java)
    }

public val Fragment.public_appbar: AppBarLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java)
    }

public val Fragment.public_nav: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_nav, ImageView::class.java)
    }

public val Fragment.public_toolbar: Toolbar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java)
    }

public val Fragment.public_toolbar_back: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_toolbar_back, FrameLayout::class.java)
    }

public val Fragment.public_toolbar_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_toolbar_right, TextView::class.java)
    }

/**
 * Renaming an id or changing a widget type here means updating the private, Activity and Fragment
 * getters, and the View getters for this layout, to keep them consistent.
 */
public val Fragment.public_toolbar_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.public_toolbar_title, TextView::class.java)
    }
