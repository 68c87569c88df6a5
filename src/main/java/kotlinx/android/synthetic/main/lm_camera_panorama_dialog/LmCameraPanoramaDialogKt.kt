/*
 * Gives an Activity or Fragment that shows the camera panorama dialog layout typed, nullable
 * access to that layout's child views. Each public property casts its receiver to
 * AndroidExtensionsBase and reads a private inline property. That property calls
 * findViewByIdCached with the layout id and the expected class. The host's AndroidExtensionsBase
 * side owns any caching of the views between reads. Callers must check each result for null before
 * using it.
 */
package kotlinx.android.synthetic.main.lm_camera_panorama_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.PanoramaLoadingView
import com.drabevan.module.camera.widget.PanoramaProgressSlider

/**
 * These private getters hold the one shared lookup per id and are hidden from other files. Because
 * they are inline, their body is copied into each Activity and Fragment wrapper below. Changing an
 * id or class here changes both wrappers.
 */
private inline val AndroidExtensionsBase.btn_bottom: Button?
    get() = findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

private inline val AndroidExtensionsBase.dialog_container: FrameLayout?
    get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.imageView: ImageView?
    get() = findViewByIdCached(this, R.id.imageView, ImageView::class.java)

private inline val AndroidExtensionsBase.ivBack: ImageView?
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private inline val AndroidExtensionsBase.llcontent: ConstraintLayout?
    get() = findViewByIdCached(this, R.id.llcontent, ConstraintLayout::class.java)

/**
 * The custom panorama widgets are looked up with their own classes, so callers get a
 * PanoramaLoadingView or PanoramaProgressSlider without casting.
 */
private inline val AndroidExtensionsBase.panoramaLoadingView: PanoramaLoadingView?
    get() = findViewByIdCached(this, R.id.panoramaLoadingView, PanoramaLoadingView::class.java)

private inline val AndroidExtensionsBase.panoramaProgressSlider: PanoramaProgressSlider?
    get() = findViewByIdCached(this, R.id.panoramaProgressSlider, PanoramaProgressSlider::class.java)

private inline val AndroidExtensionsBase.positionIcon: ImageView?
    get() = findViewByIdCached(this, R.id.positionIcon, ImageView::class.java)

private inline val AndroidExtensionsBase.scrollView: HorizontalScrollView?
    get() = findViewByIdCached(this, R.id.scrollView, HorizontalScrollView::class.java)

private inline val AndroidExtensionsBase.tvNotice: TextView?
    get() = findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

private inline val AndroidExtensionsBase.tvTitle: TextView?
    get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The cast to AndroidExtensionsBase is unchecked. An Activity that does not implement it throws
 * ClassCastException on the first read of any of these properties, before any view lookup runs.
 * The property still returns null when the lookup yields nothing.
 */
public val Activity.btn_bottom: Button?
    get() = (this as AndroidExtensionsBase).btn_bottom

public val Activity.dialog_container: FrameLayout?
    get() = (this as AndroidExtensionsBase).dialog_container

public val Activity.imageView: ImageView?
    get() = (this as AndroidExtensionsBase).imageView

public val Activity.ivBack: ImageView?
    get() = (this as AndroidExtensionsBase).ivBack

public val Activity.llcontent: ConstraintLayout?
    get() = (this as AndroidExtensionsBase).llcontent

public val Activity.panoramaLoadingView: PanoramaLoadingView?
    get() = (this as AndroidExtensionsBase).panoramaLoadingView

public val Activity.panoramaProgressSlider: PanoramaProgressSlider?
    get() = (this as AndroidExtensionsBase).panoramaProgressSlider

public val Activity.positionIcon: ImageView?
    get() = (this as AndroidExtensionsBase).positionIcon

/**
 * The lookup expects a HorizontalScrollView for this id. If the layout changes the widget's class,
 * this class argument must change to match.
 */
public val Activity.scrollView: HorizontalScrollView?
    get() = (this as AndroidExtensionsBase).scrollView

public val Activity.tvNotice: TextView?
    get() = (this as AndroidExtensionsBase).tvNotice

public val Activity.tvTitle: TextView?
    get() = (this as AndroidExtensionsBase).tvTitle

/**
 * The Fragment wrappers repeat the Activity ones one for one and carry the same cast rule, so the
 * Fragment itself must implement AndroidExtensionsBase. Keep both lists in step when adding or
 * removing an id.
 */
public val Fragment.btn_bottom: Button?
    get() = (this as AndroidExtensionsBase).btn_bottom

public val Fragment.dialog_container: FrameLayout?
    get() = (this as AndroidExtensionsBase).dialog_container

public val Fragment.imageView: ImageView?
    get() = (this as AndroidExtensionsBase).imageView

public val Fragment.ivBack: ImageView?
    get() = (this as AndroidExtensionsBase).ivBack

public val Fragment.llcontent: ConstraintLayout?
    get() = (this as AndroidExtensionsBase).llcontent

public val Fragment.panoramaLoadingView: PanoramaLoadingView?
    get() = (this as AndroidExtensionsBase).panoramaLoadingView

public val Fragment.panoramaProgressSlider: PanoramaProgressSlider?
    get() = (this as AndroidExtensionsBase).panoramaProgressSlider

public val Fragment.positionIcon: ImageView?
    get() = (this as AndroidExtensionsBase).positionIcon

public val Fragment.scrollView: HorizontalScrollView?
    get() = (this as AndroidExtensionsBase).scrollView

public val Fragment.tvNotice: TextView?
    get() = (this as AndroidExtensionsBase).tvNotice

/**
 * The last wrapper follows the same pattern as the rest, returning the title TextView or null.
 */
public val Fragment.tvTitle: TextView?
    get() = (this as AndroidExtensionsBase).tvTitle
