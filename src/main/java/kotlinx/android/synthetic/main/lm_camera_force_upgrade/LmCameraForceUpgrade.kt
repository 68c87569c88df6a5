/*
 * Gives Activity and Fragment receivers typed access to five widgets by id: two buttons, two text
 * views and a constraint Barrier. Each public getter casts its receiver to AndroidExtensionsBase.
 * It then calls that object's findViewByIdCached with itself, the resource id and the widget
 * class. The host Activity or Fragment must therefore implement AndroidExtensionsBase, or the
 * first property read throws ClassCastException. Every getter is a computed property, so whether a
 * found view is reused depends on findViewByIdCached, not on this file.
 */
package kotlinx.android.synthetic.main.lm_camera_force_upgrade

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The private variants take AndroidExtensionsBase as receiver directly and need no cast. Like the
 * public getters, they pass the base as both the call target and the first argument.
 */
private val AndroidExtensionsBase.barrier: Barrier
    get() = findViewByIdCached(this, R.id.barrier, Barrier::class.java)

private val AndroidExtensionsBase.cancel: Button
    get() = findViewByIdCached(this, R.id.cancel, Button::class.java)

private val AndroidExtensionsBase.confirm: Button
    get() = findViewByIdCached(this, R.id.confirm, Button::class.java)

private val AndroidExtensionsBase.tv_subtitle: TextView
    get() = findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.barrier: Barrier
    get() {
        // The `as` cast is checked only at run time. An Activity that is not an
        // AndroidExtensionsBase compiles fine but fails here on access.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.barrier, Barrier::class.java)
    }

public val Activity.cancel: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cancel, Button::class.java)
    }

public val Activity.confirm: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.confirm, Button::class.java)
    }

public val Activity.tv_subtitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_subtitle, TextView::class.java)
    }

public val Activity.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * The Fragment getters repeat the Activity ones with the fragment itself cast to the base. The
 * lookup therefore goes through the fragment's own AndroidExtensionsBase implementation, not its
 * host activity's.
 */
public val Fragment.barrier: Barrier
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.barrier, Barrier::class.java)
    }

public val Fragment.cancel: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cancel, Button::class.java)
    }

public val Fragment.confirm: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.confirm, Button::class.java)
    }

public val Fragment.tv_subtitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_subtitle, TextView::class.java)
    }

public val Fragment.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }
