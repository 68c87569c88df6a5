/*
 * Exposes the views of one camera settings screen as nullable extension properties, each keyed by
 * an ID from the camera module's R.id. The same seventeen names are declared three times:
 * privately on AndroidExtensionsBase, and publicly on Activity and on Fragment. Every getter
 * passes the receiver, a view ID and the expected view class to findViewByIdCached and returns
 * whatever that call gives back. These properties have getters only, so no view reference is
 * stored here. The Activity and Fragment getters first cast their receiver to
 * AndroidExtensionsBase, so they work only on hosts that implement that type.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_setting_detecting_event

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * This variant is for receivers already typed as AndroidExtensionsBase, so it needs no cast. Being
 * private, it can only be read from inside this file, and each read calls findViewByIdCached
 * again.
 */
private val AndroidExtensionsBase.clLocaIdentify: ConstraintLayout?
    get() = findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

private val AndroidExtensionsBase.clUnLockAI: ConstraintLayout?
    get() = findViewByIdCached(this, R.id.clUnLockAI, ConstraintLayout::class.java)

private val AndroidExtensionsBase.ivAiLimit: ImageView?
    get() = findViewByIdCached(this, R.id.ivAiLimit, ImageView::class.java)

/**
 * The declared type and the class literal both name SlideRecyclerView. If the view type in the
 * layout changes, both must be changed together so the requested class and the property type stay
 * in step.
 */
private val AndroidExtensionsBase.recyclerView: SlideRecyclerView?
    get() = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private val AndroidExtensionsBase.switch_human_sence: Switch?
    get() = findViewByIdCached(this, R.id.switch_human_sence, Switch::class.java)

private val AndroidExtensionsBase.switch_mobile_sence: Switch?
    get() = findViewByIdCached(this, R.id.switch_mobile_sence, Switch::class.java)

/**
 * Despite its name, this ID is requested as an ImageView, not a Switch, so Switch members such as
 * the checked state are not available through it.
 */
private val AndroidExtensionsBase.switch_mobile_sence2: ImageView?
    get() = findViewByIdCached(this, R.id.switch_mobile_sence2, ImageView::class.java)

/**
 * The property is typed as TitleBar, so title bar members can be called on the result after a null
 * check, with no extra cast.
 */
private val AndroidExtensionsBase.title_bar: TitleBar?
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val AndroidExtensionsBase.tvCloseAllNotice: TextView?
    get() = findViewByIdCached(this, R.id.tvCloseAllNotice, TextView::class.java)

private val AndroidExtensionsBase.tvLocaIdentify: TextView?
    get() = findViewByIdCached(this, R.id.tvLocaIdentify, TextView::class.java)

private val AndroidExtensionsBase.tvLocaIdentifyNotice: TextView?
    get() = findViewByIdCached(this, R.id.tvLocaIdentifyNotice, TextView::class.java)

private val AndroidExtensionsBase.tv_ai_identify: TextView?
    get() = findViewByIdCached(this, R.id.tv_ai_identify, TextView::class.java)

private val AndroidExtensionsBase.tv_ai_identify_notice: TextView?
    get() = findViewByIdCached(this, R.id.tv_ai_identify_notice, TextView::class.java)

private val AndroidExtensionsBase.tv_human_sence: TextView?
    get() = findViewByIdCached(this, R.id.tv_human_sence, TextView::class.java)

private val AndroidExtensionsBase.tv_identifying_auxiliary_references: TextView?
    get() = findViewByIdCached(this, R.id.tv_identifying_auxiliary_references, TextView::class.java)

private val AndroidExtensionsBase.tv_mobile_sence: TextView?
    get() = findViewByIdCached(this, R.id.tv_mobile_sence, TextView::class.java)

/**
 * This is requested as a plain View, so only base View members are reachable without a further
 * cast.
 */
private val AndroidExtensionsBase.view2: View?
    get() = findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The cast runs before any lookup. An Activity that does not implement AndroidExtensionsBase makes
 * this getter throw ClassCastException instead of returning null. The same Activity is also passed
 * as the first argument to findViewByIdCached.
 */
