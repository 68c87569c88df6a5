/*
 * Adds typed child-view shortcuts on View for the lock main layout, with separate portrait and
 * landscape variants of several controls. As with the gallery player shortcuts, each property is a
 * getter with no backing field. Each getter calls KaceViewUtils.findViewById with the receiver, an
 * id from the camera module's R and the class of the declared type. Every read is therefore a
 * fresh lookup and nothing is cached. The view a read yields depends only on the receiver the
 * caller supplies.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_lock_main.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.player.ui.BitmapWave

public val View.iv_abnormal_icon: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, ImageView::class.java)

/**
 * Shares its name, receiver type and id constant with iv_fullscreen in the gallery player package,
 * so on a given receiver both resolve the same way. Importing both packages wholesale makes the
 * name ambiguous.
 */
public val View.iv_fullscreen: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_fullscreen, ImageView::class.java)

public val View.iv_landscape_video_record: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_landscape_video_record, ImageView::class.java)

public val View.iv_landscape_video_screenshot: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)

public val View.iv_landscape_voice_call: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_landscape_voice_call, ImageView::class.java)

public val View.iv_record_time_point: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_record_time_point, ImageView::class.java)

public val View.iv_record_videos: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_record_videos, ImageView::class.java)

public val View.iv_thumbnail: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_thumbnail, ImageView::class.java)

public val View.iv_video_screenshot: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_video_screenshot, ImageView::class.java)

public val View.iv_voice_call: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_voice_call, ImageView::class.java)

public val View.iv_vol: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_vol, ImageView::class.java)

/**
 * landscape_iv_vol and iv_vol are distinct ids, so a change applied to one leaves the other as it
 * was.
 */
public val View.landscape_iv_vol: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.landscape_iv_vol, ImageView::class.java)

public val View.landscape_lly_function_list: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.landscape_lly_function_list, LinearLayout::class.java)

public val View.landscape_nav_return: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.landscape_nav_return, ImageView::class.java)

public val View.landscape_top_control: RelativeLayout
  get() = KaceViewUtils.findViewById(this, R.id.landscape_top_control, RelativeLayout::class.java)

public val View.landscape_tv_network_speed: TextView
  get() = KaceViewUtils.findViewById(this, R.id.landscape_tv_network_speed, TextView::class.java)

public val View.layout_surface_view_contain: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_surface_view_contain, LinearLayout::class.java)

public val View.layout_video: RelativeLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_video, RelativeLayout::class.java)

public val View.ll_loading: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_loading, LinearLayout::class.java)

public val View.lly_record_time_and_playback: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

public val View.lly_thumbnail: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.lly_thumbnail, LinearLayout::class.java)

/**
 * BitmapWave comes from the player module, yet its id comes from the camera module's R like every
 * other property here.
 */
public val View.loading_img: BitmapWave
  get() = KaceViewUtils.findViewById(this, R.id.loading_img, BitmapWave::class.java)

public val View.portrait_bottom_layout_controller: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)

public val View.portrait_top_control: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.portrait_top_control, ConstraintLayout::class.java)

public val View.rl_abnormal_layout: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, ConstraintLayout::class.java)

/**
 * title_bar is also declared in the gallery player package with the same id constant and type. An
 * alias import is needed where names from both files are used together.
 */
public val View.title_bar: TitleBar
  get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_abnormal: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_auto_back: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_auto_back, TextView::class.java)

public val View.tv_btn: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java)

public val View.tv_loading: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_loading, TextView::class.java)

/**
 * tv_network_speed and landscape_tv_network_speed are separate lookups. A repeated speed update
 * that reads either property pays one lookup per read.
 */
public val View.tv_network_speed: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_network_speed, TextView::class.java)

public val View.tv_not_wifi_hint: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val View.tv_record_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_record_time, TextView::class.java)

/**
 * Like iv_thumbnail, this getter takes the receiver passed in, not lly_thumbnail, as the root of
 * its lookup.
 */
public val View.tv_thumbnail: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_thumbnail, TextView::class.java)
