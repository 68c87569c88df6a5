/*
 * Exposes six toolbar-area views of the layout as properties on Activity and Fragment. Each public
 * getter casts its receiver to AndroidExtensionsBase and reads the private property of the same
 * name. That private property asks findViewByIdCached for the view by resource id and expected
 * class. The receiver must therefore implement AndroidExtensionsBase before any of these
 * properties is read.
 */
package kotlinx.android.synthetic.main.lm_face_car_guide_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.drabevan.module.facemanager.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * The cast makes the inner call resolve to the private AndroidExtensionsBase property below
 * instead of to this getter itself. An Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException here.
 */
public val Activity.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

public val Activity.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

public val Activity.public_title_shadow_line: View
  get() = (this as AndroidExtensionsBase).public_title_shadow_line

public val Activity.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

public val Activity.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Activity.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * The Fragment variants mirror the Activity ones with the same ids and the same cast, so a
 * Fragment must implement AndroidExtensionsBase too.
 */
public val Fragment.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

public val Fragment.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

public val Fragment.public_title_shadow_line: View
  get() = (this as AndroidExtensionsBase).public_title_shadow_line

public val Fragment.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

public val Fragment.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Fragment.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * These properties are private and inline, so they are reached only through the public getters
 * above. The class token passed with each id matches the declared property type.
 */
private inline val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val AndroidExtensionsBase.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val AndroidExtensionsBase.public_title_shadow_line: View
  get() = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

private inline val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val AndroidExtensionsBase.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
