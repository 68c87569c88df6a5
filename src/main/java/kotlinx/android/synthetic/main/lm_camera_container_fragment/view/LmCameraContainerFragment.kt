/*
 * Lets any View look up its fl_container child as a nullable FrameLayout through KaceViewUtils,
 * with no AndroidExtensionsBase receiver needed.
 */
package kotlinx.android.synthetic.main.lm_camera_container_fragment.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.fl_container: FrameLayout?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.fl_container, FrameLayout::class.java)
