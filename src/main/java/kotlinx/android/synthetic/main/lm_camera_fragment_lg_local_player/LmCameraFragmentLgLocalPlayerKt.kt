/*
 * Exposes the three views of the local-player layout (an ImageView, a VideoView and a ZoomLayout)
 * as nullable properties on Activity and Fragment. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls that object's findViewByIdCached with the id and expected class,
 * so the receiver must have that type. The private AndroidExtensionsBase variants make the same
 * call for code inside this file.
 */
@file:JvmName("LmCameraFragmentLgLocalPlayerKt")

package kotlinx.android.synthetic.main.lm_camera_fragment_lg_local_player

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomLayout

private val AndroidExtensionsBase.iv_snapshot: ImageView?
    get() = findViewByIdCached(this, R.id.iv_snapshot, ImageView::class.java)

private val AndroidExtensionsBase.surface_view: VideoView?
    get() = findViewByIdCached(this, R.id.surface_view, VideoView::class.java)

private val AndroidExtensionsBase.zoom_iv: ZoomLayout?
    get() = findViewByIdCached(this, R.id.zoom_iv, ZoomLayout::class.java)

public val Activity.iv_snapshot: ImageView?
    get() {
        // A plain as cast throws ClassCastException when this Activity does not have the
        // AndroidExtensionsBase type, so the failure is loud instead of returning null as as?
        // would.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_snapshot, ImageView::class.java)
    }

public val Activity.surface_view: VideoView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.surface_view, VideoView::class.java)
    }

public val Activity.zoom_iv: ZoomLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.zoom_iv, ZoomLayout::class.java)
    }

public val Fragment.iv_snapshot: ImageView?
    get() {
        // Fragment getters follow the same rule: base is both the receiver and the first argument
        // of findViewByIdCached, so only the id and class token differ between getters.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_snapshot, ImageView::class.java)
    }

public val Fragment.surface_view: VideoView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.surface_view, VideoView::class.java)
    }

public val Fragment.zoom_iv: ZoomLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.zoom_iv, ZoomLayout::class.java)
    }
