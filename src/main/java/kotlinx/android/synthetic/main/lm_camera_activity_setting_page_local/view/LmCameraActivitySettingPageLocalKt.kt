/*
 * Reads the same two views from any View by passing the receiver, id and class to
 * KaceViewUtils.findViewById, so no AndroidExtensionsBase cast is involved.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_setting_page_local.view

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.fl_container: FrameLayout
      get() = KaceViewUtils.findViewById(this, R.id.fl_container, FrameLayout::class.java)

public val View.main: ConstraintLayout
      get() = KaceViewUtils.findViewById(this, R.id.main, ConstraintLayout::class.java)
