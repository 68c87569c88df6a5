/*
 * Gives typed access to the views of the camera pane layout by resource id. Each view has three
 * properties with the same name: a private inline one on AndroidExtensionsBase that does the
 * lookup through findViewByIdCached, and public ones on Activity and Fragment that cast their
 * receiver to AndroidExtensionsBase and read that private property. The only state involved is
 * whatever findViewByIdCached keeps for the receiver. Adding, renaming or retyping a view means
 * changing all three properties together.
 */
package kotlinx.android.synthetic.main.lm_camera_pane_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordPanelLayout

/**
 * Because this property is private and inline, its getter body is copied into each public getter
 * that reads it. At runtime, each public property therefore becomes a direct findViewByIdCached
 * call.
 */
private inline val AndroidExtensionsBase.tv_abnormal: TextView
    get() {
        // The id is taken from the camera module's R class. The class literal matches the declared
        // property type, and the returned value is handed back as that type, so the two must
        // change together.
        return findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
    }

/**
 * This is the one lookup typed as a module class from com.drabevan.module.camera.ui rather than a
 * platform or androidx widget, so renaming or moving CameraPasswordPanelLayout breaks this file as
 * well.
 */
private inline val AndroidExtensionsBase.cl_pwd_input_layout: CameraPasswordPanelLayout
    get() {
        return findViewByIdCached(this, R.id.cl_pwd_input_layout, CameraPasswordPanelLayout::class.java)
    }

/**
 * The top controller is looked up as a ConstraintLayout, so callers can use ConstraintLayout APIs
 * on it without a further cast.
 */
private inline val AndroidExtensionsBase.camera_top_controller: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.camera_top_controller, ConstraintLayout::class.java)
    }

/**
 * Returned as a FrameLayout, which is the declared container type for this id.
 */
private inline val AndroidExtensionsBase.layout_surface_view_contain: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
    }

private inline val AndroidExtensionsBase.tv_btn: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_not_wifi_hint: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)
    }

private inline val AndroidExtensionsBase.iv_abnormal_icon: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.tv_video_type: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_video_type, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_net_speed: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_net_speed, TextView::class.java)
    }

/**
 * The declared type here is LinearLayout, and callers get exactly that type. The name's prefix
 * does not affect the lookup.
 */
private inline val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
    }

private inline val AndroidExtensionsBase.iv_volume: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_volume, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.iv_landscape: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_landscape, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.iv_fullscreen: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)
    }

/**
 * tv_level1, tv_level2 and tv_level3 are three independent lookups with three separate ids. Adding
 * another level means adding a private property and matching Activity and Fragment properties.
 */
private inline val AndroidExtensionsBase.tv_level1: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_level1, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_level2: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_level2, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_level3: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_level3, TextView::class.java)
    }

private inline val AndroidExtensionsBase.ll_video_resolution: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.ll_video_resolution, LinearLayout::class.java)
    }

/**
 * An Activity that does not implement AndroidExtensionsBase makes this cast throw
 * ClassCastException the first time any of these properties is read.
 */
public val Activity.tv_abnormal: TextView
    get() {
        // After the cast, the expression's static type is AndroidExtensionsBase. The call
        // therefore binds to the private property above and does not recurse into this public one.
        return (this as AndroidExtensionsBase).tv_abnormal
    }

/**
 * The module-specific CameraPasswordPanelLayout type is passed through unchanged, so callers need
 * no cast to use its own members.
 */
public val Activity.cl_pwd_input_layout: CameraPasswordPanelLayout
    get() {
        return (this as AndroidExtensionsBase).cl_pwd_input_layout
    }

public val Activity.camera_top_controller: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).camera_top_controller
    }

public val Activity.layout_surface_view_contain: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).layout_surface_view_contain
    }

public val Activity.tv_btn: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_btn
    }

public val Activity.tv_not_wifi_hint: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_not_wifi_hint
    }

public val Activity.iv_abnormal_icon: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_abnormal_icon
    }

public val Activity.tv_video_type: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_video_type
    }

public val Activity.tv_net_speed: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_net_speed
    }

public val Activity.rl_abnormal_layout: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).rl_abnormal_layout
    }

public val Activity.iv_volume: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_volume
    }

public val Activity.iv_landscape: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_landscape
    }

public val Activity.iv_fullscreen: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_fullscreen
    }

public val Activity.tv_level1: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_level1
    }

public val Activity.tv_level2: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_level2
    }

public val Activity.tv_level3: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_level3
    }

/**
 * This is the last Activity property. Every private lookup above has exactly one Activity
 * counterpart with the same name.
 */
public val Activity.ll_video_resolution: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).ll_video_resolution
    }

/**
 * The cast is applied to the Fragment instance itself, not to its host activity or its view. The
 * Fragment subclass must therefore implement AndroidExtensionsBase, or reading this throws
 * ClassCastException.
 */
public val Fragment.tv_abnormal: TextView
    get() {
        // As in the Activity getters, the cast makes this bind to the private
        // AndroidExtensionsBase property.
        return (this as AndroidExtensionsBase).tv_abnormal
    }

public val Fragment.cl_pwd_input_layout: CameraPasswordPanelLayout
    get() {
        return (this as AndroidExtensionsBase).cl_pwd_input_layout
    }

public val Fragment.camera_top_controller: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).camera_top_controller
    }

public val Fragment.layout_surface_view_contain: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).layout_surface_view_contain
    }

public val Fragment.tv_btn: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_btn
    }

public val Fragment.tv_not_wifi_hint: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_not_wifi_hint
    }

public val Fragment.iv_abnormal_icon: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_abnormal_icon
    }

public val Fragment.tv_video_type: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_video_type
    }

public val Fragment.tv_net_speed: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_net_speed
    }

public val Fragment.rl_abnormal_layout: LinearLayout
    get() {
        return (this as AndroidExtensionsBase).rl_abnormal_layout
    }

public val Fragment.iv_volume: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_volume
    }

public val Fragment.iv_landscape: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_landscape
    }

public val Fragment.iv_fullscreen: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_fullscreen
    }

public val Fragment.tv_level1: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_level1
    }

public val Fragment.tv_level2: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_level2
    }

public val Fragment.tv_level3: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_level3
    }

/**
 * This is the last Fragment property. Each of the sixteen view names appears here, in the Activity
 * block and in the private block, all with the same type.
 */
public val Fragment.ll_video_resolution: LinearLayout
    get() {
        // The Fragment and Activity versions share the private lookup, so a view read through
        // either goes through the same findViewByIdCached call for this id.
        return (this as AndroidExtensionsBase).ll_video_resolution
    }
