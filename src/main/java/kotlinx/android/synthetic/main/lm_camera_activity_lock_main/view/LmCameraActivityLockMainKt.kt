/*
 * Reads the container FrameLayout from any View through KaceViewUtils.findViewById, looking it up
 * again on each access.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_lock_main.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.container: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.container, FrameLayout::class.java)
