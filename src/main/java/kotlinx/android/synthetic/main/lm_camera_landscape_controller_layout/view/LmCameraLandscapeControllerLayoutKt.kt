/*
 * Adds typed View properties for the landscape camera controller's root LinearLayout and its five
 * ShapeImageView controls. Each getter passes the receiver, an id from the camera module's R class
 * and the expected class to KaceViewUtils.findViewById and returns the result without storing it,
 * so every read repeats the call. Because the getters are inline, the id and type are copied into
 * each caller.
 */
package kotlinx.android.synthetic.main.lm_camera_landscape_controller_layout.view

import android.view.View
import android.widget.LinearLayout
import com.drabevan.module.camera.R
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.KaceViewUtils

public inline val View.root_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.root_layout, LinearLayout::class.java)

public inline val View.iv_voice_call: ShapeImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_voice_call, ShapeImageView::class.java)

public inline val View.iv_video_screenshot: ShapeImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_video_screenshot, ShapeImageView::class.java)

public inline val View.iv_video_pause: ShapeImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_video_pause, ShapeImageView::class.java)

public inline val View.iv_record_videos: ShapeImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_record_videos, ShapeImageView::class.java)

public inline val View.iv_all_cameras: ShapeImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_all_cameras, ShapeImageView::class.java)
