package kotlinx.android.synthetic.main.lm_camera_card_view_video.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils

public val View.black_view: View
    get() {
        // The getter stores nothing, so each read calls KaceViewUtils.findViewById again with the receiver
        // view. Cache the result locally when it is read in a loop.
        return KaceViewUtils.findViewById<View>(this, 2131427508, View::class.java)
    }

public val View.fl_loading: FrameLayout
    get() {
        return KaceViewUtils.findViewById<FrameLayout>(this, 2131428046, FrameLayout::class.java)
    }

public val View.fl_play_on_disconnect: FrameLayout
    get() {
        return KaceViewUtils.findViewById<FrameLayout>(this, 2131428048, FrameLayout::class.java)
    }

public val View.iv_abnormal_icon: ImageView
    get() {
        return KaceViewUtils.findViewById<ImageView>(this, 2131428279, ImageView::class.java)
    }

public val View.iv_play_on_disconnect: ImageView
    get() {
        return KaceViewUtils.findViewById<ImageView>(this, 2131428462, ImageView::class.java)
    }

public val View.layout_surface_view_contain: FrameLayout
    get() {
        return KaceViewUtils.findViewById<FrameLayout>(this, 2131428729, FrameLayout::class.java)
    }

public val View.layout_video: ConstraintLayout
    get() {
        // layout_video is the only ConstraintLayout here. Its type argument and class object must
        // name the same type as the property, or the declared return type no longer matches.
        return KaceViewUtils.findViewById<ConstraintLayout>(this, 2131428751, ConstraintLayout::class.java)
    }

public val View.layout_video_container: FrameLayout
    get() {
        return KaceViewUtils.findViewById<FrameLayout>(this, 2131428752, FrameLayout::class.java)
    }

public val View.rl_abnormal_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById<LinearLayout>(this, 2131429246, LinearLayout::class.java)
    }

public val View.simple_loading: ProgressBar
    get() {
        return KaceViewUtils.findViewById<ProgressBar>(this, 2131429423, ProgressBar::class.java)
    }

public val View.tv_abnormal: TextView
    get() {
        return KaceViewUtils.findViewById<TextView>(this, 2131429799, TextView::class.java)
    }

public val View.tv_btn: TextView
    get() {
        return KaceViewUtils.findViewById<TextView>(this, 2131429838, TextView::class.java)
    }

public val View.tv_not_wifi_hint: TextView
    get() {
        return KaceViewUtils.findViewById<TextView>(this, 2131430057, TextView::class.java)
    }

public val View.tv_privacy_hint: TextView
    get() {
        return KaceViewUtils.findViewById<TextView>(this, 2131430102, TextView::class.java)
    }
