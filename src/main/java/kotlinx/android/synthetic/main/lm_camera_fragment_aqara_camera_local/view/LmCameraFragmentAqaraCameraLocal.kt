package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_camera_local.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * Each accessor is a getter with no backing field, so every read calls KaceViewUtils.findViewById again and
 * nothing here stores the result. Keep the reference in a local if it is read many times in one
 * pass.
 */
public val View.black_view: View
    get() {
        // The cast is to a non-null type. A null result throws at this read instead of giving
        // null, and a view of another class throws ClassCastException. Read these accessors only
        // on a receiver whose hierarchy holds the view.
        return KaceViewUtils.findViewById(this, 2131427508, View::class.java) as View
    }

public val View.btn_call: Button
    get() {
        return KaceViewUtils.findViewById(this, 2131427565, Button::class.java) as Button
    }

public val View.camera_top_controller: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131427615, LinearLayout::class.java) as LinearLayout
    }

public val View.iv_abnormal_icon: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428279, ImageView::class.java) as ImageView
    }

public val View.iv_more: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428438, ImageView::class.java) as ImageView
    }

public val View.iv_video_pause: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428570, ImageView::class.java) as ImageView
    }

public val View.iv_volume: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428580, ImageView::class.java) as ImageView
    }

public val View.layout_surface_view_contain: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428729, FrameLayout::class.java) as FrameLayout
    }

public val View.ll_toolbar_right: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428852, LinearLayout::class.java) as LinearLayout
    }

public val View.ll_video_resolution: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428855, LinearLayout::class.java) as LinearLayout
    }

public val View.public_appbar: AppBarLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java) as AppBarLayout
    }

public val View.public_nav: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131429170, ImageView::class.java) as ImageView
    }

public val View.public_toolbar: Toolbar
    get() {
        return KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java) as Toolbar
    }

public val View.public_toolbar_back: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429175, FrameLayout::class.java) as FrameLayout
    }

public val View.public_toolbar_title: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131429181, TextView::class.java) as TextView
    }

public val View.rl_abnormal_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429246, LinearLayout::class.java) as LinearLayout
    }

public val View.root_layout: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429266, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.tv_abnormal: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131429799, TextView::class.java) as TextView
    }

public val View.tv_btn: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131429838, TextView::class.java) as TextView
    }

/**
 * tv_level1 to tv_level3 take consecutive numbers (2131430013 to 2131430015). This layout has no
 * tv_level4, unlike the playback-top accessors.
 */
public val View.tv_level1: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430013, TextView::class.java) as TextView
    }

public val View.tv_level2: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430014, TextView::class.java) as TextView
    }

public val View.tv_level3: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430015, TextView::class.java) as TextView
    }

public val View.tv_net_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430047, TextView::class.java) as TextView
    }

public val View.tv_video_type: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430325, TextView::class.java) as TextView
    }
