/*
 * Provides nullable, typed lookups of the camera guide dialog's child views from any View. Each
 * getter passes the receiver, a fixed R.id and the expected widget class to
 * KaceViewUtils.findViewById. Call them on the inflated dialog root, and null-check each result.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline fun View.getBtn_bottom(): Button? = KaceViewUtils.findViewById(this, R.id.btn_bottom, Button::class.java)

public inline fun View.getDialog_container(): FrameLayout? = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

public inline fun View.getFl_guide(): FrameLayout? = KaceViewUtils.findViewById(this, R.id.fl_guide, FrameLayout::class.java)

public inline fun View.getIv_guide(): ImageView? = KaceViewUtils.findViewById(this, R.id.iv_guide, ImageView::class.java)

/**
 * Returns the Lottie view under its own type, so callers can drive the animation without casting.
 */
public inline fun View.getLottie_guide(): LottieAnimationView? = KaceViewUtils.findViewById(this, R.id.lottie_guide, LottieAnimationView::class.java)

public inline fun View.getTv_guide(): TextView? = KaceViewUtils.findViewById(this, R.id.tv_guide, TextView::class.java)
