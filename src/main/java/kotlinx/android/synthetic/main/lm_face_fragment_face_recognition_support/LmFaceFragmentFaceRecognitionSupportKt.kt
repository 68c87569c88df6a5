/*
 * Makes seven widgets reachable as properties of Activity and Fragment: an app bar, a toolbar with
 * its back container, a nav image, a title, a SlideRecyclerView and a notice text. Every public
 * getter casts the receiver to AndroidExtensionsBase and calls findViewByIdCached with the id and
 * a class. That class is also the getter's declared type. Private getters on AndroidExtensionsBase
 * repeat the same seven lookups with nullable results.
 */
package kotlinx.android.synthetic.main.lm_face_fragment_face_recognition_support

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

/**
 * The private getters call findViewByIdCached on the base directly with no cast. Their types are
 * nullable, so they declare a possibly missing view.
 */
private val AndroidExtensionsBase.public_appbar: AppBarLayout?
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView?
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar?
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout?
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView?
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The class passed is SlideRecyclerView, matching the declared type. Callers therefore get that
 * type's own members without casting.
 */
private val AndroidExtensionsBase.rvLivingRoom: SlideRecyclerView?
    get() = findViewByIdCached(this, R.id.rvLivingRoom, SlideRecyclerView::class.java)

private val AndroidExtensionsBase.tvNotice: TextView?
    get() = findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

/**
 * Activity getters pass the activity itself as the first argument after the cast. An activity that
 * does not implement AndroidExtensionsBase throws ClassCastException on first access.
 */
public val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

public val Activity.rvLivingRoom: SlideRecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rvLivingRoom, SlideRecyclerView::class.java)

public val Activity.tvNotice: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones id for id and class for class. Both receivers must
 * implement AndroidExtensionsBase, or the cast fails at runtime.
 */
public val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

public val Fragment.rvLivingRoom: SlideRecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rvLivingRoom, SlideRecyclerView::class.java)

/**
 * tvNotice shares its name with the View extension in the view subpackage. Importing both sets
 * still compiles, because Kotlin resolves extensions by receiver type and a Fragment is not a
 * View.
 */
public val Fragment.tvNotice: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvNotice, TextView::class.java)
