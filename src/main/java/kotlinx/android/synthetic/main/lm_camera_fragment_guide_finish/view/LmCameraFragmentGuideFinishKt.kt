@file:JvmName("LmCameraFragmentGuideFinishKt")

package kotlinx.android.synthetic.main.lm_camera_fragment_guide_finish.view

import com.cytavel.kace.KaceViewUtils

/**
 * These accessors take any View as receiver and do no cast to AndroidExtensionsBase. They reuse
 * the ids that the Activity and Fragment accessors use for the same names, so all of them must
 * change together.
 */
val android.view.View.btnNext: android.widget.Button
	get() = KaceViewUtils.findViewById(this, 2131427553, android.widget.Button::class.java)

val android.view.View.ivBack: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, 2131428243, android.widget.ImageView::class.java)

val android.view.View.ivGif: android.widget.ImageView
	get() = KaceViewUtils.findViewById(this, 2131428261, android.widget.ImageView::class.java)

val android.view.View.public_appbar: com.google.android.material.appbar.AppBarLayout
	get() = KaceViewUtils.findViewById(this, 2131429167, com.google.android.material.appbar.AppBarLayout::class.java)

val android.view.View.public_toolbar: androidx.appcompat.widget.Toolbar
	get() = KaceViewUtils.findViewById(this, 2131429173, androidx.appcompat.widget.Toolbar::class.java)

val android.view.View.tv_finish_setting: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, 2131429947, android.widget.TextView::class.java)

val android.view.View.tv_finish_setting_tip: android.widget.TextView
	get() = KaceViewUtils.findViewById(this, 2131429948, android.widget.TextView::class.java)
