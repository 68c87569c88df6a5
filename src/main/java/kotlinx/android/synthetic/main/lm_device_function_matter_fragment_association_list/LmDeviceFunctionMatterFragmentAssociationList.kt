/*
 * Exposes five views of this layout, an error state view, a RecyclerView, a TitleBar and two
 * TextViews, as typed properties on Activity and Fragment. Each public property casts its receiver
 * to AndroidExtensionsBase and reads a private inline property. That property calls
 * findViewByIdCached with the SDK's R id and the widget class. Any receiver that does not
 * implement AndroidExtensionsBase throws ClassCastException on access.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.hjq.bar.TitleBar
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.widgets.views.DeviceFunctionErrorStateView

/**
 * Cached view lookups shared by the Activity and Fragment accessors below.
 */

private inline val AndroidExtensionsBase.error_state
	get() = findViewByIdCached(this, R.id.error_state, DeviceFunctionErrorStateView::class.java)

private inline val AndroidExtensionsBase.rv_items
	get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private inline val AndroidExtensionsBase.title_bar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val AndroidExtensionsBase.tv_remove_all_brand
	get() = findViewByIdCached(this, R.id.tv_remove_all_brand, TextView::class.java)

private inline val AndroidExtensionsBase.tv_tips
	get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * View accessors for Activities.
 */

public val Activity.error_state
	get() = (this as AndroidExtensionsBase).error_state

/**
 * Removing a private property above breaks both its Activity and its Fragment accessor, because
 * each public getter reads it after the cast.
 */
public val Activity.rv_items
	get() = (this as AndroidExtensionsBase).rv_items

public val Activity.title_bar
	get() = (this as AndroidExtensionsBase).title_bar

public val Activity.tv_remove_all_brand
	get() = (this as AndroidExtensionsBase).tv_remove_all_brand

public val Activity.tv_tips
	get() = (this as AndroidExtensionsBase).tv_tips

/**
 * View accessors for Fragments.
 */

public val Fragment.error_state
	get() = (this as AndroidExtensionsBase).error_state

/**
 * The Fragment accessors mirror the Activity ones one for one, so adding a view id means adding a
 * private property plus one accessor in each group.
 */
public val Fragment.rv_items
	get() = (this as AndroidExtensionsBase).rv_items

public val Fragment.title_bar
	get() = (this as AndroidExtensionsBase).title_bar

public val Fragment.tv_remove_all_brand
	get() = (this as AndroidExtensionsBase).tv_remove_all_brand

public val Fragment.tv_tips
	get() = (this as AndroidExtensionsBase).tv_tips
