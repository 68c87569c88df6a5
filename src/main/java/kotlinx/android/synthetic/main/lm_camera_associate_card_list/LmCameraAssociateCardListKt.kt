/*
 * Gives activities and fragments typed, nullable accessors for eleven view ids from the imported R
 * class. Each accessor passes the id and the expected view class to findViewByIdCached, called on
 * AndroidExtensionsBase. The Activity and Fragment forms first cast their receiver to that
 * interface, so they work only on hosts that implement it. The private AndroidExtensionsBase forms
 * make the same call without a cast and can be used only inside this file.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_card_list

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Extension properties have no backing field, so this getter runs the lookup on every read rather
 * than storing the view. Because the getter is inline, its body is copied into each call site. The
 * receiver is both the object the lookup is called on and its first argument.
 */
private val AndroidExtensionsBase.ll_empty: LinearLayout?
    inline get() {
        return findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.ll_toolbar_right: FrameLayout?
    inline get() {
        return findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)
    }

/**
 * AppBarLayout comes from the material library, while the toolbars below use the AppCompat
 * Toolbar. The declared type and the class argument are kept the same in every accessor, and
 * changing one without the other puts the getter's type and the requested class out of step.
 */
private val AndroidExtensionsBase.public_appbar: AppBarLayout?
    inline get() {
        return findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
    }

private val AndroidExtensionsBase.public_nav: ImageView?
    inline get() {
        return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
    }

/**
 * Toolbar here is androidx.appcompat.widget.Toolbar, per the import, not android.widget.Toolbar.
 */
private val AndroidExtensionsBase.public_toolbar: Toolbar?
    inline get() {
        return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
    }

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout?
    inline get() {
        return findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.public_toolbar_title: TextView?
    inline get() {
        return findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
    }

/**
 * RecyclerView is the androidx class, so any adapter or layout manager set on the result must come
 * from the same library.
 */
private val AndroidExtensionsBase.recycler_view: RecyclerView?
    inline get() {
        return findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)
    }

private val AndroidExtensionsBase.tv_commit: TextView?
    inline get() {
        return findViewByIdCached(this, R.id.tv_commit, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_count: TextView?
    inline get() {
        return findViewByIdCached(this, R.id.tv_count, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_hint: TextView?
    inline get() {
        return findViewByIdCached(this, R.id.tv_hint, TextView::class.java)
    }

/**
 * The cast with as throws ClassCastException when the activity does not implement
 * AndroidExtensionsBase, so this accessor may only be read on activities that do. The cast is
 * needed because findViewByIdCached is called on AndroidExtensionsBase, not on Activity.
 */
val Activity.ll_empty: LinearLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_empty, LinearLayout::class.java)
    }

val Activity.ll_toolbar_right: FrameLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_toolbar_right, FrameLayout::class.java)
    }

val Activity.public_appbar: AppBarLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
    }

val Activity.public_nav: ImageView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
    }

/**
 * The Activity accessors all follow the same cast-then-lookup pattern and differ only in the id
 * and the view class.
 */
val Activity.public_toolbar: Toolbar?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
    }

val Activity.public_toolbar_back: FrameLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
    }

val Activity.public_toolbar_title: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
    }

/**
 * The result is nullable, so callers must handle null before setting an adapter or layout manager.
 */
val Activity.recycler_view: RecyclerView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.recycler_view, RecyclerView::class.java)
    }

val Activity.tv_commit: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_commit, TextView::class.java)
    }

val Activity.tv_count: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_count, TextView::class.java)
    }

/**
 * The last Activity accessor: the same cast rule applies, and the result must be null-checked
 * before its text is set.
 */
val Activity.tv_hint: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_hint, TextView::class.java)
    }

/**
 * The fragment itself, not its root view, is cast to AndroidExtensionsBase, so the fragment class
 * must implement that interface. Whether a view is found before or after the fragment's view
 * exists depends on findViewByIdCached.
 */
val Fragment.ll_empty: LinearLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_empty, LinearLayout::class.java)
    }

val Fragment.ll_toolbar_right: FrameLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_toolbar_right, FrameLayout::class.java)
    }

val Fragment.public_appbar: AppBarLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
    }

val Fragment.public_nav: ImageView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
    }

/**
 * The Fragment forms mirror the Activity ones id for id, so adding an id to the layout means
 * adding it to both groups.
 */
val Fragment.public_toolbar: Toolbar?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
    }

val Fragment.public_toolbar_back: FrameLayout?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
    }

val Fragment.public_toolbar_title: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
    }

/**
 * Like the Activity form, this returns a nullable RecyclerView, and it is read again through the
 * lookup on every access.
 */
val Fragment.recycler_view: RecyclerView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.recycler_view, RecyclerView::class.java)
    }

val Fragment.tv_commit: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_commit, TextView::class.java)
    }

val Fragment.tv_count: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_count, TextView::class.java)
    }

/**
 * The last Fragment accessor: it needs the same cast and returns a nullable TextView.
 */
val Fragment.tv_hint: TextView?
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_hint, TextView::class.java)
    }
