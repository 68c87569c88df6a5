package kotlinx.android.synthetic.main.lm_camera_mode_dialog.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils

/**
 * Same id as fragment_container in the package above; keep them equal.
 */
public val View.fragment_container: FrameLayout?
  get() = KaceViewUtils.findViewById(this, 2131428076, FrameLayout::class.java)
