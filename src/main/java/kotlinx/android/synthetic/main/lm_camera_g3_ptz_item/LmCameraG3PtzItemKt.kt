/*
 * Gives Activity and Fragment receivers typed properties for the two buttons, the round menu and a
 * layer view of one layout. Each getter casts its receiver to AndroidExtensionsBase, then calls
 * findViewByIdCached with the receiver, an id from the camera module's R class and the expected
 * class. The private extensions do the same lookups on an AndroidExtensionsBase directly. The
 * public getters are inline, so their bodies are copied into callers, and a change here reaches
 * callers only after they are recompiled.
 */
package kotlinx.android.synthetic.main.lm_camera_g3_ptz_item

import com.drabevan.module.camera.R

/**
 * The receiver is passed both as the object the call is made on and as the call's first argument.
 */
private val com.cytavel.kace.AndroidExtensionsBase.btn_left: android.widget.Button
    get() = this.findViewByIdCached(this, R.id.btn_left, android.widget.Button::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.btn_right: android.widget.Button
    get() = this.findViewByIdCached(this, R.id.btn_right, android.widget.Button::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView
    get() = this.findViewByIdCached(this, R.id.dl_rmv, com.dlong.rep.dlroundmenuview.DLRoundMenuView::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.view_dlrmv_disable_layer: android.view.View
    get() = this.findViewByIdCached(this, R.id.view_dlrmv_disable_layer, android.view.View::class.java)

/**
 * An Activity that does not extend AndroidExtensionsBase makes this cast fail with
 * ClassCastException when the property is read, not when the code is compiled.
 */
public inline val android.app.Activity.btn_left: android.widget.Button
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_left, android.widget.Button::class.java)

public inline val android.app.Activity.btn_right: android.widget.Button
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_right, android.widget.Button::class.java)

public inline val android.app.Activity.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.dl_rmv, com.dlong.rep.dlroundmenuview.DLRoundMenuView::class.java)

public inline val android.app.Activity.view_dlrmv_disable_layer: android.view.View
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.view_dlrmv_disable_layer, android.view.View::class.java)

/**
 * The Fragment cast follows the same rule, so any Fragment that reads these properties must also
 * be an AndroidExtensionsBase.
 */
public inline val androidx.fragment.app.Fragment.btn_left: android.widget.Button
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_left, android.widget.Button::class.java)

public inline val androidx.fragment.app.Fragment.btn_right: android.widget.Button
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_right, android.widget.Button::class.java)

public inline val androidx.fragment.app.Fragment.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.dl_rmv, com.dlong.rep.dlroundmenuview.DLRoundMenuView::class.java)

public inline val androidx.fragment.app.Fragment.view_dlrmv_disable_layer: android.view.View
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.view_dlrmv_disable_layer, android.view.View::class.java)
