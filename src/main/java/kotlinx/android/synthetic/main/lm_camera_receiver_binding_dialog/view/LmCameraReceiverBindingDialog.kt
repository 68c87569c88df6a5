package kotlinx.android.synthetic.main.lm_camera_receiver_binding_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * Looks up from the given view, so no cast is needed. The ids match the activity and fragment
 * getters of the same name.
 */
public val View.btnConfirm: Button
  get() = KaceViewUtils.findViewById(this, 2131427545, Button::class.java)

public val View.dialog_container: FrameLayout
  get() = KaceViewUtils.findViewById(this, 2131427881, FrameLayout::class.java)

public val View.ivDoorbell: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428255, ImageView::class.java)

public val View.tvInstructions: TextView
  get() = KaceViewUtils.findViewById(this, 2131429733, TextView::class.java)

public val View.tvTitle: TextView
  get() = KaceViewUtils.findViewById(this, 2131429776, TextView::class.java)
