/*
 * Exposes two views of a playback layout as extension properties on View, each read looking the
 * view up beneath the receiver through KaceViewUtils by R.id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_component_playback_g4.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each read runs the lookup again, because an inline getter with no backing field keeps no
 * reference.
 */
public inline val View.layout_time_shift_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_time_shift_container, FrameLayout::class.java)

public inline val View.ll_item_sdcard_tip: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)
