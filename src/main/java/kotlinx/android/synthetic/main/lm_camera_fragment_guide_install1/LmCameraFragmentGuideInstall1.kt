/*
 * Exposes ten views, each found by id, as typed properties on Activity and Fragment, with every
 * read going through findViewByIdCached of AndroidExtensionsBase. The public getters first cast
 * their receiver to AndroidExtensionsBase. They then pass that object as both the callee and the
 * first argument, together with the id and the expected view class. The private getters on
 * AndroidExtensionsBase make the same call without a cast. Nothing is stored in this file, so each
 * property read makes a new call.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install1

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
 * Declared on AndroidExtensionsBase itself, so no cast is needed. The receiver is both the object
 * whose findViewByIdCached runs and the first argument that call receives. Every private getter
 * below follows this pattern.
 */
private val AndroidExtensionsBase.btnJump: Button
  get() = this.findViewByIdCached(this, R.id.btnJump, Button::class.java)

private val AndroidExtensionsBase.btnNext: Button
  get() = this.findViewByIdCached(this, R.id.btnNext, Button::class.java)

private val AndroidExtensionsBase.cvGuide: CardView
  get() = this.findViewByIdCached(this, R.id.cvGuide, CardView::class.java)

private val AndroidExtensionsBase.ivBack: ImageView
  get() = this.findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

/**
 * Passes an integer literal as the id where every other getter names an R.id field. The same
 * literal is written again in the Activity and Fragment ivInstall1 getters, so all three must be
 * kept equal by hand.
 */
private val AndroidExtensionsBase.ivInstall1: ImageView
  get() = this.findViewByIdCached(this, 0x7f0b03aa, ImageView::class.java)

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
 * The as cast throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, so these getters only work on activities that do. The let block then
 * makes the same findViewByIdCached call as the private getter, and the declared type is a
 * non-null Button.
 */
val Activity.btnJump: Button
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.btnJump, Button::class.java) }

val Activity.btnNext: Button
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.btnNext, Button::class.java) }

val Activity.cvGuide: CardView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.cvGuide, CardView::class.java) }

val Activity.ivBack: ImageView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ivBack, ImageView::class.java) }

/**
 * Repeats the literal id of the private ivInstall1 getter rather than an R.id field.
 */
val Activity.ivInstall1: ImageView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, 0x7f0b03aa, ImageView::class.java) }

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
 * These mirror the Activity getters. The Fragment object itself must implement
 * AndroidExtensionsBase or the cast fails, and the lookup is keyed on the fragment, not on its
 * activity or root view.
 */
val Fragment.btnJump: Button
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.btnJump, Button::class.java) }

val Fragment.btnNext: Button
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.btnNext, Button::class.java) }

val Fragment.cvGuide: CardView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.cvGuide, CardView::class.java) }

val Fragment.ivBack: ImageView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ivBack, ImageView::class.java) }

val Fragment.ivInstall1: ImageView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, 0x7f0b03aa, ImageView::class.java) }

val Fragment.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java) }

val Fragment.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java) }

val Fragment.tvIndexContext: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvIndexContext, TextView::class.java) }

val Fragment.tvIndexTitle: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvIndexTitle, TextView::class.java) }

/**
 * Each read calls findViewByIdCached again; no reference is held in this file.
 */
val Fragment.tvInstallDevice: TextView
  get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tvInstallDevice, TextView::class.java) }
