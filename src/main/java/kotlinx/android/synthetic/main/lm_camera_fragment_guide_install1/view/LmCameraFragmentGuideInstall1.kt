/*
 * Offers the same ten views as extension properties on any View. Each getter passes the receiver,
 * an id and the expected class to KaceViewUtils.findViewById. No cast or base type is required, so
 * these apply to any View receiver, such as a root inflated by hand, and nothing is kept between
 * reads.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install1.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * The receiver view is the first argument, so results depend on which view the property is read
 * from.
 */
val View.btnJump: Button
  get() = KaceViewUtils.findViewById(this, R.id.btnJump, Button::class.java)

val View.btnNext: Button
  get() = KaceViewUtils.findViewById(this, R.id.btnNext, Button::class.java)

val View.cvGuide: CardView
  get() = KaceViewUtils.findViewById(this, R.id.cvGuide, CardView::class.java)

val View.ivBack: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.ivBack, ImageView::class.java)

/**
 * Uses the same integer literal id as the Activity and Fragment ivInstall1 getters, not an R.id
 * field.
 */
val View.ivInstall1: ImageView
  get() = KaceViewUtils.findViewById(this, 0x7f0b03aa, ImageView::class.java)

val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

val View.tvIndexContext: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvIndexContext, TextView::class.java)

val View.tvIndexTitle: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvIndexTitle, TextView::class.java)

val View.tvInstallDevice: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvInstallDevice, TextView::class.java)
