/*
 * Does the same fl_container lookup from any View through KaceViewUtils.findViewById, and keeps no
 * result on this side.
 */
package kotlinx.android.synthetic.main.lm_camera_activity.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.fl_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container, FrameLayout::class.java)
