/*
 * Exposes two views of the playback_g4 layout, layout_time_shift_container and ll_item_sdcard_tip,
 * on AndroidExtensionsBase, Activity and Fragment receivers. The Activity and Fragment getters
 * cast their receiver to AndroidExtensionsBase and call findViewByIdCached with it, the id and the
 * class. A receiver of another type therefore throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_component_playback_g4

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The private getter needs no cast, since its receiver already has the required type.
 */
private val AndroidExtensionsBase.layout_time_shift_container: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_time_shift_container, FrameLayout::class.java)

private val AndroidExtensionsBase.ll_item_sdcard_tip: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)

public val Activity.layout_time_shift_container: FrameLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_time_shift_container,
        android.widget.FrameLayout::class.java)

/**
 * The Activity must be an AndroidExtensionsBase for this getter to reach the lookup.
 */
public val Activity.ll_item_sdcard_tip: LinearLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_item_sdcard_tip,
        android.widget.LinearLayout::class.java)

/**
 * The lm_camera_component_playback package has getters of the same names, and a caller's imports
 * decide which package's version applies.
 */
public val Fragment.layout_time_shift_container: FrameLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_time_shift_container,
        android.widget.FrameLayout::class.java)

public val Fragment.ll_item_sdcard_tip: LinearLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_item_sdcard_tip,
        android.widget.LinearLayout::class.java)
