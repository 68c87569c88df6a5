/*
 * Reads fl_container from any View receiver, passing R.id.fl_container and the FrameLayout class
 * to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_preset_position.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.fl_container: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_container, FrameLayout::class.java)