public val Activity.clLocaIdentify: ConstraintLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

public val Activity.clUnLockAI: ConstraintLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clUnLockAI, ConstraintLayout::class.java)

public val Activity.ivAiLimit: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivAiLimit, ImageView::class.java)

/**
 * This shares its name with the Fragment property below. Kotlin picks the one that matches the
 * static type of the receiver at the call site.
 */
public val Activity.recyclerView: SlideRecyclerView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

public val Activity.switch_human_sence: Switch?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switch_human_sence, Switch::class.java)

public val Activity.switch_mobile_sence: Switch?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switch_mobile_sence, Switch::class.java)

/**
 * As with the private variant, this ID is read as an ImageView even though its name suggests a
 * switch.
 */
public val Activity.switch_mobile_sence2: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switch_mobile_sence2, ImageView::class.java)

public val Activity.title_bar: TitleBar?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.tvCloseAllNotice: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvCloseAllNotice, TextView::class.java)

public val Activity.tvLocaIdentify: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLocaIdentify, TextView::class.java)

public val Activity.tvLocaIdentifyNotice: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLocaIdentifyNotice, TextView::class.java)

public val Activity.tv_ai_identify: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_ai_identify, TextView::class.java)

public val Activity.tv_ai_identify_notice: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_ai_identify_notice, TextView::class.java)

public val Activity.tv_human_sence: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_human_sence, TextView::class.java)

public val Activity.tv_identifying_auxiliary_references: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_identifying_auxiliary_references, TextView::class.java)

public val Activity.tv_mobile_sence: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_mobile_sence, TextView::class.java)

/**
 * This is the last Activity property. Any new view added to the screen needs a matching entry in
 * each of the three groups if it should be reachable from every receiver type.
 */
public val Activity.view2: View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The Fragment getters follow the same rule: a Fragment that is not an AndroidExtensionsBase fails
 * the cast with ClassCastException. The Fragment itself is passed on as the first argument.
 */
public val Fragment.clLocaIdentify: ConstraintLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

public val Fragment.clUnLockAI: ConstraintLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clUnLockAI, ConstraintLayout::class.java)

public val Fragment.ivAiLimit: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivAiLimit, ImageView::class.java)

/**
 * The type is nullable, so callers must use a safe call or a null check before using the list
 * view, for example when setting an adapter.
 */
public val Fragment.recyclerView: SlideRecyclerView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

public val Fragment.switch_human_sence: Switch?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switch_human_sence, Switch::class.java)

public val Fragment.switch_mobile_sence: Switch?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switch_mobile_sence, Switch::class.java)

/**
 * Here too this ID is read as an ImageView, not a Switch, so code written for the Switch
 * properties beside it cannot simply be reused.
 */
public val Fragment.switch_mobile_sence2: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switch_mobile_sence2, ImageView::class.java)

/**
 * Reading this several times makes several findViewByIdCached calls. Whether repeated calls are
 * cheap depends on that method, not on anything in this file.
 */
public val Fragment.title_bar: TitleBar?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.tvCloseAllNotice: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvCloseAllNotice, TextView::class.java)

public val Fragment.tvLocaIdentify: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLocaIdentify, TextView::class.java)

public val Fragment.tvLocaIdentifyNotice: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLocaIdentifyNotice, TextView::class.java)

public val Fragment.tv_ai_identify: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_ai_identify, TextView::class.java)

public val Fragment.tv_ai_identify_notice: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_ai_identify_notice, TextView::class.java)

public val Fragment.tv_human_sence: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_human_sence, TextView::class.java)

public val Fragment.tv_identifying_auxiliary_references: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_identifying_auxiliary_references, TextView::class.java)

public val Fragment.tv_mobile_sence: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_mobile_sence, TextView::class.java)

/**
 * View2 closes the Fragment group, which lists the same seventeen IDs in the same order as the
 * other two groups.
 */
public val Fragment.view2: View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view2, View::class.java)
