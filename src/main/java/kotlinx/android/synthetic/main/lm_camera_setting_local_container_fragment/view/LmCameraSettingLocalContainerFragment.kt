/*
 * Lets any View reach its fl_container FrameLayout through KaceViewUtils.findViewById, repeating
 * the lookup on each read.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_local_container_fragment.view

import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val android.view.View.fl_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container, FrameLayout::class.java)
