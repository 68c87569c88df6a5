package kotlinx.android.synthetic.main.lm_camera_component_lg_camera_controller.view

import android.view.View
import android.widget.ImageButton

import com.cytavel.kace.KaceViewUtils

/**
 * Each property is a computed getter, so KaceViewUtils.findViewById runs again on every access. Nothing is
 * stored in the property itself.
 */
public val View.bottom_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, 2131427519, ImageButton::class.java)

public val View.left_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, 2131428768, ImageButton::class.java)

public val View.mode_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, 2131428947, ImageButton::class.java)

public val View.position_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, 2131429110, ImageButton::class.java)

public val View.right_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, 2131429237, ImageButton::class.java)

public val View.top_btn: ImageButton
    get() = KaceViewUtils.findViewById(this, 2131429666, ImageButton::class.java)
