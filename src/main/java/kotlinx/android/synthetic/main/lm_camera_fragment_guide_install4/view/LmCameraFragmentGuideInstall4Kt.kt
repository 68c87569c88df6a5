/*
 * Gives any View typed properties for the views of the lm_camera_fragment_guide_install4 layout.
 * Each is an inline getter that calls KaceViewUtils.findViewById with the receiver, the R.id from
 * com.drabevan.module.camera and the expected class on every read. These are the View-receiver
 * counterparts of the Activity and Fragment properties in the parent package. They need no
 * AndroidExtensionsBase cast, so the receiver can be any View.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install4.view

import com.drabevan.module.camera.R

public inline val android.view.View.btnJump: android.widget.Button
  @JvmName(name = "getBtnJump")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.btnJump, android.widget.Button::class.java)

public inline val android.view.View.btnNext: android.widget.Button
  @JvmName(name = "getBtnNext")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.btnNext, android.widget.Button::class.java)

/**
 * cvGuide appears only among the install4 properties. The install3 view package has cv_add_bogie,
 * cv_on_battery and cv_on_power in its place.
 */
public inline val android.view.View.cvGuide: androidx.cardview.widget.CardView
  @JvmName(name = "getCvGuide")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cvGuide, androidx.cardview.widget.CardView::class.java)

public inline val android.view.View.ivBack: android.widget.ImageView
  @JvmName(name = "getIvBack")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ivBack, android.widget.ImageView::class.java)

public inline val android.view.View.public_appbar: com.google.android.material.appbar.AppBarLayout
  @JvmName(name = "getPublic_appbar")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

public inline val android.view.View.public_toolbar: androidx.appcompat.widget.Toolbar
  @JvmName(name = "getPublic_toolbar")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

public inline val android.view.View.tvIndexContext: android.widget.TextView
  @JvmName(name = "getTvIndexContext")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvIndexContext, android.widget.TextView::class.java)

public inline val android.view.View.tvIndexTitle: android.widget.TextView
  @JvmName(name = "getTvIndexTitle")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvIndexTitle, android.widget.TextView::class.java)

/**
 * Same name, id and class as the install4 Activity and Fragment tvInstallDevice properties. Only
 * the receiver type and the lookup helper differ.
 */
public inline val android.view.View.tvInstallDevice: android.widget.TextView
  @JvmName(name = "getTvInstallDevice")
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvInstallDevice, android.widget.TextView::class.java)
