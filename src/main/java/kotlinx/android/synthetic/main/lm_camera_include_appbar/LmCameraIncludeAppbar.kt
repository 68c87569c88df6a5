/*
 * Exposes six views of the app bar layout as typed extension properties on Activity and Fragment,
 * each resolved by resource id through findViewByIdCached on AndroidExtensionsBase. Every view has
 * three getters, all calling the same lookup with the same id and class: a public one on Activity,
 * a private one on AndroidExtensionsBase and a public one on Fragment. The Activity and Fragment
 * getters cast their receiver to AndroidExtensionsBase, so they work only when the host class
 * implements it; otherwise each read throws ClassCastException. The lookup runs again on every
 * property read.
 */
package kotlinx.android.synthetic.main.lm_camera_include_appbar

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Reading activity.public_toolbar_title hands the Activity itself to findViewByIdCached, both as
 * the call's receiver and as its first argument.
 */
val Activity.public_toolbar_title: TextView
  get() {
    // This is an unchecked cast: an Activity that does not implement AndroidExtensionsBase fails
    // here with ClassCastException instead of producing a null.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_toolbar_title,
        TextView::class.java)
  }

/**
 * This getter does the same lookup without a cast, and only code in this file can use it because
 * it is private. Its receiver already is the AndroidExtensionsBase passed as the first argument.
 */
private val AndroidExtensionsBase.public_toolbar_title: TextView
  get() {
    return findViewByIdCached(this, com.x.shell.lm_camera.R.id.public_toolbar_title,
        TextView::class.java)
  }

/**
 * The cast targets the Fragment itself, not its host Activity, so the Fragment class must
 * implement AndroidExtensionsBase.
 */
val Fragment.public_toolbar_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_toolbar_title,
        TextView::class.java)
  }

val Activity.public_toolbar_right: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_toolbar_right,
        TextView::class.java)
  }

private val AndroidExtensionsBase.public_toolbar_right: TextView
  get() {
    return findViewByIdCached(this, com.x.shell.lm_camera.R.id.public_toolbar_right,
        TextView::class.java)
  }

val Fragment.public_toolbar_right: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_toolbar_right,
        TextView::class.java)
  }

/**
 * The class passed to the lookup matches the declared property type. If the layout changes the
 * widget type, change the id and class pair together.
 */
val Activity.public_appbar: AppBarLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_appbar,
        AppBarLayout::class.java)
  }

private val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() {
    return findViewByIdCached(this, com.x.shell.lm_camera.R.id.public_appbar,
        AppBarLayout::class.java)
  }

val Fragment.public_appbar: AppBarLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_appbar,
        AppBarLayout::class.java)
  }

val Activity.public_nav: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_nav,
        ImageView::class.java)
  }

private val AndroidExtensionsBase.public_nav: ImageView
  get() {
    return findViewByIdCached(this, com.x.shell.lm_camera.R.id.public_nav,
        ImageView::class.java)
  }

val Fragment.public_nav: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_nav,
        ImageView::class.java)
  }

/**
 * Toolbar here comes from androidx.appcompat, not android.widget, as the import at the top sets;
 * changing that import alone changes the class passed to the lookup.
 */
val Activity.public_toolbar: Toolbar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_toolbar,
        Toolbar::class.java)
  }

private val AndroidExtensionsBase.public_toolbar: Toolbar
  get() {
    return findViewByIdCached(this, com.x.shell.lm_camera.R.id.public_toolbar,
        Toolbar::class.java)
  }

val Fragment.public_toolbar: Toolbar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_toolbar,
        Toolbar::class.java)
  }

/**
 * The back control is typed FrameLayout, the container, rather than an image type.
 */
val Activity.public_toolbar_back: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_toolbar_back,
        FrameLayout::class.java)
  }

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() {
    return findViewByIdCached(this, com.x.shell.lm_camera.R.id.public_toolbar_back,
        FrameLayout::class.java)
  }

val Fragment.public_toolbar_back: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, com.x.shell.lm_camera.R.id.public_toolbar_back,
        FrameLayout::class.java)
  }
