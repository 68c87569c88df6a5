/*
 * Exposes fourteen read-only extension properties on View, one for each child widget id of the
 * camera card video layout, each typed to the class it returns. Every getter passes the receiver,
 * one R.id constant and that class to KaceViewUtils.findViewById and returns the result as a
 * non-null value. The same receiver is handed over on every read, so the result depends on which
 * view the property is read on.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_video.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.black_view: View
    get() {
        // The getter stores nothing, so each read calls KaceViewUtils.findViewById again with the receiver
        // view. Cache the result locally when it is read in a loop.
        return KaceViewUtils.findViewById<View>(this, R.id.black_view, View::class.java)
    }

/**
 * Requests FrameLayout. The declared property type and the class argument name the same class, so
 * a change to this widget's type in the layout has to be made in both places.
 */
public val View.fl_loading: FrameLayout
    get() {
        return KaceViewUtils.findViewById<FrameLayout>(this, R.id.fl_loading, FrameLayout::class.java)
    }

public val View.fl_play_on_disconnect: FrameLayout
    get() {
        return KaceViewUtils.findViewById<FrameLayout>(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)
    }

public val View.iv_abnormal_icon: ImageView
    get() {
        return KaceViewUtils.findViewById<ImageView>(this, R.id.iv_abnormal_icon, ImageView::class.java)
    }

public val View.iv_play_on_disconnect: ImageView
    get() {
        return KaceViewUtils.findViewById<ImageView>(this, R.id.iv_play_on_disconnect, ImageView::class.java)
    }

/**
 * This and layout_video_container are separate ids that are both read as FrameLayout. Reading the
 * wrong one still compiles, because both properties have the same type.
 */
public val View.layout_surface_view_contain: FrameLayout
    get() {
        return KaceViewUtils.findViewById<FrameLayout>(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
    }

/**
 * This is the only property in this file that is requested as ConstraintLayout.
 */
public val View.layout_video: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById<ConstraintLayout>(this, R.id.layout_video, ConstraintLayout::class.java)
    }

public val View.layout_video_container: FrameLayout
    get() {
        return KaceViewUtils.findViewById<FrameLayout>(this, R.id.layout_video_container, FrameLayout::class.java)
    }

/**
 * Requested as LinearLayout. Code that treats the result as any other layout class has to follow
 * the class named here.
 */
public val View.rl_abnormal_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById<LinearLayout>(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
    }

/**
 * Typed as ProgressBar, so callers can use the ProgressBar API without a cast.
 */
public val View.simple_loading: ProgressBar
    get() {
        return KaceViewUtils.findViewById<ProgressBar>(this, R.id.simple_loading, ProgressBar::class.java)
    }

public val View.tv_abnormal: TextView
    get() {
        return KaceViewUtils.findViewById<TextView>(this, R.id.tv_abnormal, TextView::class.java)
    }

/**
 * Each TextView getter differs only in its id, so a swapped id silently returns a different label.
 */
public val View.tv_btn: TextView
    get() {
        return KaceViewUtils.findViewById<TextView>(this, R.id.tv_btn, TextView::class.java)
    }

public val View.tv_not_wifi_hint: TextView
    get() {
        return KaceViewUtils.findViewById<TextView>(this, R.id.tv_not_wifi_hint, TextView::class.java)
    }

public val View.tv_privacy_hint: TextView
    get() {
        return KaceViewUtils.findViewById<TextView>(this, R.id.tv_privacy_hint, TextView::class.java)
    }
