/*
 * Gives an Activity or a Fragment typed access to the views of one layout, with one property per
 * R.id constant. Each public property casts its receiver to AndroidExtensionsBase and reads the
 * private inline property of the same name. That private property calls findViewByIdCached with
 * the receiver, the id and the expected view class. The receiver must therefore implement
 * AndroidExtensionsBase before any property is read, and the properties in this file keep no state
 * of their own.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera_v2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R

/**
 * These private inline accessors hold the single lookup for each id, so each id and view class is
 * written only once and the Activity and Fragment properties below both delegate here. Because
 * they are private, only this file can reach them.
 */
private inline val AndroidExtensionsBase.card_view: AqaraCameraCardView
  get() = findViewByIdCached(this, R.id.card_view, AqaraCameraCardView::class.java)

private inline val AndroidExtensionsBase.fl_container: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.iv_title_bar_right: ImageView
  get() = findViewByIdCached(this, R.id.iv_title_bar_right, ImageView::class.java)

private inline val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val AndroidExtensionsBase.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val AndroidExtensionsBase.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val AndroidExtensionsBase.tv_confirm: ShapeTextView
  get() = findViewByIdCached(this, R.id.tv_confirm, ShapeTextView::class.java)

private inline val AndroidExtensionsBase.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private inline val AndroidExtensionsBase.tv_preset_pst: ShapeTextView
  get() = findViewByIdCached(this, R.id.tv_preset_pst, ShapeTextView::class.java)

/**
 * The class passed here is View itself, the widest type among these accessors, so the declared
 * type puts no limit on which widget carries this id.
 */
private inline val AndroidExtensionsBase.view_disable: View
  get() = findViewByIdCached(this, R.id.view_disable, View::class.java)

/**
 * The cast to AndroidExtensionsBase is what makes the call resolve to the private extension of the
 * same name rather than to this Activity property, which would otherwise call itself without end.
 * If the Activity does not implement AndroidExtensionsBase, the cast throws ClassCastException on
 * first access.
 */
public val Activity.card_view: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view

public val Activity.fl_container: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_container

public val Activity.iv_title_bar_right: ImageView
  get() = (this as AndroidExtensionsBase).iv_title_bar_right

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

public val Activity.tv_confirm: ShapeTextView
  get() = (this as AndroidExtensionsBase).tv_confirm

public val Activity.tv_desc: TextView
  get() = (this as AndroidExtensionsBase).tv_desc

public val Activity.tv_preset_pst: ShapeTextView
  get() = (this as AndroidExtensionsBase).tv_preset_pst

public val Activity.view_disable: View
  get() = (this as AndroidExtensionsBase).view_disable

/**
 * The Fragment properties delegate the same way through the same cast. A Fragment that does not
 * implement AndroidExtensionsBase therefore fails with ClassCastException the first time any of
 * these properties is read.
 */
public val Fragment.card_view: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view

public val Fragment.fl_container: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_container

public val Fragment.iv_title_bar_right: ImageView
  get() = (this as AndroidExtensionsBase).iv_title_bar_right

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

public val Fragment.tv_confirm: ShapeTextView
  get() = (this as AndroidExtensionsBase).tv_confirm

public val Fragment.tv_desc: TextView
  get() = (this as AndroidExtensionsBase).tv_desc

public val Fragment.tv_preset_pst: ShapeTextView
  get() = (this as AndroidExtensionsBase).tv_preset_pst

/**
 * Adding an id to this layout means adding a private accessor and an Activity and a Fragment
 * property here, plus a View property in the view package, so that all receivers stay in step.
 */
public val Fragment.view_disable: View
  get() = (this as AndroidExtensionsBase).view_disable
