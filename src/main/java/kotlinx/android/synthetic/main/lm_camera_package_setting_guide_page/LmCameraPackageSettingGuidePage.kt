package kotlinx.android.synthetic.main.lm_camera_package_setting_guide_page

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Shared lookup behind the Fragment and Activity properties below, so each id and view class is
 * written once. Those public getters cast their receiver with a hard `as`. A Fragment or Activity
 * that does not implement AndroidExtensionsBase therefore throws ClassCastException rather than
 * getting null. The result type is nullable, so callers must handle a null view. The suppressed
 * warning is the compiler note that inlining a getter with no lambda parameters gains nothing.
 */
@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.public_appbar: AppBarLayout?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.public_appbar, AppBarLayout::class.java)
/**
 * Cached synthetic property for view [R.id.public_appbar]
 */
public val Fragment.public_appbar: AppBarLayout?
    get() = (this as AndroidExtensionsBase).public_appbar
/**
 * Cached synthetic property for view [R.id.public_appbar]
 */
public val Activity.public_appbar: AppBarLayout?
    get() = (this as AndroidExtensionsBase).public_appbar

/**
 * Every id in this file is read from com.luck.picture.lib.R rather than the app's own R. Renaming
 * or removing one of these ids in that resource class breaks compilation here and in the
 * View-receiver twin file. Both files must be kept in step.
 */
@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.public_toolbar: Toolbar?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.public_toolbar, Toolbar::class.java)
/**
 * Cached synthetic property for view [R.id.public_toolbar]
 */
public val Fragment.public_toolbar: Toolbar?
    get() = (this as AndroidExtensionsBase).public_toolbar
/**
 * Cached synthetic property for view [R.id.public_toolbar]
 */
public val Activity.public_toolbar: Toolbar?
    get() = (this as AndroidExtensionsBase).public_toolbar

@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.public_toolbar_back, FrameLayout::class.java)
/**
 * Cached synthetic property for view [R.id.public_toolbar_back]
 */
public val Fragment.public_toolbar_back: FrameLayout?
    get() = (this as AndroidExtensionsBase).public_toolbar_back
/**
 * Cached synthetic property for view [R.id.public_toolbar_back]
 */
public val Activity.public_toolbar_back: FrameLayout?
    get() = (this as AndroidExtensionsBase).public_toolbar_back

@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.public_toolbar_title: TextView?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.public_toolbar_title, TextView::class.java)
/**
 * Cached synthetic property for view [R.id.public_toolbar_title]
 */
public val Fragment.public_toolbar_title: TextView?
    get() = (this as AndroidExtensionsBase).public_toolbar_title
/**
 * Cached synthetic property for view [R.id.public_toolbar_title]
 */
public val Activity.public_toolbar_title: TextView?
    get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * Despite the ll_ prefix, this id is looked up and returned as a FrameLayout, not a LinearLayout.
 */
@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.ll_toolbar_right: FrameLayout?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.ll_toolbar_right, FrameLayout::class.java)
/**
 * Cached synthetic property for view [R.id.ll_toolbar_right]
 */
public val Fragment.ll_toolbar_right: FrameLayout?
    get() = (this as AndroidExtensionsBase).ll_toolbar_right
/**
 * Cached synthetic property for view [R.id.ll_toolbar_right]
 */
public val Activity.ll_toolbar_right: FrameLayout?
    get() = (this as AndroidExtensionsBase).ll_toolbar_right

/**
 * btnGoSet, btnCancel, btnNext and btnFinish are all requested as ShapeButton. The class argument
 * sets the type the property is declared to return, so it has to stay in step with the view type
 * this id has in the layout.
 */
@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.btnGoSet: ShapeButton?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.btnGoSet, ShapeButton::class.java)
/**
 * Cached synthetic property for view [R.id.btnGoSet]
 */
public val Fragment.btnGoSet: ShapeButton?
    get() = (this as AndroidExtensionsBase).btnGoSet
/**
 * Cached synthetic property for view [R.id.btnGoSet]
 */
public val Activity.btnGoSet: ShapeButton?
    get() = (this as AndroidExtensionsBase).btnGoSet

