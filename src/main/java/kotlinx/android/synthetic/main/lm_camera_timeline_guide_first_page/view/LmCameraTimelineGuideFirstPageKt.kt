/*
 * Reaches the same four first-page guide controls from any View, passing the id and expected class
 * to KaceViewUtils.findViewById. This path needs no Activity or Fragment receiver and no
 * AndroidExtensionsBase cast. Every read repeats the lookup on the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_timeline_guide_first_page.view

import android.view.View
import android.widget.TextView
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.quick_learn_button: ShapeButton
  get() = KaceViewUtils.findViewById(this, R.id.quick_learn_button, ShapeButton::class.java)

public inline val View.center_image: ShapeImageView
  get() = KaceViewUtils.findViewById(this, R.id.center_image, ShapeImageView::class.java)

public inline val View.title_text: TextView
  get() = KaceViewUtils.findViewById(this, R.id.title_text, TextView::class.java)

public inline val View.description_text: TextView
  get() = KaceViewUtils.findViewById(this, R.id.description_text, TextView::class.java)
