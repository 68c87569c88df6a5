/*
 * Exposes card_view as an AqaraCameraCardView on an Activity or a Fragment. It casts the receiver
 * to AndroidExtensionsBase and calls its findViewByIdCached with R.id.card_view.
 */
package kotlinx.android.synthetic.main.lm_camera_list_view_rv_item

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.card_view: AqaraCameraCardView
    get() = findViewByIdCached(this, R.id.card_view, AqaraCameraCardView::class.java)

public val Activity.card_view: AqaraCameraCardView
    get() {
        // The `as` cast throws ClassCastException when this Activity is not an
        // AndroidExtensionsBase.
        val base: AndroidExtensionsBase = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.card_view, AqaraCameraCardView::class.java)
    }

public val Fragment.card_view: AqaraCameraCardView
    get() {
        // The Fragment getter needs the same cast and fails the same way.
        val base: AndroidExtensionsBase = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.card_view, AqaraCameraCardView::class.java)
    }
