/*
 * Declares the same six ids offered on Activity and Fragment in the lm_camera_notice_dialog
 * package, but for any View receiver. Each read passes the receiver, the id and the expected class
 * to KaceViewUtils.findViewById, with no AndroidExtensionsBase cast.
 */
package kotlinx.android.synthetic.main.lm_camera_notice_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.btn_bottom: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_bottom, Button::class.java)

public inline val View.dialog_container: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

public inline val View.fl_guide: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_guide, FrameLayout::class.java)

public inline val View.iv_guide: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_guide, ImageView::class.java)

/**
 * As with every property here the getter is inline, so two reads run two lookups.
 */
public inline val View.lottie_guide: LottieAnimationView
  get() = KaceViewUtils.findViewById(this, R.id.lottie_guide, LottieAnimationView::class.java)

public inline val View.tv_guide: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_guide, TextView::class.java)
