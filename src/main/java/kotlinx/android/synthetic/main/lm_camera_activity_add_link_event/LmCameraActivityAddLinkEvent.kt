/*
 * Gives Activity and Fragment typed access to six views of one layout. Each public property casts
 * its receiver to AndroidExtensionsBase and reads a private inline property. That property calls
 * findViewByIdCached with a fixed id and expected class, so the Activity and Fragment forms share
 * one lookup per view. The receiver must implement AndroidExtensionsBase, or the cast throws
 * ClassCastException before any lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Private, so code outside this file reaches it only through the Activity or Fragment property
 * after the cast. Because it is inline, its body is copied into those getters.
 */
private inline val AndroidExtensionsBase.cell_event_info: CommonCell
    get() = findViewByIdCached(this, R.id.cell_event_info, CommonCell::class.java)

private inline val AndroidExtensionsBase.cell_pick_color: CommonCell
    get() = findViewByIdCached(this, R.id.cell_pick_color, CommonCell::class.java)

private inline val AndroidExtensionsBase.cell_select_event: CommonCell
    get() = findViewByIdCached(this, R.id.cell_select_event, CommonCell::class.java)

private inline val AndroidExtensionsBase.iv_picked: ImageView
    get() = findViewByIdCached(this, R.id.iv_picked, ImageView::class.java)

private inline val AndroidExtensionsBase.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val AndroidExtensionsBase.tv_delete: TextView
    get() = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

public val Activity.cell_event_info: CommonCell
    get() = (this as AndroidExtensionsBase).cell_event_info

public val Activity.cell_pick_color: CommonCell
    get() = (this as AndroidExtensionsBase).cell_pick_color

public val Activity.cell_select_event: CommonCell
    get() = (this as AndroidExtensionsBase).cell_select_event

public val Activity.iv_picked: ImageView
    get() = (this as AndroidExtensionsBase).iv_picked

public val Activity.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).title_bar

public val Activity.tv_delete: TextView
    get() = (this as AndroidExtensionsBase).tv_delete

/**
 * A Fragment receiver is cast the same way, and the Fragment itself, not its host Activity, is
 * passed to findViewByIdCached.
 */
public val Fragment.cell_event_info: CommonCell
    get() = (this as AndroidExtensionsBase).cell_event_info

public val Fragment.cell_pick_color: CommonCell
    get() = (this as AndroidExtensionsBase).cell_pick_color

public val Fragment.cell_select_event: CommonCell
    get() = (this as AndroidExtensionsBase).cell_select_event

public val Fragment.iv_picked: ImageView
    get() = (this as AndroidExtensionsBase).iv_picked

public val Fragment.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).title_bar

public val Fragment.tv_delete: TextView
    get() = (this as AndroidExtensionsBase).tv_delete
