/*
 * Offers the same five widgets as extension properties on View, for code that holds an inflated
 * view instead of an Activity or Fragment. Each read calls KaceViewUtils.findViewById with the
 * receiver view, the id and the class, with no cast and no stored result.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_ptz_album_tips.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.fl_album_img: ConstraintLayout get() = KaceViewUtils.findViewById(this, R.id.fl_album_img, ConstraintLayout::class.java)

val View.fl_bottom: FrameLayout get() = KaceViewUtils.findViewById(this, R.id.fl_bottom, FrameLayout::class.java)

val View.tv_exit: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_exit, TextView::class.java)

val View.tv_hint1: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_hint1, TextView::class.java)

val View.tv_hint2: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_hint2, TextView::class.java)
