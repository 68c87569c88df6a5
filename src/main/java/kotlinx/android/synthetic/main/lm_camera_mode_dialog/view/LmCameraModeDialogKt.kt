/*
 * Looks up the mode dialog's fragment_container FrameLayout from any View receiver through
 * KaceViewUtils.findViewById, typed as nullable.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_dialog.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.fragment_container: FrameLayout?
  get() = KaceViewUtils.findViewById(this, R.id.fragment_container, FrameLayout::class.java)
