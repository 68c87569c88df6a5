/*
 * Gives any View a typed tv_text_item getter that resolves the ShapeTextView from that View via
 * KaceViewUtils.
 */
package kotlinx.android.synthetic.main.lm_camera_flexbox_text_item.view

import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tv_text_item: ShapeTextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_text_item, ShapeTextView::class.java)
