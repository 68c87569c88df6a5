/*
 * Gives Activity and Fragment receivers typed access to the controller layout's four views. Each
 * public getter casts its receiver to AndroidExtensionsBase and then calls findViewByIdCached. It
 * passes that same object as both receiver and owner, along with the view id and the expected
 * class. The private AndroidExtensionsBase getters make the same call from a receiver that already
 * has that type.
 */
package kotlinx.android.synthetic.main.lm_camera_component_controller

import android.app.Activity
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment

import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.btn_left: Button
    get() = findViewByIdCached(this, R.id.btn_left, Button::class.java)

private val AndroidExtensionsBase.btn_right: Button
    get() = findViewByIdCached(this, R.id.btn_right, Button::class.java)

private val AndroidExtensionsBase.dl_rmv: DLRoundMenuView
    get() = findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)

private val AndroidExtensionsBase.view_dlrmv_disable_layer: View
    get() = findViewByIdCached(this, R.id.view_dlrmv_disable_layer, View::class.java)

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase, so
 * only such activities can read these properties. View-receiver properties with the same names are
 * in the view subpackage, and the import decides which set a caller gets.
 */
val Activity.btn_left: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_left, Button::class.java)
    }

val Activity.btn_right: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_right, Button::class.java)
    }

val Activity.dl_rmv: DLRoundMenuView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.dl_rmv, DLRoundMenuView::class.java)
    }

val Activity.view_dlrmv_disable_layer: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_dlrmv_disable_layer, View::class.java)
    }

/**
 * The same cast rule applies to Fragment: a Fragment that does not implement AndroidExtensionsBase
 * fails here on its first read.
 */
val Fragment.btn_left: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_left, Button::class.java)
    }

val Fragment.btn_right: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_right, Button::class.java)
    }

val Fragment.dl_rmv: DLRoundMenuView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.dl_rmv, DLRoundMenuView::class.java)
    }

val Fragment.view_dlrmv_disable_layer: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_dlrmv_disable_layer, View::class.java)
    }
