/*
 * Offers the guide dialog's four children as View extensions for when only an inflated root is at
 * hand; each read calls KaceViewUtils.findViewById on the receiver, with no AndroidExtensionsBase
 * cast involved here.
 */
package kotlinx.android.synthetic.main.lm_camera_viewpager_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.rd.PageIndicatorView

val View.btn_bottom: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_bottom, Button::class.java)
val View.dialog_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)
val View.pageIndicatorView: PageIndicatorView
    get() = KaceViewUtils.findViewById(this, R.id.pageIndicatorView, PageIndicatorView::class.java)
val View.viewPager: ViewPager
    get() = KaceViewUtils.findViewById(this, R.id.viewPager, ViewPager::class.java)
