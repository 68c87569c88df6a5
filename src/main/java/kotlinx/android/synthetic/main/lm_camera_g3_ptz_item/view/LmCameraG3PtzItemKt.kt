/*
 * Exposes four child views of a given View as typed extension properties, each resolved by id
 * through KaceViewUtils.findViewById with the expected class on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_g3_ptz_item.view

import android.view.View
import android.widget.Button

import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.btn_left: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_left, Button::class.java)

public inline val View.btn_right: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_right, Button::class.java)

public inline val View.dl_rmv: DLRoundMenuView
  get() = KaceViewUtils.findViewById(this, R.id.dl_rmv, DLRoundMenuView::class.java)

/**
 * Declared as plain View, so callers get no subtype-specific members from this property.
 */
public inline val View.view_dlrmv_disable_layer: View
  get() = KaceViewUtils.findViewById(this, R.id.view_dlrmv_disable_layer, View::class.java)
