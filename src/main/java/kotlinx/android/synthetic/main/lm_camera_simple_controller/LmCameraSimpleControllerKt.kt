/*
 * Exposes the dl_rmv round menu and its disable-layer view as nullable properties on any Activity
 * or Fragment. Each getter resolves its view by resource id through
 * AndroidExtensionsBase.findViewByIdCached, passing the class it expects back. The receiver is
 * cast to AndroidExtensionsBase first, so it must implement that type or the getter throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_simple_controller

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Typed as DLRoundMenuView?, so callers must handle a null result.
 */
val Activity.dl_rmv: DLRoundMenuView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dl_rmv,
      DLRoundMenuView::class.java)

val Fragment.dl_rmv: DLRoundMenuView?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dl_rmv,
      DLRoundMenuView::class.java)

val Activity.view_dlrmv_disable_layer: View?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_dlrmv_disable_layer,
      View::class.java)

val Fragment.view_dlrmv_disable_layer: View?
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_dlrmv_disable_layer,
      View::class.java)

private val AndroidExtensionsBase.dl_rmv: DLRoundMenuView?
  get() = findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)

private val AndroidExtensionsBase.view_dlrmv_disable_layer: View?
  get() = findViewByIdCached(this, R.id.view_dlrmv_disable_layer, View::class.java)
