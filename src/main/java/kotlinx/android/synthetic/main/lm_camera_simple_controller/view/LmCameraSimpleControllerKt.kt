/*
 * Gives any View the same two properties. Each one hands the receiving view, the id and the
 * expected class to KaceViewUtils.findViewByIdCached, so no cast is needed.
 */
package kotlinx.android.synthetic.main.lm_camera_simple_controller.view

import android.view.View
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.dl_rmv: DLRoundMenuView?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.dl_rmv,
      DLRoundMenuView::class.java)

val View.view_dlrmv_disable_layer: View?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.view_dlrmv_disable_layer,
      View::class.java)
