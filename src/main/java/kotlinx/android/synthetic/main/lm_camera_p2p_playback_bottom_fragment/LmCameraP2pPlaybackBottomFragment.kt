/*
 * Exposes views of one layout as typed extension properties, so callers can read a view by name
 * instead of looking up its id. Each of the seventeen ids has three getters: one on Activity, one
 * on Fragment and a file-private one on AndroidExtensionsBase. Each getter passes the receiver,
 * the R.id constant and the expected view class to findViewByIdCached. The Activity and Fragment
 * getters first cast the receiver with `as`, so they only work on classes that also implement
 * AndroidExtensionsBase. None of the properties has a backing field, so every read runs the lookup
 * again.
 */
package kotlinx.android.synthetic.main.lm_camera_p2p_playback_bottom_fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView

/**
 * The Suppress list only silences compiler and inspection warnings on this declaration. The
 * get-targeted SuppressLint applies the ResourceType lint suppression to the getter, where the id
 * constant is passed. Neither annotation changes what runs. The cast throws ClassCastException for
 * an Activity that does not implement AndroidExtensionsBase, before any lookup takes place.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The fragment itself, not its host activity, is cast and handed to findViewByIdCached. A fragment
 * that lacks AndroidExtensionsBase therefore fails here even when its activity implements the
 * interface.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Needs no cast because the receiver already has the interface type. Being private, it can be
 * reached only from code in this file. The public getters above call findViewByIdCached themselves
 * rather than going through it.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The declared type and the class literal must name the same view class. Changing ShapeView here
 * means changing both the property type and ShapeView::class.java together.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.video_view_bg: ShapeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.video_view_bg, ShapeView::class.java)

/**
 * Each read of this property repeats the cast and the call. Two reads in a row make two calls with
 * R.id.video_view_bg and ShapeView::class.java, so keep the result in a local when it is used
 * several times in one block.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.video_view_bg: ShapeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.video_view_bg, ShapeView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.video_view_bg: ShapeView
    get() = findViewByIdCached(this, R.id.video_view_bg, ShapeView::class.java)

/**
 * view_bg differs from video_view_bg only by its prefix. Each has its own R.id constant, so the
 * two properties look up separate views and are not interchangeable.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.view_bg: ShapeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bg, ShapeView::class.java)

/**
 * Fragment counterpart of view_bg, with the same cast precondition on the fragment receiver.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.view_bg: ShapeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bg, ShapeView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.view_bg: ShapeView
    get() = findViewByIdCached(this, R.id.view_bg, ShapeView::class.java)

/**
 * Typed as TextView, so only TextView and View members are available to callers without a further
 * cast.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.tv_sdcard_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sdcard_tips, TextView::class.java)

/**
 * Extension properties are resolved statically by the receiver's declared type. A variable typed
 * as Fragment picks this getter even when the object at runtime is some subclass.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.tv_sdcard_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sdcard_tips, TextView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.tv_sdcard_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_sdcard_tips, TextView::class.java)

/**
 * ConstraintLayout comes from androidx.constraintlayout, not from the framework widget package.
 * The import above is what ties this property to that class.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.event_info_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.event_info_layout, ConstraintLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.event_info_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.event_info_layout, ConstraintLayout::class.java)

/**
 * Like the other private getters, this one is keyed only by receiver type. Any
 * AndroidExtensionsBase in this file, whether activity, fragment or other, resolves the same id
 * through it.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.event_info_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.event_info_layout, ConstraintLayout::class.java)

/**
 * pre_btn and next_btn are both typed as ImageView and differ only in their R.id constant.
 * Swapping the two ids would swap which view each name returns, with no compile error.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.pre_btn: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pre_btn, ImageView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.pre_btn: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pre_btn, ImageView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.pre_btn: ImageView
    get() = findViewByIdCached(this, R.id.pre_btn, ImageView::class.java)

/**
 * The id name suggests a root view, but this getter treats it like any other id. It passes
 * R.id.cl_root_layout through the same lookup, with no special handling.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.cl_root_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.cl_root_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.cl_root_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * Typed as LinearLayout, so callers that need orientation or weight settings get them directly
 * from the returned object.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.show_info_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.show_info_layout, LinearLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.show_info_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.show_info_layout, LinearLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.show_info_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.show_info_layout, LinearLayout::class.java)

/**
 * The id is written in camel case, unlike most ids here, and the property name copies it exactly.
 * Renaming the id in the layout breaks the R.id.timeRuler reference, so both must change together.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.timeRuler: ScheduleTimeRulerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.timeRuler, ScheduleTimeRulerView::class.java)

/**
 * The class argument is the module's own ScheduleTimeRulerView. Callers receive that type and can
 * use its own methods without a cast.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.timeRuler: ScheduleTimeRulerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.timeRuler, ScheduleTimeRulerView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.timeRuler: ScheduleTimeRulerView
    get() = findViewByIdCached(this, R.id.timeRuler, ScheduleTimeRulerView::class.java)

/**
 * loading_layout and show_info_layout share the LinearLayout type. Only the id passed to the
 * lookup tells them apart.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.loading_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.loading_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.loading_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)

/**
 * If an activity class declares its own member named progressBar, Kotlin's rule that members win
 * over extensions makes that member shadow this getter at call sites inside the class.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.progressBar: ProgressBar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)

/**
 * Same shadowing rule for fragments: a member property called progressBar in the fragment class
 * takes precedence over this extension.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.progressBar: ProgressBar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.progressBar: ProgressBar
    get() = findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)

/**
 * tv_event is a TextView, as are tv_tips, tv_sdcard_tips, tv_video_info and tv_position_device.
 * Each getter differs only in the id it passes.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.tv_event: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_event, TextView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.tv_event: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_event, TextView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.tv_event: TextView
    get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

/**
 * The name ends in btn, but the declared type is LinearLayout, not a button class. Callers attach
 * listeners through the View API of the layout.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.switch_event_btn: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switch_event_btn, LinearLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.switch_event_btn: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switch_event_btn, LinearLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.switch_event_btn: LinearLayout
    get() = findViewByIdCached(this, R.id.switch_event_btn, LinearLayout::class.java)

/**
 * Returns the view with id tv_video_info. Changing its declared type means changing both the
 * return type and TextView::class.java together.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.tv_video_info: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_video_info, TextView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.tv_video_info: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_video_info, TextView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.tv_video_info: TextView
    get() = findViewByIdCached(this, R.id.tv_video_info, TextView::class.java)

/**
 * Pairs with pre_btn. The class literal ImageView::class.java and the declared type ImageView must
 * stay in step if the view type changes.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.next_btn: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.next_btn, ImageView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.next_btn: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.next_btn, ImageView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.next_btn: ImageView
    get() = findViewByIdCached(this, R.id.next_btn, ImageView::class.java)

/**
 * video_info_layout and event_info_layout are both ConstraintLayout. Their ids are distinct
 * constants, so each lookup targets its own view.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.video_info_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.video_info_layout, ConstraintLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.video_info_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.video_info_layout, ConstraintLayout::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.video_info_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.video_info_layout, ConstraintLayout::class.java)

/**
 * Last of the seventeen ids. Adding another view follows the same pattern: an Activity getter and
 * a Fragment getter, each with the cast, plus a private AndroidExtensionsBase getter without it.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Activity.tv_position_device: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
public val Fragment.tv_position_device: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

/**
 * Private counterpart of tv_position_device. It calls findViewByIdCached on the receiver directly,
 * with R.id.tv_position_device and TextView::class.java.
 */
@Suppress("ObjectLiteralToLambda", "UNCHECKED_CAST", "USELESS_CAST", "ClassName", "ConstPropertyName", "RemoveRedundantQualifierName")
@get:SuppressLint("ResourceType")
private val AndroidExtensionsBase.tv_position_device: TextView
    get() = findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)
