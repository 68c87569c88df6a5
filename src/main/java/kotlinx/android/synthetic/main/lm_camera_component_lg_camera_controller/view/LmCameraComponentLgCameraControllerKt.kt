/*
 * Exposes six ImageButton children of a camera controller layout as View extension properties,
 * each looking up its button by resource id and expected class under the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_component_lg_camera_controller.view

import android.view.View
import android.widget.ImageButton

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each property is a computed getter, so KaceViewUtils.findViewById runs again on every access. Nothing is
 * stored in the property itself.
 */
public val View.bottom_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.bottom_btn, ImageButton::class.java)

/**
 * Same lookup as bottom_btn, but with R.id.left_btn.
 */
public val View.left_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.left_btn, ImageButton::class.java)

/**
 * The class argument must agree with the declared ImageButton type.
 */
public val View.mode_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.mode_btn, ImageButton::class.java)

public val View.position_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.position_btn, ImageButton::class.java)

/**
 * Lookup starts from the receiver View, so the button must be inside that view's hierarchy.
 */
public val View.right_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.right_btn, ImageButton::class.java)

public val View.top_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.top_btn, ImageButton::class.java)
