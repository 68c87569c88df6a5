/*
 * Mirrors the local-player lookups for a plain View receiver, calling KaceViewUtils.findViewById
 * instead of the AndroidExtensionsBase path; its JvmName repeats the sibling file's, but the
 * different package keeps the two facade classes apart.
 */
@file:JvmName("LmCameraFragmentLgLocalPlayerKt")

package kotlinx.android.synthetic.main.lm_camera_fragment_lg_local_player.view

import android.view.View
import android.widget.ImageView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomLayout

public val View.iv_snapshot: ImageView?
    get() = KaceViewUtils.findViewById(this, R.id.iv_snapshot, ImageView::class.java)

public val View.surface_view: VideoView?
    get() = KaceViewUtils.findViewById(this, R.id.surface_view, VideoView::class.java)

public val View.zoom_iv: ZoomLayout?
    get() = KaceViewUtils.findViewById(this, R.id.zoom_iv, ZoomLayout::class.java)
