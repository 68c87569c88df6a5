/*
 * Exposes this item layout's labels_view and title as nullable properties on Activity and Fragment
 * hosts. Each getter casts its receiver to AndroidExtensionsBase and asks that base's
 * findViewByIdCached for the view, passing the R.id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_group_item

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LabelsView

public val Activity.labels_view: LabelsView?
  get() {
    // The cast throws ClassCastException when the Activity does not implement
    // AndroidExtensionsBase, so only such hosts may read these properties.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.labels_view, LabelsView::class.java)
  }

public val Activity.title: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.title, TextView::class.java)
  }

public val Fragment.labels_view: LabelsView?
  get() {
    // Fragments face the same rule: a Fragment that is not an AndroidExtensionsBase fails here
    // instead of returning null.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.labels_view, LabelsView::class.java)
  }

public val Fragment.title: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.title, TextView::class.java)
  }

private val AndroidExtensionsBase.labels_view: LabelsView?
  get() = findViewByIdCached(this, R.id.labels_view, LabelsView::class.java)

private val AndroidExtensionsBase.title: TextView?
  get() = findViewByIdCached(this, R.id.title, TextView::class.java)
