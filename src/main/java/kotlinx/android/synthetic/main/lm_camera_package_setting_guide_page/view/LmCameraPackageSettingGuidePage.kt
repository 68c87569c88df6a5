package kotlinx.android.synthetic.main.lm_camera_package_setting_guide_page.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Cached synthetic property for view [R.id.public_appbar]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.public_appbar: AppBarLayout?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.public_appbar, AppBarLayout::class.java)

/**
 * Cached synthetic property for view [R.id.public_toolbar]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.public_toolbar: Toolbar?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.public_toolbar, Toolbar::class.java)

/**
 * Cached synthetic property for view [R.id.public_toolbar_back]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.public_toolbar_back: FrameLayout?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * Cached synthetic property for view [R.id.public_toolbar_title]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.public_toolbar_title: TextView?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.public_toolbar_title, TextView::class.java)

/**
 * Cached synthetic property for view [R.id.ll_toolbar_right]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.ll_toolbar_right: FrameLayout?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.ll_toolbar_right, FrameLayout::class.java)

/**
 * Cached synthetic property for view [R.id.btnGoSet]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.btnGoSet: ShapeButton?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.btnGoSet, ShapeButton::class.java)

/**
 * Cached synthetic property for view [R.id.btnCancel]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.btnCancel: ShapeButton?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.btnCancel, ShapeButton::class.java)

/**
 * Cached synthetic property for view [R.id.btnNext]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.btnNext: ShapeButton?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.btnNext, ShapeButton::class.java)

/**
 * Cached synthetic property for view [R.id.btnFinish]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.btnFinish: ShapeButton?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.btnFinish, ShapeButton::class.java)

/**
 * Cached synthetic property for view [R.id.two_btn_layout]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.two_btn_layout: LinearLayout?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.two_btn_layout, LinearLayout::class.java)

/**
 * Cached synthetic property for view [R.id.public_nav]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.public_nav: ImageView?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.public_nav, ImageView::class.java)

/**
 * Cached synthetic property for view [R.id.tabLayout]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.tabLayout: TabLayout?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.tabLayout, TabLayout::class.java)

/**
 * Cached synthetic property for view [R.id.viewPager]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.viewPager: ViewPager2?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.viewPager, ViewPager2::class.java)

/**
 * Cached synthetic property for view [R.id.tv_commit]
 */
@Suppress("NOTHING_TO_INLINE")
public inline val View.tv_commit: TextView?
    get() = KaceViewUtils.findViewByIdCached(this, com.luck.picture.lib.R.id.tv_commit, TextView::class.java)
