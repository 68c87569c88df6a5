/*
 * Exposes four View extension properties, each finding a child of the receiver by its R.id through
 * KaceViewUtils.findViewById and typing it as plain View.
 */
package kotlinx.android.synthetic.main.lm_camera_list_on_data_page.view

import android.view.View
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The getter has no backing field, so every access repeats the lookup and nothing is cached.
 */
public val View.layout_empty_data: View
    get() = KaceViewUtils.findViewById(this, R.id.layout_empty_data, android.view.View::class.java)

public val View.layout_no_device: View
    get() = KaceViewUtils.findViewById(this, R.id.layout_no_device, android.view.View::class.java)

public val View.layout_no_net: View
    get() = KaceViewUtils.findViewById(this, R.id.layout_no_net, android.view.View::class.java)

public val View.layout_no_result: View
    get() = KaceViewUtils.findViewById(this, R.id.layout_no_result, android.view.View::class.java)
