/*
 * Declares each view of the controller layout twice, once on Activity and once on Fragment, so
 * either kind of screen can read it; Kotlin picks the version by the receiver's static type. Both
 * versions cast the receiver to AndroidExtensionsBase and call findViewByIdCached with the same id
 * and class. The JvmName sets the Java class to CameraMpcFragmentControllerKt.
 */
@file:JvmName("CameraMpcFragmentControllerKt")

package kotlinx.android.synthetic.main.camera_mpc_fragment_controller

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/** Views of camera_mpc_fragment_controller, looked up by id through the screen's AndroidExtensionsBase view cache. */
val Activity.btn_manage_camera: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_manage_camera, android.widget.TextView::class.java)

val Activity.btn_preset_position: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_preset_position, android.widget.TextView::class.java)

val Activity.mask: android.view.View
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mask, android.view.View::class.java)

val Activity.menu_view: com.dlong.rep.dlroundmenuview.DLRoundMenuView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.menu_view, com.dlong.rep.dlroundmenuview.DLRoundMenuView::class.java)

/**
 * The Fragment versions mirror the Activity ones above, so a change to an id or view class needs
 * the same edit in both to keep them in step.
 */
val Fragment.btn_manage_camera: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_manage_camera, android.widget.TextView::class.java)

val Fragment.btn_preset_position: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_preset_position, android.widget.TextView::class.java)

val Fragment.mask: android.view.View
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.mask, android.view.View::class.java)

val Fragment.menu_view: com.dlong.rep.dlroundmenuview.DLRoundMenuView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.menu_view, com.dlong.rep.dlroundmenuview.DLRoundMenuView::class.java)
