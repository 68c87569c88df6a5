/*
 * Declares read-only extension properties on View that give typed access to the child views of the
 * local camera fragment layout, with one property per id in com.drabevan.module.camera.R. Each
 * getter passes its receiver, the R.id constant and the target class to
 * KaceViewUtils.findViewById, then casts the result to the declared non-null type, so a caller
 * writes root.iv_volume instead of a manual lookup. No state is shared between the properties, and
 * they can be read in any order on whatever view is used as the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_camera_local.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * Each accessor is a getter with no backing field, so every read calls KaceViewUtils.findViewById again and
 * nothing here stores the result. Keep the reference in a local if it is read many times in one
 * pass.
 */
public val View.black_view: View
    get() {
        return KaceViewUtils.findViewById(this, R.id.black_view, View::class.java) as View
    }

/**
 * Declared as Button, so the cast fails with a ClassCastException if the view found under
 * R.id.btn_call is some other class. Reading a Button through a TextView accessor such as tv_btn
 * would still pass, since Button extends TextView.
 */
public val View.btn_call: Button
    get() {
        return KaceViewUtils.findViewById(this, R.id.btn_call, Button::class.java) as Button
    }

public val View.camera_top_controller: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.camera_top_controller, LinearLayout::class.java) as LinearLayout
    }

public val View.iv_abnormal_icon: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, ImageView::class.java) as ImageView
    }

public val View.iv_more: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java) as ImageView
    }

public val View.iv_video_pause: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_video_pause, ImageView::class.java) as ImageView
    }

public val View.iv_volume: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_volume, ImageView::class.java) as ImageView
    }

public val View.layout_surface_view_contain: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.layout_surface_view_contain, FrameLayout::class.java) as FrameLayout
    }

public val View.ll_toolbar_right: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, LinearLayout::class.java) as LinearLayout
    }

public val View.ll_video_resolution: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.ll_video_resolution, LinearLayout::class.java) as LinearLayout
    }

/**
 * The public_ ids, and the names shared with the playback package such as black_view or iv_more,
 * come from the same R class, so both packages resolve the same integer id. Importing both
 * packages with star imports makes these names ambiguous to the compiler.
 */
public val View.public_appbar: AppBarLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java) as AppBarLayout
    }

public val View.public_nav: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java) as ImageView
    }

public val View.public_toolbar: Toolbar
    get() {
        return KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java) as Toolbar
    }

public val View.public_toolbar_back: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java) as FrameLayout
    }

public val View.public_toolbar_title: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java) as TextView
    }

public val View.rl_abnormal_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, LinearLayout::class.java) as LinearLayout
    }

public val View.root_layout: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.root_layout, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.tv_abnormal: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_abnormal, TextView::class.java) as TextView
    }

public val View.tv_btn: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java) as TextView
    }

/**
 * tv_level1 to tv_level3 are three independent lookups. This package declares no tv_level4, so
 * code that needs a fourth level must use the playback package's accessor.
 */
public val View.tv_level1: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_level1, TextView::class.java) as TextView
    }

public val View.tv_level2: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_level2, TextView::class.java) as TextView
    }

public val View.tv_level3: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_level3, TextView::class.java) as TextView
    }

/**
 * tv_net_speed exists only in this package; the playback layout reads its speed text through
 * tv_network_speed and its variants. Shared code that names one of them therefore compiles against
 * only one package.
 */
public val View.tv_net_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_net_speed, TextView::class.java) as TextView
    }

public val View.tv_video_type: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_video_type, TextView::class.java) as TextView
    }
