package kotlinx.android.synthetic.main.lm_device_function_layout_container

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * Cached view lookup shared by the Activity and Fragment accessors below.
 */

private inline val AndroidExtensionsBase.layout_container
	get() = findViewByIdCached(this, R.id.layout_container, FrameLayout::class.java)

/**
 * View accessors for Activities.
 */

public val Activity.layout_container
	get() = (this as AndroidExtensionsBase).layout_container

/**
 * View accessors for Fragments.
 */

public val Fragment.layout_container
	get() = (this as AndroidExtensionsBase).layout_container
