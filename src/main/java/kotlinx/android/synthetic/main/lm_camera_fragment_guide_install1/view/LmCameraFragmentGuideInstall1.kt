package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install1.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * These take any View as receiver and need no cast, so no interface is required. Ids match the
 * same-named Activity and Fragment forms in the parent package.
 */
val View.btnJump: Button
  get() = KaceViewUtils.findViewById(this, 0x7f0b00df, Button::class.java)

val View.btnNext: Button
  get() = KaceViewUtils.findViewById(this, 0x7f0b00e1, Button::class.java)

val View.cvGuide: CardView
  get() = KaceViewUtils.findViewById(this, 0x7f0b01fe, CardView::class.java)

val View.ivBack: ImageView
  get() = KaceViewUtils.findViewById(this, 0x7f0b0393, ImageView::class.java)

val View.ivInstall1: ImageView
  get() = KaceViewUtils.findViewById(this, 0x7f0b03aa, ImageView::class.java)

val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, 0x7f0b072f, AppBarLayout::class.java)

val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, 0x7f0b0735, Toolbar::class.java)

val View.tvIndexContext: TextView
  get() = KaceViewUtils.findViewById(this, 0x7f0b0962, TextView::class.java)

val View.tvIndexTitle: TextView
  get() = KaceViewUtils.findViewById(this, 0x7f0b0963, TextView::class.java)

val View.tvInstallDevice: TextView
  get() = KaceViewUtils.findViewById(this, 0x7f0b0964, TextView::class.java)
