/*
 * Reads ruler_item_view from any View through KaceViewUtils.findViewById, for code holding a View
 * rather than an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.item_view_normal_ruler.view

import android.view.View

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView

public val View.ruler_item_view: RulerItemView
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.ruler_item_view, RulerItemView::class.java);
    }
