/*
 * Provides the same thumbnail and video-view lookups for any View receiver, using
 * KaceViewUtils.findViewById instead of findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_video.view

import android.view.View
import android.widget.ImageView

import com.drabevan.module.camera.R
import com.drabevan.module.player.surface.VideoView

val View.iv_thumbnail : ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_thumbnail, ImageView::class.java)

val View.video_view : VideoView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.video_view, VideoView::class.java)