@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.btnCancel: ShapeButton?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.btnCancel, ShapeButton::class.java)
/**
 * Cached synthetic property for view [R.id.btnCancel]
 */
public val Fragment.btnCancel: ShapeButton?
    get() = (this as AndroidExtensionsBase).btnCancel
/**
 * Cached synthetic property for view [R.id.btnCancel]
 */
public val Activity.btnCancel: ShapeButton?
    get() = (this as AndroidExtensionsBase).btnCancel

@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.btnNext: ShapeButton?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.btnNext, ShapeButton::class.java)
/**
 * Cached synthetic property for view [R.id.btnNext]
 */
public val Fragment.btnNext: ShapeButton?
    get() = (this as AndroidExtensionsBase).btnNext
/**
 * Cached synthetic property for view [R.id.btnNext]
 */
public val Activity.btnNext: ShapeButton?
    get() = (this as AndroidExtensionsBase).btnNext

@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.btnFinish: ShapeButton?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.btnFinish, ShapeButton::class.java)
/**
 * Cached synthetic property for view [R.id.btnFinish]
 */
public val Fragment.btnFinish: ShapeButton?
    get() = (this as AndroidExtensionsBase).btnFinish
/**
 * Cached synthetic property for view [R.id.btnFinish]
 */
public val Activity.btnFinish: ShapeButton?
    get() = (this as AndroidExtensionsBase).btnFinish

/**
 * This is the only LinearLayout lookup on this page; it is requested with
 * LinearLayout::class.java, and the property is typed LinearLayout? accordingly.
 */
@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.two_btn_layout: LinearLayout?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.two_btn_layout, LinearLayout::class.java)
/**
 * Cached synthetic property for view [R.id.two_btn_layout]
 */
public val Fragment.two_btn_layout: LinearLayout?
    get() = (this as AndroidExtensionsBase).two_btn_layout
/**
 * Cached synthetic property for view [R.id.two_btn_layout]
 */
public val Activity.two_btn_layout: LinearLayout?
    get() = (this as AndroidExtensionsBase).two_btn_layout

@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.public_nav: ImageView?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.public_nav, ImageView::class.java)
/**
 * Cached synthetic property for view [R.id.public_nav]
 */
public val Fragment.public_nav: ImageView?
    get() = (this as AndroidExtensionsBase).public_nav
/**
 * Cached synthetic property for view [R.id.public_nav]
 */
public val Activity.public_nav: ImageView?
    get() = (this as AndroidExtensionsBase).public_nav

@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.tabLayout: TabLayout?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.tabLayout, TabLayout::class.java)
/**
 * Cached synthetic property for view [R.id.tabLayout]
 */
public val Fragment.tabLayout: TabLayout?
    get() = (this as AndroidExtensionsBase).tabLayout
/**
 * Cached synthetic property for view [R.id.tabLayout]
 */
public val Activity.tabLayout: TabLayout?
    get() = (this as AndroidExtensionsBase).tabLayout

/**
 * The ViewPager2 here is found by id like any other view. Paging and adapters are set elsewhere on
 * the returned instance, so a null result must be checked before use.
 */
@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.viewPager: ViewPager2?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.viewPager, ViewPager2::class.java)
/**
 * Cached synthetic property for view [R.id.viewPager]
 */
public val Fragment.viewPager: ViewPager2?
    get() = (this as AndroidExtensionsBase).viewPager
/**
 * Cached synthetic property for view [R.id.viewPager]
 */
public val Activity.viewPager: ViewPager2?
    get() = (this as AndroidExtensionsBase).viewPager

@Suppress("NOTHING_TO_INLINE")
private inline val AndroidExtensionsBase.tv_commit: TextView?
    get() = findViewByIdCached(this, com.luck.picture.lib.R.id.tv_commit, TextView::class.java)
/**
 * Cached synthetic property for view [R.id.tv_commit]
 */
public val Fragment.tv_commit: TextView?
    get() = (this as AndroidExtensionsBase).tv_commit
/**
 * Cached synthetic property for view [R.id.tv_commit]
 */
public val Activity.tv_commit: TextView?
    get() = (this as AndroidExtensionsBase).tv_commit
