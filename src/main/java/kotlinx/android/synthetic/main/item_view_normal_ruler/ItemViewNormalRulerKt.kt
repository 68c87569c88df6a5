/*
 * Gives Activity, Fragment and AndroidExtensionsBase receivers a ruler_item_view property typed as
 * RulerItemView, looked up through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.item_view_normal_ruler

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView

private val AndroidExtensionsBase.ruler_item_view: RulerItemView
    inline get() = findViewByIdCached(this, R.id.ruler_item_view, RulerItemView::class.java);


public val Activity.ruler_item_view: RulerItemView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ruler_item_view, RulerItemView::class.java);
    }


public val Fragment.ruler_item_view: RulerItemView
    inline get() {
        // A Fragment that does not also implement AndroidExtensionsBase fails this cast with
        // ClassCastException on each read, before any lookup runs.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ruler_item_view, RulerItemView::class.java);
    }
