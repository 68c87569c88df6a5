/*
 * Gives Activities and Fragments direct properties for the guide finish screen's views, such as
 * btnNext and tv_finish_setting_tip. Every public getter casts its receiver to
 * AndroidExtensionsBase and passes that base, an R.id constant and the expected widget class to
 * base.findViewByIdCached, so the lookup itself lives in that class. The Activity, Fragment and
 * private AndroidExtensionsBase groups declare the same property names, and Kotlin picks one by
 * the receiver's static type. The JvmName matches the one in the view subpackage, but the two
 * classes do not clash because their packages differ.
 */
@file:JvmName("LmCameraFragmentGuideFinishKt")

package kotlinx.android.synthetic.main.lm_camera_fragment_guide_finish

import com.drabevan.module.camera.R

val android.app.Activity.btnNext: android.widget.Button
	get() {
		// The compiler does not check this cast. An Activity that does not implement
		// AndroidExtensionsBase makes this getter throw ClassCastException at run time, so the
		// receiving class must implement it before any of these properties is read.
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		// base is passed both as the receiver and as the first argument, the same call shape the
		// private extensions at the end of the file use.
		return base.findViewByIdCached(base, R.id.btnNext, android.widget.Button::class.java)
	}

val android.app.Activity.ivBack: android.widget.ImageView
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.ivBack, android.widget.ImageView::class.java)
	}

val android.app.Activity.ivGif: android.widget.ImageView
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.ivGif, android.widget.ImageView::class.java)
	}

/**
 * public_appbar and public_toolbar are declared as the Material AppBarLayout and the AppCompat
 * Toolbar, so callers get those types directly and need no further cast.
 */
val android.app.Activity.public_appbar: com.google.android.material.appbar.AppBarLayout
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
	}

val android.app.Activity.public_toolbar: androidx.appcompat.widget.Toolbar
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
	}

val android.app.Activity.tv_finish_setting: android.widget.TextView
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_finish_setting, android.widget.TextView::class.java)
	}

val android.app.Activity.tv_finish_setting_tip: android.widget.TextView
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_finish_setting_tip, android.widget.TextView::class.java)
	}

/**
 * The Fragment getters mirror the Activity ones id for id, and the same AndroidExtensionsBase
 * requirement applies to the Fragment class.
 */
val androidx.fragment.app.Fragment.btnNext: android.widget.Button
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.btnNext, android.widget.Button::class.java)
	}

val androidx.fragment.app.Fragment.ivBack: android.widget.ImageView
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.ivBack, android.widget.ImageView::class.java)
	}

val androidx.fragment.app.Fragment.ivGif: android.widget.ImageView
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.ivGif, android.widget.ImageView::class.java)
	}

val androidx.fragment.app.Fragment.public_appbar: com.google.android.material.appbar.AppBarLayout
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
	}

val androidx.fragment.app.Fragment.public_toolbar: androidx.appcompat.widget.Toolbar
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
	}

val androidx.fragment.app.Fragment.tv_finish_setting: android.widget.TextView
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_finish_setting, android.widget.TextView::class.java)
	}

val androidx.fragment.app.Fragment.tv_finish_setting_tip: android.widget.TextView
	get() {
		val base = this as com.cytavel.kace.AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_finish_setting_tip, android.widget.TextView::class.java)
	}

/**
 * These private extensions on AndroidExtensionsBase are visible only inside this file. Their
 * receiver already has the base type, so they need no cast and cannot throw ClassCastException
 * from one.
 */
private val com.cytavel.kace.AndroidExtensionsBase.btnNext: android.widget.Button
	get() = findViewByIdCached(this, R.id.btnNext, android.widget.Button::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.ivBack: android.widget.ImageView
	get() = findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.ivGif: android.widget.ImageView
	get() = findViewByIdCached(this, R.id.ivGif, android.widget.ImageView::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.public_appbar: com.google.android.material.appbar.AppBarLayout
	get() = findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.public_toolbar: androidx.appcompat.widget.Toolbar
	get() = findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.tv_finish_setting: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_finish_setting, android.widget.TextView::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.tv_finish_setting_tip: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_finish_setting_tip, android.widget.TextView::class.java)
