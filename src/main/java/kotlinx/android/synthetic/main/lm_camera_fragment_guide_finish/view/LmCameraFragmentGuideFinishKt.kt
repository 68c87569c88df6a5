/*
 * Offers the guide finish screen's views as properties on any View, for use where only an inflated
 * root is at hand rather than an Activity or Fragment. Each getter calls
 * KaceViewUtils.findViewById with the receiver, an R.id constant and the expected class on every
 * read, and needs no AndroidExtensionsBase cast.
 */
@file:JvmName("LmCameraFragmentGuideFinishKt")

package kotlinx.android.synthetic.main.lm_camera_fragment_guide_finish.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val android.view.View.btnNext: android.widget.Button
	get() = KaceViewUtils.findViewById(this, R.id.btnNext, android.widget.Button::class.java)

val android.view.View.ivBack: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, R.id.ivBack, android.widget.ImageView::class.java)

val android.view.View.ivGif: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, R.id.ivGif, android.widget.ImageView::class.java)

val android.view.View.public_appbar: com.google.android.material.appbar.AppBarLayout
	get() = KaceViewUtils.findViewById(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

val android.view.View.public_toolbar: androidx.appcompat.widget.Toolbar
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

val android.view.View.tv_finish_setting: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_finish_setting, android.widget.TextView::class.java)

/**
 * These names match the Activity and Fragment properties in the parent package, so a caller that
 * imports both packages gets the one whose receiver type fits.
 */
val android.view.View.tv_finish_setting_tip: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_finish_setting_tip, android.widget.TextView::class.java)
