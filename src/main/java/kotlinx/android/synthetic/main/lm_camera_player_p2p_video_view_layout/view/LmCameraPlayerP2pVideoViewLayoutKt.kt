/*
 * Gives any View typed properties for the same seven ids of the P2P video player layout, for code
 * that holds an inflated root rather than an Activity or Fragment. Each getter calls
 * KaceViewUtils.findViewById on the receiver with the id and expected class. No
 * AndroidExtensionsBase cast is needed, and the search starts from the receiver view.
 */
package kotlinx.android.synthetic.main.lm_camera_player_p2p_video_view_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.ui.BitmapWave
import com.drabevan.module.camera.widget.SelectAreaView as SimpleSelectAreaView

@get:JvmName(name = "getVideo_view")
val View.video_view: VideoView
  get() = KaceViewUtils.findViewById(this, R.id.video_view, VideoView::class.java)

@get:JvmName(name = "getSelect_area")
val View.select_area: SimpleSelectAreaView
  get() = KaceViewUtils.findViewById(this, R.id.select_area, SimpleSelectAreaView::class.java)

/**
 * black_view is typed as plain View, so callers get only base View members unless they cast it
 * themselves.
 */
@get:JvmName(name = "getBlack_view")
val View.black_view: View
  get() = KaceViewUtils.findViewById(this, R.id.black_view, View::class.java)

@get:JvmName(name = "getLoading_img")
val View.loading_img: BitmapWave
  get() = KaceViewUtils.findViewById(this, R.id.loading_img, BitmapWave::class.java)

@get:JvmName(name = "getTv_loading")
val View.tv_loading: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_loading, TextView::class.java)

@get:JvmName(name = "getSimple_loading")
val View.simple_loading: SpinView
  get() = KaceViewUtils.findViewById(this, R.id.simple_loading, SpinView::class.java)

@get:JvmName(name = "getLl_loading")
val View.ll_loading: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_loading, LinearLayout::class.java)
