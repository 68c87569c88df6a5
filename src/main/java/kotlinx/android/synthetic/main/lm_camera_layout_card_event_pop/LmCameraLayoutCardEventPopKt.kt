/*
 * Exposes the event text, colour image, time and device texts, container and more icon of the card
 * event pop layout on Fragment and Activity hosts. Each public getter casts its receiver to
 * AndroidExtensionsBase, throwing ClassCastException if the host does not implement it. It then
 * reads a private inline property that calls findViewByIdCached with the receiver, the id and the
 * expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_card_event_pop

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

public val Fragment.tv_event: TextView
    get() = (this as AndroidExtensionsBase).tv_event

public val Activity.tv_event: TextView
    get() = (this as AndroidExtensionsBase).tv_event

private inline val AndroidExtensionsBase.tv_event: TextView
    get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

public val Fragment.iv_color: RoundImageView
    get() = (this as AndroidExtensionsBase).iv_color

public val Activity.iv_color: RoundImageView
    get() = (this as AndroidExtensionsBase).iv_color

/**
 * Asks for the module's own RoundImageView class rather than a plain ImageView, so both getters
 * return that subclass type directly.
 */
private inline val AndroidExtensionsBase.iv_color: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_color, RoundImageView::class.java)

public val Fragment.tv_time: TextView
    get() = (this as AndroidExtensionsBase).tv_time

public val Activity.tv_time: TextView
    get() = (this as AndroidExtensionsBase).tv_time

private inline val AndroidExtensionsBase.tv_time: TextView
    get() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)

public val Fragment.tv_device: TextView
    get() = (this as AndroidExtensionsBase).tv_device

public val Activity.tv_device: TextView
    get() = (this as AndroidExtensionsBase).tv_device

private inline val AndroidExtensionsBase.tv_device: TextView
    get() = findViewByIdCached(this, R.id.tv_device, TextView::class.java)

public val Fragment.container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).container

public val Activity.container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).container

/**
 * This has the same id name as the LinearLayout container in the event details pop package, but it
 * is typed ConstraintLayout here. Which one a caller gets depends on the package it imports.
 */
private inline val AndroidExtensionsBase.container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

public val Fragment.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).iv_more

public val Activity.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).iv_more

private inline val AndroidExtensionsBase.iv_more: ImageView
    get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)
