/*
 * Gives the views of the lm_camera_fragment_guide_welcome layout as typed properties on three
 * receivers: privately on AndroidExtensionsBase, and publicly on Activity and Fragment. The same
 * ten ids appear in each group, and every getter asks findViewByIdCached on an
 * AndroidExtensionsBase for the id and the expected class, returning its result. The public
 * getters first cast the Activity or Fragment to AndroidExtensionsBase, so that interface is where
 * the lookup and any state it keeps live; this file holds none. Calling them on a receiver that
 * does not implement it fails with ClassCastException before any lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_welcome

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The receiver serves both as the object the call goes to and as its first argument, so the lookup
 * runs against that same AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * Typed TextView despite the iv prefix; ivWelcomLager below is the ImageView.
 */
private val AndroidExtensionsBase.ivGuard: TextView
  get() = findViewByIdCached(this, R.id.ivGuard, TextView::class.java)

private val AndroidExtensionsBase.ivWelcomLager: ImageView
  get() = findViewByIdCached(this, R.id.ivWelcomLager, ImageView::class.java)

private val AndroidExtensionsBase.tvUseDevice: TextView
  get() = findViewByIdCached(this, R.id.tvUseDevice, TextView::class.java)

private val AndroidExtensionsBase.tvUseDescribe: TextView
  get() = findViewByIdCached(this, R.id.tvUseDescribe, TextView::class.java)

private val AndroidExtensionsBase.btnStartInstallDevice: Button
  get() = findViewByIdCached(this, R.id.btnStartInstallDevice, Button::class.java)

/**
 * Typed as plain View, so only View members are reachable without a further cast.
 */
private val AndroidExtensionsBase.viewHead: View
  get() = findViewByIdCached(this, R.id.viewHead, View::class.java)

private val AndroidExtensionsBase.tv_guide_jump_All: TextView
  get() = findViewByIdCached(this, R.id.tv_guide_jump_All, TextView::class.java)

private val AndroidExtensionsBase.btnFinishInstallDevice: Button
  get() = findViewByIdCached(this, R.id.btnFinishInstallDevice, Button::class.java)

public val Activity.public_toolbar: Toolbar
  get() {
    // The as cast throws ClassCastException at once when this Activity does not implement
    // AndroidExtensionsBase, so implementing it is a precondition of every Activity getter here.
    val base = this as AndroidExtensionsBase
    // The cast result is passed twice, as receiver and as first argument, matching the private
    // getters above, so the Activity route and the AndroidExtensionsBase route reach the same
    // lookup for the same id.
    return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
  }

public val Activity.public_appbar: AppBarLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
  }

/**
 * The Activity getters from here to btnFinishInstallDevice repeat the pattern above with only the
 * id and class changed; adding a view id to one group leaves the other two groups without it.
 */
public val Activity.ivGuard: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ivGuard, TextView::class.java)
  }

public val Activity.ivWelcomLager: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ivWelcomLager, ImageView::class.java)
  }

public val Activity.tvUseDevice: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tvUseDevice, TextView::class.java)
  }

public val Activity.tvUseDescribe: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tvUseDescribe, TextView::class.java)
  }

public val Activity.btnStartInstallDevice: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btnStartInstallDevice, Button::class.java)
  }

public val Activity.viewHead: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.viewHead, View::class.java)
  }

public val Activity.tv_guide_jump_All: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_guide_jump_All, TextView::class.java)
  }

public val Activity.btnFinishInstallDevice: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btnFinishInstallDevice, Button::class.java)
  }

public val Fragment.public_toolbar: Toolbar
  get() {
    // Same cast as in the Activity getters, applied to the Fragment itself; a Fragment that does
    // not implement AndroidExtensionsBase throws ClassCastException here.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
  }

public val Fragment.public_appbar: AppBarLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
  }

/**
 * As in the Activity and private groups, ivGuard is fetched as a TextView.
 */
public val Fragment.ivGuard: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ivGuard, TextView::class.java)
  }

public val Fragment.ivWelcomLager: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ivWelcomLager, ImageView::class.java)
  }

public val Fragment.tvUseDevice: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tvUseDevice, TextView::class.java)
  }

public val Fragment.tvUseDescribe: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tvUseDescribe, TextView::class.java)
  }

public val Fragment.btnStartInstallDevice: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btnStartInstallDevice, Button::class.java)
  }

public val Fragment.viewHead: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.viewHead, View::class.java)
  }

public val Fragment.tv_guide_jump_All: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_guide_jump_All, TextView::class.java)
  }

public val Fragment.btnFinishInstallDevice: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btnFinishInstallDevice, Button::class.java)
  }
