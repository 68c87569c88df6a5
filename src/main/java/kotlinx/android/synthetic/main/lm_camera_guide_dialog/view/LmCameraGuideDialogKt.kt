package kotlinx.android.synthetic.main.lm_camera_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cytavel.kace.KaceViewUtils

/**
 * Each getter here returns a nullable view, so callers must null-check. The Class argument fixes
 * the result type, so it must match the widget type in the layout.
 */
public inline fun View.getBtn_bottom(): Button? = KaceViewUtils.findViewById(this, 2131427563, Button::class.java)

public inline fun View.getDialog_container(): FrameLayout? = KaceViewUtils.findViewById(this, 2131427881, FrameLayout::class.java)

public inline fun View.getFl_guide(): FrameLayout? = KaceViewUtils.findViewById(this, 2131428041, FrameLayout::class.java)

public inline fun View.getIv_guide(): ImageView? = KaceViewUtils.findViewById(this, 2131428388, ImageView::class.java)

public inline fun View.getLottie_guide(): LottieAnimationView? = KaceViewUtils.findViewById(this, 2131428895, LottieAnimationView::class.java)

public inline fun View.getTv_guide(): TextView? = KaceViewUtils.findViewById(this, 2131429961, TextView::class.java)
