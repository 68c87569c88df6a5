package kotlinx.android.synthetic.main.lm_device_function_layout_container.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

/**
 * View accessors for Views.
 */

public val View.layout_container
	get() = KaceViewUtils.findViewById(this, R.id.layout_container, FrameLayout::class.java)
