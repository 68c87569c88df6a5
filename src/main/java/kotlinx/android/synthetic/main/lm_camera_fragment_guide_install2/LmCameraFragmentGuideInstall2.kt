/*
 * Provides typed properties for twelve view ids on Activity and Fragment, each read routed through
 * findViewByIdCached of AndroidExtensionsBase. It follows the same cast-then-call pattern as the
 * install1 package. Here cvGuide and ivInstall1 are replaced by two card and two text views.
 * Shared names such as btnJump resolve to the same R.id fields in both packages.
 * Wildcard-importing both packages makes those shared names ambiguous for the same receiver type.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install2

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Private and declared on AndroidExtensionsBase, so no cast is needed. The receiver serves as both
 * the object called and the first argument.
 */
private val AndroidExtensionsBase.btnJump: Button
  get() = this.findViewByIdCached(this, R.id.btnJump, Button::class.java)

private val AndroidExtensionsBase.btnNext: Button
  get() = this.findViewByIdCached(this, R.id.btnNext, Button::class.java)

/**
 * This card id and cv_on_power below exist only in this package, not in install1.
 */
private val AndroidExtensionsBase.cv_on_battery: CardView
  get() = this.findViewByIdCached(this, R.id.cv_on_battery, CardView::class.java)

private val AndroidExtensionsBase.cv_on_power: CardView
  get() = this.findViewByIdCached(this, R.id.cv_on_power, CardView::class.java)

private val AndroidExtensionsBase.ivBack: ImageView
  get() = this.findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = this.findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = this.findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.tvIndexContext: TextView
  get() = this.findViewByIdCached(this, R.id.tvIndexContext, TextView::class.java)

private val AndroidExtensionsBase.tvIndexTitle: TextView
  get() = this.findViewByIdCached(this, R.id.tvIndexTitle, TextView::class.java)

private val AndroidExtensionsBase.tvInstallDevice: TextView
  get() = this.findViewByIdCached(this, R.id.tvInstallDevice, TextView::class.java)

/**
 * This text id and tv_on_power exist only here. Like the other getters, they are typed non-null as
 * TextView.
 */
private val AndroidExtensionsBase.tv_on_battery: TextView
  get() = this.findViewByIdCached(this, R.id.tv_on_battery, TextView::class.java)

private val AndroidExtensionsBase.tv_on_power: TextView
  get() = this.findViewByIdCached(this, R.id.tv_on_power, TextView::class.java)

/**
 * Casting with as throws ClassCastException unless the Activity implements AndroidExtensionsBase.
 * After the cast, the call matches the private getter.
 */
val Activity.btnJump: Button
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.btnJump, Button::class.java) }

val Activity.btnNext: Button
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.btnNext, Button::class.java) }

/**
 * Same card lookup as the private cv_on_battery getter, reached through the Activity cast.
 */
val Activity.cv_on_battery: CardView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.cv_on_battery, CardView::class.java) }

val Activity.cv_on_power: CardView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.cv_on_power, CardView::class.java) }

val Activity.ivBack: ImageView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ivBack, ImageView::class.java) }

val Activity.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java) }

val Activity.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java) }

val Activity.tvIndexContext: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvIndexContext, TextView::class.java) }

val Activity.tvIndexTitle: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvIndexTitle, TextView::class.java) }

val Activity.tvInstallDevice: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvInstallDevice, TextView::class.java) }

/**
 * Activity access to the text views unique to this package follows the same cast as the rest.
 */
val Activity.tv_on_battery: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_on_battery, TextView::class.java) }

val Activity.tv_on_power: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_on_power, TextView::class.java) }

/**
 * The Fragment object itself, not its host activity, must implement AndroidExtensionsBase, and it
 * is what findViewByIdCached receives.
 */
val Fragment.btnJump: Button
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.btnJump, Button::class.java) }

val Fragment.btnNext: Button
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.btnNext, Button::class.java) }

/**
 * Fragment version of the cv_on_battery lookup, using the same R.id field as the Activity and
 * private getters.
 */
val Fragment.cv_on_battery: CardView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.cv_on_battery, CardView::class.java) }

val Fragment.cv_on_power: CardView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.cv_on_power, CardView::class.java) }

val Fragment.ivBack: ImageView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ivBack, ImageView::class.java) }

val Fragment.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java) }

val Fragment.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java) }

val Fragment.tvIndexContext: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvIndexContext, TextView::class.java) }

val Fragment.tvIndexTitle: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvIndexTitle, TextView::class.java) }

val Fragment.tvInstallDevice: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvInstallDevice, TextView::class.java) }

/**
 * The fragment is cast the same way here; a fragment that is not an AndroidExtensionsBase fails
 * before any lookup.
 */
val Fragment.tv_on_battery: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_on_battery, TextView::class.java) }

/**
 * Last Fragment getter. Like every getter here, it makes a new findViewByIdCached call on each
 * read.
 */
val Fragment.tv_on_power: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_on_power, TextView::class.java) }
