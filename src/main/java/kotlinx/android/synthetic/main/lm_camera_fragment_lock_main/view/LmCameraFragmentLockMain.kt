package kotlinx.android.synthetic.main.lm_camera_fragment_lock_main.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.player.ui.BitmapWave

/**
 * This file follows the same pattern as the gallery player bindings: one getter per name,
 * re-evaluated on every read. Each getter passes a fixed number and a class literal that always
 * equals the property's declared type, so keep the two in step when changing a type.
 */
public val View.iv_abnormal_icon: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428279, ImageView::class.java)

/**
 * iv_fullscreen and title_bar repeat the names and numbers of the local gallery player package
 * (2131428381 and 2131429646). Both are top-level extensions on View, so importing both packages'
 * members by name in one file makes the reference ambiguous.
 */
public val View.iv_fullscreen: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428381, ImageView::class.java)

public val View.iv_landscape_video_record: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428415, ImageView::class.java)

public val View.iv_landscape_video_screenshot: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428416, ImageView::class.java)

public val View.iv_landscape_voice_call: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428417, ImageView::class.java)

public val View.iv_record_time_point: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428472, ImageView::class.java)

public val View.iv_record_videos: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428475, ImageView::class.java)

public val View.iv_thumbnail: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428545, ImageView::class.java)

public val View.iv_video_screenshot: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428571, ImageView::class.java)

public val View.iv_voice_call: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428573, ImageView::class.java)

public val View.iv_vol: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428579, ImageView::class.java)

/**
 * landscape_iv_vol sorts under "l", so it sits away from iv_vol. Names are ordered alphabetically
 * across this file, and the numbers ascend with them.
 */
public val View.landscape_iv_vol: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428599, ImageView::class.java)

public val View.landscape_lly_function_list: LinearLayout
  get() = KaceViewUtils.findViewById(this, 2131428600, LinearLayout::class.java)

public val View.landscape_nav_return: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428601, ImageView::class.java)

public val View.landscape_top_control: RelativeLayout
  get() = KaceViewUtils.findViewById(this, 2131428604, RelativeLayout::class.java)

public val View.landscape_tv_network_speed: TextView
  get() = KaceViewUtils.findViewById(this, 2131428606, TextView::class.java)

public val View.layout_surface_view_contain: LinearLayout
  get() = KaceViewUtils.findViewById(this, 2131428729, LinearLayout::class.java)

public val View.layout_video: RelativeLayout
  get() = KaceViewUtils.findViewById(this, 2131428751, RelativeLayout::class.java)

public val View.ll_loading: LinearLayout
  get() = KaceViewUtils.findViewById(this, 2131428835, LinearLayout::class.java)

public val View.lly_record_time_and_playback: LinearLayout
  get() = KaceViewUtils.findViewById(this, 2131428858, LinearLayout::class.java)

public val View.lly_thumbnail: LinearLayout
  get() = KaceViewUtils.findViewById(this, 2131428861, LinearLayout::class.java)

/**
 * loading_img is typed as BitmapWave, not ImageView, so callers get the BitmapWave type directly
 * without a cast.
 */
public val View.loading_img: BitmapWave
  get() = KaceViewUtils.findViewById(this, 2131428872, BitmapWave::class.java)

public val View.portrait_bottom_layout_controller: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, 2131429105, ConstraintLayout::class.java)

public val View.portrait_top_control: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, 2131429106, ConstraintLayout::class.java)

public val View.rl_abnormal_layout: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, 2131429246, ConstraintLayout::class.java)

public val View.title_bar: TitleBar
  get() = KaceViewUtils.findViewById(this, 2131429646, TitleBar::class.java)

public val View.tv_abnormal: TextView
  get() = KaceViewUtils.findViewById(this, 2131429799, TextView::class.java)

public val View.tv_auto_back: TextView
  get() = KaceViewUtils.findViewById(this, 2131429828, TextView::class.java)

public val View.tv_btn: TextView
  get() = KaceViewUtils.findViewById(this, 2131429838, TextView::class.java)

public val View.tv_loading: TextView
  get() = KaceViewUtils.findViewById(this, 2131430025, TextView::class.java)

public val View.tv_network_speed: TextView
  get() = KaceViewUtils.findViewById(this, 2131430048, TextView::class.java)

public val View.tv_not_wifi_hint: TextView
  get() = KaceViewUtils.findViewById(this, 2131430057, TextView::class.java)

public val View.tv_record_time: TextView
  get() = KaceViewUtils.findViewById(this, 2131430121, TextView::class.java)

public val View.tv_thumbnail: TextView
  get() = KaceViewUtils.findViewById(this, 2131430256, TextView::class.java)
