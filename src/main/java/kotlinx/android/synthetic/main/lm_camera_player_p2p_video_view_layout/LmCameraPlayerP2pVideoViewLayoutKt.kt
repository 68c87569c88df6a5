/*
 * Gives activities and fragments typed property access to the views of the P2P video player
 * layout: the video surface, the area-selection overlay, a black cover view and the loading
 * indicator group. Each public Activity or Fragment getter casts its receiver to
 * AndroidExtensionsBase and hands off to a private inline getter. That getter asks
 * findViewByIdCached for the view by its R.id and expected class. Because of the cast, an Activity
 * or Fragment that does not implement AndroidExtensionsBase fails with a ClassCastException on
 * first access rather than returning null. The getters hold no state of their own; any lookup or
 * reuse happens behind findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_player_p2p_video_view_layout

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.ui.BitmapWave
import com.drabevan.module.camera.widget.SelectAreaView as SimpleSelectAreaView

/**
 * These private inline getters are the only place where each id is paired with its view class. The
 * public getters below inline them, so a changed id or view type needs editing only here.
 */
@get:JvmName(name = "getBlack_view")
private inline val AndroidExtensionsBase.black_view: View
  get() {
    return findViewByIdCached(this, R.id.black_view, View::class.java)
  }

@get:JvmName(name = "getLl_loading")
private inline val AndroidExtensionsBase.ll_loading: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.ll_loading, LinearLayout::class.java)
  }

@get:JvmName(name = "getLoading_img")
private inline val AndroidExtensionsBase.loading_img: BitmapWave
  get() {
    return findViewByIdCached(this, R.id.loading_img, BitmapWave::class.java)
  }

@get:JvmName(name = "getSelect_area")
private inline val AndroidExtensionsBase.select_area: SimpleSelectAreaView
  get() {
    return findViewByIdCached(this, R.id.select_area, SimpleSelectAreaView::class.java)
  }

@get:JvmName(name = "getSimple_loading")
private inline val AndroidExtensionsBase.simple_loading: SpinView
  get() {
    return findViewByIdCached(this, R.id.simple_loading, SpinView::class.java)
  }

@get:JvmName(name = "getTv_loading")
private inline val AndroidExtensionsBase.tv_loading: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_loading, TextView::class.java)
  }

@get:JvmName(name = "getVideo_view")
private inline val AndroidExtensionsBase.video_view: VideoView
  get() {
    return findViewByIdCached(this, R.id.video_view, VideoView::class.java)
  }

/**
 * The JvmName values repeat across the Activity and Fragment versions. This is allowed because the
 * receiver becomes the first parameter of the JVM method, so getSelect_area(Activity) and
 * getSelect_area(Fragment) stay distinct signatures.
 */
@get:JvmName(name = "getSelect_area")
val Activity.select_area: SimpleSelectAreaView
  get() {
    return (this as AndroidExtensionsBase).select_area
  }

@get:JvmName(name = "getVideo_view")
val Activity.video_view: VideoView
  get() {
    return (this as AndroidExtensionsBase).video_view
  }

@get:JvmName(name = "getBlack_view")
val Activity.black_view: View
  get() {
    return (this as AndroidExtensionsBase).black_view
  }

@get:JvmName(name = "getLoading_img")
val Activity.loading_img: BitmapWave
  get() {
    return (this as AndroidExtensionsBase).loading_img
  }

@get:JvmName(name = "getTv_loading")
val Activity.tv_loading: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_loading
  }

@get:JvmName(name = "getSimple_loading")
val Activity.simple_loading: SpinView
  get() {
    return (this as AndroidExtensionsBase).simple_loading
  }

@get:JvmName(name = "getLl_loading")
val Activity.ll_loading: LinearLayout
  get() {
    return (this as AndroidExtensionsBase).ll_loading
  }

/**
 * The Fragment versions mirror the Activity ones and follow the same cast rule. What they return
 * before the fragment has created its view depends on findViewByIdCached.
 */
@get:JvmName(name = "getSelect_area")
val Fragment.select_area: SimpleSelectAreaView
  get() {
    return (this as AndroidExtensionsBase).select_area
  }

@get:JvmName(name = "getVideo_view")
val Fragment.video_view: VideoView
  get() {
    return (this as AndroidExtensionsBase).video_view
  }

@get:JvmName(name = "getBlack_view")
val Fragment.black_view: View
  get() {
    return (this as AndroidExtensionsBase).black_view
  }

@get:JvmName(name = "getLoading_img")
val Fragment.loading_img: BitmapWave
  get() {
    return (this as AndroidExtensionsBase).loading_img
  }

@get:JvmName(name = "getTv_loading")
val Fragment.tv_loading: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_loading
  }

@get:JvmName(name = "getSimple_loading")
val Fragment.simple_loading: SpinView
  get() {
    return (this as AndroidExtensionsBase).simple_loading
  }

@get:JvmName(name = "getLl_loading")
val Fragment.ll_loading: LinearLayout
  get() {
    return (this as AndroidExtensionsBase).ll_loading
  }
