/*
 * Exposes typed view properties for a local camera screen on both Fragment and Activity, and
 * resolves each one through AndroidExtensionsBase. A Fragment or Activity getter casts its
 * receiver to AndroidExtensionsBase and reads the private property of the same name. That property
 * passes the receiver, an R.id value and the expected class to findViewByIdCached. The public
 * properties therefore work only on hosts that implement AndroidExtensionsBase, and any other host
 * fails the cast with ClassCastException. Both host families share one set of private lookups, so
 * an id or type change touches one private property plus the two public signatures that repeat its
 * type.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_camera_local

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/** Extensions for Fragment */

@Suppress("UNCHECKED_CAST")
val Fragment.root_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).root_layout

/**
 * As with root_layout, the cast decides that the receiver must implement AndroidExtensionsBase.
 * This getter compiles for every Fragment but fails at runtime on any other.
 */
@Suppress("UNCHECKED_CAST")
val Fragment.layout_surface_view_contain: FrameLayout
    get() = (this as AndroidExtensionsBase).layout_surface_view_contain

@Suppress("UNCHECKED_CAST")
val Fragment.iv_video_pause: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_pause

@Suppress("UNCHECKED_CAST")
val Fragment.camera_top_controller: LinearLayout
    get() = (this as AndroidExtensionsBase).camera_top_controller

/**
 * Declaration order here has no effect. Each property reads its own id independently, so tv_level2
 * before tv_level3 and tv_level1 changes nothing.
 */
@Suppress("UNCHECKED_CAST")
val Fragment.tv_level2: TextView
    get() = (this as AndroidExtensionsBase).tv_level2

@Suppress("UNCHECKED_CAST")
val Fragment.tv_level3: TextView
    get() = (this as AndroidExtensionsBase).tv_level3

@Suppress("UNCHECKED_CAST")
val Fragment.tv_level1: TextView
    get() = (this as AndroidExtensionsBase).tv_level1

@Suppress("UNCHECKED_CAST")
val Fragment.tv_video_type: TextView
    get() = (this as AndroidExtensionsBase).tv_video_type

@Suppress("UNCHECKED_CAST")
val Fragment.iv_volume: ImageView
    get() = (this as AndroidExtensionsBase).iv_volume

@Suppress("UNCHECKED_CAST")
val Fragment.ll_video_resolution: LinearLayout
    get() = (this as AndroidExtensionsBase).ll_video_resolution

/**
 * This getter returns the private btn_call unchanged, so its declared Button type must match the
 * type declared on that private property.
 */
@Suppress("UNCHECKED_CAST")
val Fragment.btn_call: Button
    get() = (this as AndroidExtensionsBase).btn_call

@Suppress("UNCHECKED_CAST")
val Fragment.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).iv_more

/**
 * rl_abnormal_layout, iv_abnormal_icon, tv_abnormal and tv_btn are separate properties. Each
 * access performs its own lookup rather than one shared lookup of a parent.
 */
@Suppress("UNCHECKED_CAST")
val Fragment.rl_abnormal_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).rl_abnormal_layout

@Suppress("UNCHECKED_CAST")
val Fragment.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_abnormal_icon

@Suppress("UNCHECKED_CAST")
val Fragment.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).tv_abnormal

@Suppress("UNCHECKED_CAST")
val Fragment.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).tv_btn

/**
 * black_view is typed as plain View, so callers get only View members unless they cast further.
 */
@Suppress("UNCHECKED_CAST")
val Fragment.black_view: View
    get() = (this as AndroidExtensionsBase).black_view

@Suppress("UNCHECKED_CAST")
val Fragment.tv_net_speed: TextView
    get() = (this as AndroidExtensionsBase).tv_net_speed

/**
 * Fragment and Activity read the same ids for the public_ group, so either host is expected to
 * present views under these ids.
 */
@Suppress("UNCHECKED_CAST")
val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).public_appbar

@Suppress("UNCHECKED_CAST")
val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).public_toolbar

@Suppress("UNCHECKED_CAST")
val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).public_toolbar_back

@Suppress("UNCHECKED_CAST")
val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).public_nav

@Suppress("UNCHECKED_CAST")
val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * This is the last Fragment property. The Activity block below repeats every name with an Activity
 * receiver, which Kotlin allows because extension properties with different receiver types do not
 * clash.
 */
@Suppress("UNCHECKED_CAST")
val Fragment.ll_toolbar_right: LinearLayout
    get() = (this as AndroidExtensionsBase).ll_toolbar_right

/** Extensions for Activity */

@Suppress("UNCHECKED_CAST")
val android.app.Activity.root_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).root_layout

/**
 * The same cast rule applies inside an Activity. An Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException on the first access of any of these properties.
 */
@Suppress("UNCHECKED_CAST")
val android.app.Activity.layout_surface_view_contain: FrameLayout
    get() = (this as AndroidExtensionsBase).layout_surface_view_contain

@Suppress("UNCHECKED_CAST")
val android.app.Activity.iv_video_pause: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_pause

@Suppress("UNCHECKED_CAST")
val android.app.Activity.camera_top_controller: LinearLayout
    get() = (this as AndroidExtensionsBase).camera_top_controller

