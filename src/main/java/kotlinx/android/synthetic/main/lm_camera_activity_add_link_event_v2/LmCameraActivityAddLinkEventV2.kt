/*
 * Exposes the views of the lm_camera_activity_add_link_event_v2 layout as typed properties on any
 * Activity or Fragment. Each public property casts its receiver to AndroidExtensionsBase and calls
 * a private getter. That getter passes the receiver, an R.id constant and the expected view class
 * to findViewByIdCached. The Activity and Fragment versions of a property share one private
 * getter, so an id or view type is changed in one place. The receiver must implement
 * AndroidExtensionsBase, or the cast throws ClassCastException before any lookup happens.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event_v2

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The getters are private to this file, so outside code reaches them only through the casting
 * properties below. Each getter hands itself to findViewByIdCached as the receiver of the lookup,
 * along with the id and the class its result is typed as.
 */
private fun AndroidExtensionsBase.getLl_event_info(): LinearLayout =
        findViewByIdCached(this, R.id.ll_event_info, LinearLayout::class.java)
private fun AndroidExtensionsBase.getCell_select_event(): CommonCell =
        findViewByIdCached(this, R.id.cell_select_event, CommonCell::class.java)
private fun AndroidExtensionsBase.getCl_pick_color(): ConstraintLayout =
        findViewByIdCached(this, R.id.cl_pick_color, ConstraintLayout::class.java)
private fun AndroidExtensionsBase.getCell_pick_color(): CommonCell =
        findViewByIdCached(this, R.id.cell_pick_color, CommonCell::class.java)
private fun AndroidExtensionsBase.getCell_event_info(): CommonCell =
        findViewByIdCached(this, R.id.cell_event_info, CommonCell::class.java)
/**
 * Each getter repeats its view type twice, once as the class argument and once as the declared
 * return type, so changing a view's type means editing both.
 */
private fun AndroidExtensionsBase.getCell_set_pst(): CommonCell =
        findViewByIdCached(this, R.id.cell_set_pst, CommonCell::class.java)
private fun AndroidExtensionsBase.getIv_picked(): ImageView =
        findViewByIdCached(this, R.id.iv_picked, ImageView::class.java)
private fun AndroidExtensionsBase.getTitle_bar(): TitleBar =
        findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
private fun AndroidExtensionsBase.getTv_delete(): TextView =
        findViewByIdCached(this, R.id.tv_delete, TextView::class.java)
/**
 * An Activity property and its Fragment twin resolve the same id through the same getter. The cast
 * to AndroidExtensionsBase is not checked against the receiver's declared type, so calling one of
 * these on an Activity that does not implement it fails at the cast.
 */
public val Activity.ll_event_info: LinearLayout
    get() = (this as AndroidExtensionsBase).getLl_event_info()
public val Fragment.ll_event_info: LinearLayout
    get() = (this as AndroidExtensionsBase).getLl_event_info()
public val Activity.cell_select_event: CommonCell
    get() = (this as AndroidExtensionsBase).getCell_select_event()
public val Fragment.cell_select_event: CommonCell
    get() = (this as AndroidExtensionsBase).getCell_select_event()
public val Activity.cl_pick_color: ConstraintLayout
    get() = (this as AndroidExtensionsBase).getCl_pick_color()
public val Fragment.cl_pick_color: ConstraintLayout
    get() = (this as AndroidExtensionsBase).getCl_pick_color()
public val Activity.cell_pick_color: CommonCell
    get() = (this as AndroidExtensionsBase).getCell_pick_color()
public val Fragment.cell_pick_color: CommonCell
    get() = (this as AndroidExtensionsBase).getCell_pick_color()
public val Activity.cell_event_info: CommonCell
    get() = (this as AndroidExtensionsBase).getCell_event_info()
public val Fragment.cell_event_info: CommonCell
    get() = (this as AndroidExtensionsBase).getCell_event_info()
public val Activity.cell_set_pst: CommonCell
    get() = (this as AndroidExtensionsBase).getCell_set_pst()
public val Fragment.cell_set_pst: CommonCell
    get() = (this as AndroidExtensionsBase).getCell_set_pst()
public val Activity.iv_picked: ImageView
    get() = (this as AndroidExtensionsBase).getIv_picked()
public val Fragment.iv_picked: ImageView
    get() = (this as AndroidExtensionsBase).getIv_picked()
/**
 * title_bar resolves to the module's own TitleBar type rather than a platform widget, so callers
 * get TitleBar's members without a further cast.
 */
public val Activity.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).getTitle_bar()
public val Fragment.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).getTitle_bar()
/**
 * tv_delete is the last pair. Adding a view to this layout means writing a private getter plus an
 * Activity and a Fragment property in this same pattern.
 */
public val Activity.tv_delete: TextView
    get() = (this as AndroidExtensionsBase).getTv_delete()
public val Fragment.tv_delete: TextView
    get() = (this as AndroidExtensionsBase).getTv_delete()
