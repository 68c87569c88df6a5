/*
 * View-receiver counterparts of the controller layout's Activity and Fragment properties. They use
 * the same names and ids, but each read calls KaceViewUtils.findViewById on the given View and
 * needs no AndroidExtensionsBase cast.
 */
package kotlinx.android.synthetic.main.lm_camera_component_controller.view

import android.view.View
import android.widget.Button

import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.btn_left: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_left, Button::class.java)

val View.btn_right: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_right, Button::class.java)

val View.dl_rmv: DLRoundMenuView
    get() = KaceViewUtils.findViewById(this, R.id.dl_rmv, DLRoundMenuView::class.java)

val View.view_dlrmv_disable_layer: View
    get() = KaceViewUtils.findViewById(this, R.id.view_dlrmv_disable_layer, View::class.java)
