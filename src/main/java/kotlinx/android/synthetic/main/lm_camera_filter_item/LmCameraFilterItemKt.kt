/*
 * Exposes the labels_view and title views of this layout as typed extension properties on Activity
 * and Fragment. Each public getter casts its receiver to AndroidExtensionsBase and passes the R id
 * with the expected class to findViewByIdCached, so the receiver must extend that type.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_item

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LabelsView

private val AndroidExtensionsBase.labels_view: LabelsView
    get() = findViewByIdCached(this, R.id.labels_view, LabelsView::class.java)

private val AndroidExtensionsBase.title: TextView
    get() = findViewByIdCached(this, R.id.title, TextView::class.java)

/**
 * The Kotlin `as` cast throws ClassCastException on each read when the Activity does not extend
 * AndroidExtensionsBase, so the failure shows at runtime, not compile time.
 */
public val Activity.labels_view: LabelsView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.labels_view, LabelsView::class.java)
    }

public val Activity.title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title, TextView::class.java)
    }

public val Fragment.labels_view: LabelsView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.labels_view, LabelsView::class.java)
    }

public val Fragment.title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title, TextView::class.java)
    }
