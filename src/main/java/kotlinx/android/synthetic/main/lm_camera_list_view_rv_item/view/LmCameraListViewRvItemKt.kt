/*
 * Exposes card_view on any View, found by R.id.card_view through KaceViewUtils.findViewById on
 * every read and typed as AqaraCameraCardView.
 */
package kotlinx.android.synthetic.main.lm_camera_list_view_rv_item.view

import android.view.View
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R

public val View.card_view: AqaraCameraCardView
    get() = KaceViewUtils.findViewById(this, R.id.card_view, com.drabevan.module.camera.AqaraCameraCardView::class.java)
