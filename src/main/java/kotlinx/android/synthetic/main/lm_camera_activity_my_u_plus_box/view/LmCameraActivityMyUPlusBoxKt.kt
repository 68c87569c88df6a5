/*
 * Reads the container FrameLayout of the my_u_plus_box layout from any View, looking it up by R.id
 * each access.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_my_u_plus_box.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.container: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.container, FrameLayout::class.java)
