/*
 * Exposes the first-page guide controls on activities and fragments: a ShapeButton, a
 * ShapeImageView and two text views. The lookups live in private AndroidExtensionsBase getters,
 * which call findViewByIdCached with the receiver, an id and the expected class. Each public
 * Activity or Fragment getter casts its receiver to AndroidExtensionsBase and reads the matching
 * private getter. A host that does not implement AndroidExtensionsBase fails the cast with
 * ClassCastException on first access.
 */
package kotlinx.android.synthetic.main.lm_camera_timeline_guide_first_page

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.quick_learn_button: ShapeButton
  get() = this.findViewByIdCached(this, R.id.quick_learn_button, ShapeButton::class.java)

private val AndroidExtensionsBase.center_image: ShapeImageView
  get() = this.findViewByIdCached(this, R.id.center_image, ShapeImageView::class.java)

private val AndroidExtensionsBase.title_text: TextView
  get() = this.findViewByIdCached(this, R.id.title_text, TextView::class.java)

private val AndroidExtensionsBase.description_text: TextView
  get() = this.findViewByIdCached(this, R.id.description_text, TextView::class.java)

public val Activity.quick_learn_button: ShapeButton
  get() = (this as AndroidExtensionsBase).quick_learn_button

public val Activity.center_image: ShapeImageView
  get() = (this as AndroidExtensionsBase).center_image

public val Activity.title_text: TextView
  get() = (this as AndroidExtensionsBase).title_text

public val Activity.description_text: TextView
  get() = (this as AndroidExtensionsBase).description_text

/**
 * These Fragment getters follow the same rule as the Activity ones above: the fragment object
 * itself, not its activity, must be an AndroidExtensionsBase.
 */
public val Fragment.quick_learn_button: ShapeButton
  get() = (this as AndroidExtensionsBase).quick_learn_button

public val Fragment.center_image: ShapeImageView
  get() = (this as AndroidExtensionsBase).center_image

public val Fragment.title_text: TextView
  get() = (this as AndroidExtensionsBase).title_text

public val Fragment.description_text: TextView
  get() = (this as AndroidExtensionsBase).description_text
