/*
 * Gives Activities and Fragments typed access to the flip-preview camera layout's card view,
 * switch icon and toolbar widgets through extension properties. Each getter is inline, so every
 * read expands into a call to findViewByIdCached with the receiver, the id and the expected class.
 * No field in this file holds the result. The Activity and Fragment versions reach that call by
 * casting the receiver to AndroidExtensionsBase, so they only work on hosts that implement it. On
 * any other Activity or Fragment the cast throws ClassCastException at the point of access.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_flip_preview_camera

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.AqaraCameraCardView

/**
 * The receiver calls findViewByIdCached on itself and also passes itself as the first argument.
 * Because these getters are private, they are visible only within this file.
 */
private val AndroidExtensionsBase.card_view: AqaraCameraCardView
 inline get() = findViewByIdCached(this, R.id.card_view, AqaraCameraCardView::class.java)


private val AndroidExtensionsBase.iv_switch: ImageView
 inline get() = findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)


private val AndroidExtensionsBase.public_appbar: AppBarLayout
 inline get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)


private val AndroidExtensionsBase.public_nav: ImageView
 inline get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)


private val AndroidExtensionsBase.public_toolbar: Toolbar
 inline get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)


private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
 inline get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)


private val AndroidExtensionsBase.public_toolbar_right: TextView
 inline get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)


private val AndroidExtensionsBase.public_toolbar_title: TextView
 inline get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)


/**
 * The cast uses as rather than as?, so an Activity that does not implement AndroidExtensionsBase
 * fails with ClassCastException instead of yielding null. The Activity is then both the receiver
 * of the call and its first argument.
 */
public val Activity.card_view: AqaraCameraCardView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.card_view, AqaraCameraCardView::class.java)


public val Activity.iv_switch: ImageView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)


public val Activity.public_appbar: AppBarLayout
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)


public val Activity.public_nav: ImageView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)


public val Activity.public_toolbar: Toolbar
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)


public val Activity.public_toolbar_back: FrameLayout
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)


public val Activity.public_toolbar_right: TextView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)


public val Activity.public_toolbar_title: TextView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)


/**
 * The Fragment versions mirror the Activity ones id for id and type for type, differing only in
 * the receiver. The Fragment must itself implement AndroidExtensionsBase. The lookup is handed the
 * Fragment object itself, not a view taken from it.
 */
public val Fragment.card_view: AqaraCameraCardView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.card_view, AqaraCameraCardView::class.java)


public val Fragment.iv_switch: ImageView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)


public val Fragment.public_appbar: AppBarLayout
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)


public val Fragment.public_nav: ImageView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)


public val Fragment.public_toolbar: Toolbar
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)


public val Fragment.public_toolbar_back: FrameLayout
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)


public val Fragment.public_toolbar_right: TextView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)


public val Fragment.public_toolbar_title: TextView
 inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
