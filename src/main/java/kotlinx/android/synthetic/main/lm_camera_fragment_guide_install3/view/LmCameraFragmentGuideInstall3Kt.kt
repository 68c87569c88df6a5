/*
 * Gives any View typed, read-only properties for the child views of the
 * lm_camera_fragment_guide_install3 layout, using the R.id values from com.drabevan.module.camera.
 * Each getter is inline, so its body is copied into the caller. Every read therefore calls
 * KaceViewUtils.findViewById again with the receiver, the id and the expected class, and nothing
 * is stored here. The receiver passed in is the only context the lookup gets, so callers read
 * these properties on the view that holds the layout.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install3.view

import com.drabevan.module.camera.R

public inline val android.view.View.btnJump: android.widget.Button
  @JvmName(name = "getBtnJump")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.btnJump, android.widget.Button::class.java)

public inline val android.view.View.btnNext: android.widget.Button
  @JvmName(name = "getBtnNext")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.btnNext, android.widget.Button::class.java)

/**
 * Declared as CardView, and the class literal passed with the id names the type the lookup is
 * asked for. If the widget type changes in the layout, both the declared type and the literal need
 * the same change.
 */
public inline val android.view.View.cv_add_bogie: androidx.cardview.widget.CardView
  @JvmName(name = "getCv_add_bogie")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cv_add_bogie, androidx.cardview.widget.CardView::class.java)

public inline val android.view.View.cv_on_battery: androidx.cardview.widget.CardView
  @JvmName(name = "getCv_on_battery")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cv_on_battery, androidx.cardview.widget.CardView::class.java)

public inline val android.view.View.cv_on_power: androidx.cardview.widget.CardView
  @JvmName(name = "getCv_on_power")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cv_on_power, androidx.cardview.widget.CardView::class.java)

public inline val android.view.View.ivBack: android.widget.ImageView
  @JvmName(name = "getIvBack")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ivBack, android.widget.ImageView::class.java)

public inline val android.view.View.iv_on_battery: android.widget.ImageView
  @JvmName(name = "getIv_on_battery")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_on_battery, android.widget.ImageView::class.java)

/**
 * public_appbar and public_toolbar use the same ids as the install4 properties, so the same R.id
 * value is looked up whichever layout's package a caller imports.
 */
public inline val android.view.View.public_appbar: com.google.android.material.appbar.AppBarLayout
  @JvmName(name = "getPublic_appbar")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

public inline val android.view.View.public_toolbar: androidx.appcompat.widget.Toolbar
  @JvmName(name = "getPublic_toolbar")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

/**
 * tvIndexContext and tvIndexTitle are separate ids. Each getter does its own lookup, so reading
 * one does no work for the other.
 */
public inline val android.view.View.tvIndexContext: android.widget.TextView
  @JvmName(name = "getTvIndexContext")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvIndexContext, android.widget.TextView::class.java)

public inline val android.view.View.tvIndexTitle: android.widget.TextView
  @JvmName(name = "getTvIndexTitle")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvIndexTitle, android.widget.TextView::class.java)

public inline val android.view.View.tvInstallDevice: android.widget.TextView
  @JvmName(name = "getTvInstallDevice")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvInstallDevice, android.widget.TextView::class.java)

public inline val android.view.View.tv_add_bogie: android.widget.TextView
  @JvmName(name = "getTv_add_bogie")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_add_bogie, android.widget.TextView::class.java)

public inline val android.view.View.tv_on_battery: android.widget.TextView
  @JvmName(name = "getTv_on_battery")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_on_battery, android.widget.TextView::class.java)

public inline val android.view.View.tv_on_power: android.widget.TextView
  @JvmName(name = "getTv_on_power")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_on_power, android.widget.TextView::class.java)
