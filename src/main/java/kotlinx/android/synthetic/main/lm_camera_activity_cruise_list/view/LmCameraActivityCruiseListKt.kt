/*
 * Looks up R.id.fragment_container from any View as a FrameLayout through
 * KaceViewUtils.findViewById, passing the receiver, the id and the class.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_cruise_list.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.fragment_container: FrameLayout
	get() {
		return KaceViewUtils.findViewById(this, R.id.fragment_container, FrameLayout::class.java)
	}