/**
 * Each Activity getter is a one-line forwarder. Values are not stored here, so reading a property
 * twice goes through the cast and the lookup twice.
 */
@Suppress("UNCHECKED_CAST")
val android.app.Activity.tv_level2: TextView
    get() = (this as AndroidExtensionsBase).tv_level2

@Suppress("UNCHECKED_CAST")
val android.app.Activity.tv_level3: TextView
    get() = (this as AndroidExtensionsBase).tv_level3

@Suppress("UNCHECKED_CAST")
val android.app.Activity.tv_level1: TextView
    get() = (this as AndroidExtensionsBase).tv_level1

@Suppress("UNCHECKED_CAST")
val android.app.Activity.tv_video_type: TextView
    get() = (this as AndroidExtensionsBase).tv_video_type

@Suppress("UNCHECKED_CAST")
val android.app.Activity.iv_volume: ImageView
    get() = (this as AndroidExtensionsBase).iv_volume

@Suppress("UNCHECKED_CAST")
val android.app.Activity.ll_video_resolution: LinearLayout
    get() = (this as AndroidExtensionsBase).ll_video_resolution

/**
 * The Fragment and Activity btn_call share the private lookup below. Both return whatever
 * findViewByIdCached gives for R.id.btn_call with that host as the first argument.
 */
@Suppress("UNCHECKED_CAST")
val android.app.Activity.btn_call: Button
    get() = (this as AndroidExtensionsBase).btn_call

@Suppress("UNCHECKED_CAST")
val android.app.Activity.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).iv_more

@Suppress("UNCHECKED_CAST")
val android.app.Activity.rl_abnormal_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).rl_abnormal_layout

@Suppress("UNCHECKED_CAST")
val android.app.Activity.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_abnormal_icon

@Suppress("UNCHECKED_CAST")
val android.app.Activity.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).tv_abnormal

@Suppress("UNCHECKED_CAST")
val android.app.Activity.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).tv_btn

/**
 * Property names follow the layout ids exactly. Renaming an id therefore means renaming the three
 * properties that carry it.
 */
@Suppress("UNCHECKED_CAST")
val android.app.Activity.black_view: View
    get() = (this as AndroidExtensionsBase).black_view

@Suppress("UNCHECKED_CAST")
val android.app.Activity.tv_net_speed: TextView
    get() = (this as AndroidExtensionsBase).tv_net_speed

@Suppress("UNCHECKED_CAST")
val android.app.Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).public_appbar

@Suppress("UNCHECKED_CAST")
val android.app.Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).public_toolbar

@Suppress("UNCHECKED_CAST")
val android.app.Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).public_toolbar_back

@Suppress("UNCHECKED_CAST")
val android.app.Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).public_nav

@Suppress("UNCHECKED_CAST")
val android.app.Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * The public surface ends here. Everything below is private to the file and reachable only through
 * the casts above.
 */
@Suppress("UNCHECKED_CAST")
val android.app.Activity.ll_toolbar_right: LinearLayout
    get() = (this as AndroidExtensionsBase).ll_toolbar_right

/** Extensions for AndroidExtensionsBase */

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.root_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.root_layout, ConstraintLayout::class.java)

/**
 * Keeping these private stops callers outside this file from reaching the lookups directly. The
 * receiver is passed explicitly as the first argument, together with the id and the target class.
 */
@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.layout_surface_view_contain: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.iv_video_pause: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.camera_top_controller: LinearLayout
    get() = findViewByIdCached(this, R.id.camera_top_controller, LinearLayout::class.java)

/**
 * The class argument and the declared property type are written separately and must name the same
 * class.
 */
@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.tv_level2: TextView
    get() = findViewByIdCached(this, R.id.tv_level2, TextView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.tv_level3: TextView
    get() = findViewByIdCached(this, R.id.tv_level3, TextView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.tv_level1: TextView
    get() = findViewByIdCached(this, R.id.tv_level1, TextView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.tv_video_type: TextView
    get() = findViewByIdCached(this, R.id.tv_video_type, TextView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.iv_volume: ImageView
    get() = findViewByIdCached(this, R.id.iv_volume, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.ll_video_resolution: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_video_resolution, LinearLayout::class.java)

/**
 * Button here must stay in step with the two public btn_call declarations that return this
 * property.
 */
@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.btn_call: Button
    get() = findViewByIdCached(this, R.id.btn_call, Button::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.iv_more: ImageView
    get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.iv_abnormal_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.tv_abnormal: TextView
    get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

/**
 * View::class.java matches the plain View type declared for black_view and all its public
 * forwarders.
 */
@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.black_view: View
    get() = findViewByIdCached(this, R.id.black_view, View::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.tv_net_speed: TextView
    get() = findViewByIdCached(this, R.id.tv_net_speed, TextView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * Toolbar is the androidx.appcompat class imported above, not android.widget.Toolbar, and the
 * class argument follows that import.
 */
@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Adding a new view means adding one private property like this one, plus one public forwarder
 * each for Fragment and Activity.
 */
@Suppress("UNCHECKED_CAST")
private val com.cytavel.kace.AndroidExtensionsBase.ll_toolbar_right: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)
