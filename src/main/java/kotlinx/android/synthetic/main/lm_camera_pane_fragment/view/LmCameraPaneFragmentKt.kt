/*
 * Exposes each child view of the camera pane layout as a typed extension property on View, so
 * callers can write view.tv_btn instead of a manual lookup. Every getter hands its receiver, an id
 * from the camera module's R class and the expected widget class to KaceViewUtils.findViewById,
 * and returns the result under a non-null type. The file keeps no state, so each property access
 * makes a fresh call.
 */
package kotlinx.android.synthetic.main.lm_camera_pane_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordPanelLayout

/**
 * JvmName fixes the getter's Java-visible name, so Java code calls getCamera_top_controller with
 * the View as its argument.
 */
@get:JvmName(name = "getCamera_top_controller")
public inline val View.camera_top_controller: ConstraintLayout
  get() {
    // Because the property is inline, this body is copied into each caller; the class literal must
    // match the declared return type, here ConstraintLayout.
    return KaceViewUtils.findViewById(this, R.id.camera_top_controller, ConstraintLayout::class.java)
  }

@get:JvmName(name = "getCl_pwd_input_layout")
public inline val View.cl_pwd_input_layout: CameraPasswordPanelLayout
  get() {
    // Returns the module's own CameraPasswordPanelLayout type rather than a framework widget, so
    // callers reach that class's members without a cast.
    return KaceViewUtils.findViewById(this, R.id.cl_pwd_input_layout, CameraPasswordPanelLayout::class.java)
  }

@get:JvmName(name = "getIv_abnormal_icon")
public inline val View.iv_abnormal_icon: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, ImageView::class.java)
  }

@get:JvmName(name = "getIv_fullscreen")
public inline val View.iv_fullscreen: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.iv_fullscreen, ImageView::class.java)
  }

@get:JvmName(name = "getIv_landscape")
public inline val View.iv_landscape: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.iv_landscape, ImageView::class.java)
  }

@get:JvmName(name = "getIv_volume")
public inline val View.iv_volume: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.iv_volume, ImageView::class.java)
  }

@get:JvmName(name = "getLayout_surface_view_contain")
public inline val View.layout_surface_view_contain: FrameLayout
  get() {
    return KaceViewUtils.findViewById(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
  }

@get:JvmName(name = "getLl_video_resolution")
public inline val View.ll_video_resolution: LinearLayout
  get() {
    return KaceViewUtils.findViewById(this, R.id.ll_video_resolution, LinearLayout::class.java)
  }

@get:JvmName(name = "getRl_abnormal_layout")
public inline val View.rl_abnormal_layout: LinearLayout
  get() {
    // Declared as LinearLayout; if the widget type in the layout changes, the return type and the
    // class argument must change together.
    return KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
  }

@get:JvmName(name = "getTv_abnormal")
public inline val View.tv_abnormal: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_abnormal, TextView::class.java)
  }

@get:JvmName(name = "getTv_btn")
public inline val View.tv_btn: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java)
  }

/**
 * The three level text views are separate ids, each with its own getter of the same shape.
 */
@get:JvmName(name = "getTv_level1")
public inline val View.tv_level1: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_level1, TextView::class.java)
  }

@get:JvmName(name = "getTv_level2")
public inline val View.tv_level2: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_level2, TextView::class.java)
  }

@get:JvmName(name = "getTv_level3")
public inline val View.tv_level3: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_level3, TextView::class.java)
  }

@get:JvmName(name = "getTv_net_speed")
public inline val View.tv_net_speed: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_net_speed, TextView::class.java)
  }

@get:JvmName(name = "getTv_not_wifi_hint")
public inline val View.tv_not_wifi_hint: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_not_wifi_hint, TextView::class.java)
  }

@get:JvmName(name = "getTv_video_type")
public inline val View.tv_video_type: TextView
  get() {
    // A view added to the layout gets a getter of this same form, with its id, return type and
    // class argument kept in agreement.
    return KaceViewUtils.findViewById(this, R.id.tv_video_type, TextView::class.java)
  }
