/*
 * Exposes btn_click, iv_icon, loading and tv_tips of the lm_camera_list_no_net_page layout on
 * activities and fragments. Each public getter casts its receiver to AndroidExtensionsBase and
 * returns that object's findViewByIdCached result for one id and expected class. The private
 * getters make the same call on a receiver already typed as AndroidExtensionsBase. No state is
 * kept in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_list_no_net_page

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * It is private, so only this file can reach it. It needs no cast because its receiver type
 * already supplies findViewByIdCached.
 */
private val AndroidExtensionsBase.btn_click: Button?
    get() = findViewByIdCached(this, R.id.btn_click, Button::class.java)

private val AndroidExtensionsBase.iv_icon: ImageView?
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val AndroidExtensionsBase.loading: SpinView?
    get() = findViewByIdCached(this, R.id.loading, SpinView::class.java)

private val AndroidExtensionsBase.tv_tips: TextView?
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

public val Activity.btn_click: Button?
    get() {
        // A receiver that does not implement AndroidExtensionsBase makes this cast throw
        // ClassCastException before any lookup happens.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_click, Button::class.java)
    }

public val Activity.iv_icon: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
    }

public val Activity.loading: SpinView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.loading, SpinView::class.java)
    }

public val Activity.tv_tips: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips, TextView::class.java)
    }

public val Fragment.btn_click: Button?
    get() {
        // The same rule holds for fragments: the Fragment object itself, not its root view, must
        // implement AndroidExtensionsBase.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_click, Button::class.java)
    }

public val Fragment.iv_icon: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
    }

public val Fragment.loading: SpinView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.loading, SpinView::class.java)
    }

public val Fragment.tv_tips: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips, TextView::class.java)
    }
