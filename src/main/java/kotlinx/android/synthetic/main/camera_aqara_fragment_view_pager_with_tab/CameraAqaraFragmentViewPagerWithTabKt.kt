/*
 * Exposes the views of the tab-and-pager layout as Fragment extension properties. Each read casts
 * the fragment to AndroidExtensionsBase and calls findViewByIdCached with this module's R.id value
 * and the expected class, which is written out fully qualified instead of imported. The JvmName
 * makes the Java class CameraAqaraFragmentViewPagerWithTabKt rather than
 * CameraAqaraFragmentViewPagerWithTabKtKt, so Java calls look like
 * CameraAqaraFragmentViewPagerWithTabKt.getTabLayout(fragment).
 */
@file:JvmName("CameraAqaraFragmentViewPagerWithTabKt")

package kotlinx.android.synthetic.main.camera_aqara_fragment_view_pager_with_tab

import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/** Views of camera_aqara_fragment_view_pager_with_tab, looked up by id through the screen's AndroidExtensionsBase view cache. */
val Fragment.tabLayout: com.google.android.material.tabs.TabLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tabLayout, com.google.android.material.tabs.TabLayout::class.java)

/**
 * Like every getter here, this throws ClassCastException when the fragment does not implement
 * AndroidExtensionsBase.
 */
val Fragment.viewPager: androidx.viewpager2.widget.ViewPager2
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewPager, androidx.viewpager2.widget.ViewPager2::class.java)

/**
 * A Fragment extension named tvTitle also exists in the df_dialog_replace_gateway_guide_tip
 * package, and importing both by name makes uses ambiguous, so import only the layout's own
 * package.
 */
val Fragment.tvTitle: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, android.widget.TextView::class.java)

val Fragment.tvStorage: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvStorage, android.widget.TextView::class.java)

val Fragment.frameTip: android.widget.FrameLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.frameTip, android.widget.FrameLayout::class.java)

val Fragment.imgSelect: android.widget.ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imgSelect, android.widget.ImageView::class.java)

val Fragment.imgTip: android.widget.ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imgTip, android.widget.ImageView::class.java)

val Fragment.doneTextView: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.doneTextView, android.widget.TextView::class.java)

val Fragment.imgBack: android.widget.ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imgBack, android.widget.ImageView::class.java)

val Fragment.llSelectBottomBar: android.widget.LinearLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.llSelectBottomBar, android.widget.LinearLayout::class.java)

val Fragment.blockFavoriteView: com.drabevan.module.camera.aqara.album.BlockFavoriteView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.blockFavoriteView, com.drabevan.module.camera.aqara.album.BlockFavoriteView::class.java)

val Fragment.tvConfirmDelete: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvConfirmDelete, android.widget.TextView::class.java)

val Fragment.tvConfirmDeleteAll: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvConfirmDeleteAll, android.widget.TextView::class.java)
