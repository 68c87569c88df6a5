/*
 * Gives an Activity or Fragment typed access to the associate card item's container, two images,
 * loading spinner and two text views. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with the receiver, the R.id constant and the
 * class the result is typed as. The private AndroidExtensionsBase versions make the same call
 * without the cast. Because these are computed properties, every read repeats the call. A host
 * that does not implement AndroidExtensionsBase fails with ClassCastException at the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_card_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

private val AndroidExtensionsBase.iv_main: ImageView
    get() = findViewByIdCached(this, R.id.iv_main, ImageView::class.java)

private val AndroidExtensionsBase.iv_select: ImageView
    get() = findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

/**
 * SpinView comes from the shared loading UI package rather than android.widget, so the class
 * argument names that type.
 */
private val AndroidExtensionsBase.sv_loading_right: SpinView
    get() = findViewByIdCached(this, R.id.sv_loading_right, SpinView::class.java)

private val AndroidExtensionsBase.tv_subtitle: TextView
    get() = findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast is applied to the Activity itself, and the id and class argument match the private
 * version. The name container is generic, so importing another package with a container property
 * on Activity makes call sites ambiguous. An import alias resolves that.
 */
public val Activity.container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

public val Activity.iv_main: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_main, ImageView::class.java)

public val Activity.iv_select: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

public val Activity.sv_loading_right: SpinView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sv_loading_right, SpinView::class.java)

public val Activity.tv_subtitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The Fragment versions mirror the Activity ones, and the Fragment must implement
 * AndroidExtensionsBase for the cast to succeed.
 */
public val Fragment.container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

public val Fragment.iv_main: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_main, ImageView::class.java)

public val Fragment.iv_select: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

public val Fragment.sv_loading_right: SpinView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sv_loading_right, SpinView::class.java)

public val Fragment.tv_subtitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

public val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
