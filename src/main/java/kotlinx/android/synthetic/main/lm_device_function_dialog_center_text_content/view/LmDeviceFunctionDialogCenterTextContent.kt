/*
 * Gives any View typed access to the same six ids by passing the view, the R id and the widget
 * class to KaceViewUtils.findViewById. Unlike the Activity and Fragment versions, it needs no cast
 * to AndroidExtensionsBase and does not call findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_device_function_dialog_center_text_content.view

import android.view.View
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

/**
 * View accessors for Views.
 */

public val View.space_between_btn
	get() = KaceViewUtils.findViewById(this, R.id.space_between_btn, Space::class.java)

public val View.tv_cancel
	get() = KaceViewUtils.findViewById(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_confirm
	get() = KaceViewUtils.findViewById(this, R.id.tv_confirm, TextView::class.java)

public val View.tv_content
	get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)

public val View.tv_desc
	get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)

public val View.tv_title
	get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
