/*
 * Gives typed access to seven TextViews of the lm_camera_scroll_alarm_type layout, from tvTypePet
 * to tvTypeAuto. It follows the same pattern as the rtsp item file: private getters on
 * AndroidExtensionsBase, and public getters on Activity and Fragment. The public getters cast the
 * receiver to AndroidExtensionsBase and call findViewByIdCached with the R.id constant and
 * TextView::class.java. Nothing is stored between reads. No View-receiver variant is declared
 * here, so code holding only an inflated view cannot use these names.
 */
package kotlinx.android.synthetic.main.lm_camera_scroll_alarm_type

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * All seven private getters return TextView, and each passes the receiver both as the call target
 * and as the first argument of findViewByIdCached.
 */
private val AndroidExtensionsBase.tvTypePet: TextView
    get() = findViewByIdCached(this, R.id.tvTypePet, TextView::class.java)

private val AndroidExtensionsBase.tvTypeFace: TextView
    get() = findViewByIdCached(this, R.id.tvTypeFace, TextView::class.java)

private val AndroidExtensionsBase.tvTypeHuman: TextView
    get() = findViewByIdCached(this, R.id.tvTypeHuman, TextView::class.java)

private val AndroidExtensionsBase.tvTypeMove: TextView
    get() = findViewByIdCached(this, R.id.tvTypeMove, TextView::class.java)

private val AndroidExtensionsBase.tvTypeCry: TextView
    get() = findViewByIdCached(this, R.id.tvTypeCry, TextView::class.java)

private val AndroidExtensionsBase.tvTypeVoice: TextView
    get() = findViewByIdCached(this, R.id.tvTypeVoice, TextView::class.java)

private val AndroidExtensionsBase.tvTypeAuto: TextView
    get() = findViewByIdCached(this, R.id.tvTypeAuto, TextView::class.java)

/**
 * An Activity that reads any of these must implement AndroidExtensionsBase, since the as cast
 * throws ClassCastException otherwise. The cast runs on every read, ahead of the lookup.
 */
public val Activity.tvTypePet: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypePet, TextView::class.java)
    }

public val Activity.tvTypeFace: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeFace, TextView::class.java)
    }

public val Activity.tvTypeHuman: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeHuman, TextView::class.java)
    }

public val Activity.tvTypeMove: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeMove, TextView::class.java)
    }

public val Activity.tvTypeCry: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeCry, TextView::class.java)
    }

public val Activity.tvTypeVoice: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeVoice, TextView::class.java)
    }

public val Activity.tvTypeAuto: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeAuto, TextView::class.java)
    }

/**
 * In the Fragment variant, the Fragment object is cast rather than its view, so the same
 * requirement applies to the Fragment class.
 */
public val Fragment.tvTypePet: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypePet, TextView::class.java)
    }

public val Fragment.tvTypeFace: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeFace, TextView::class.java)
    }

public val Fragment.tvTypeHuman: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeHuman, TextView::class.java)
    }

public val Fragment.tvTypeMove: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeMove, TextView::class.java)
    }

public val Fragment.tvTypeCry: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeCry, TextView::class.java)
    }

public val Fragment.tvTypeVoice: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeVoice, TextView::class.java)
    }

/**
 * Last getter; the seven Fragment properties differ only in their R.id constant.
 */
public val Fragment.tvTypeAuto: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tvTypeAuto, TextView::class.java)
    }
