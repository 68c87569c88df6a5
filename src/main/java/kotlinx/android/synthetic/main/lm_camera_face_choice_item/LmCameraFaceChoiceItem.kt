/*
 * Gives Activity and Fragment receivers typed properties for the views of the face choice item
 * layout, with three declarations per view id. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls a shared private helper. That helper passes the receiver, the R
 * id and the expected view class to findViewByIdCached, so the Activity and Fragment forms of one
 * name resolve the same way. No state lives here; whatever is kept between reads sits behind
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_face_choice_item

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The cast is checked only at run time: an Activity that does not implement AndroidExtensionsBase
 * makes this getter throw ClassCastException instead of returning a view.
 */
public val Activity.checkbox: CheckBox
    get() = (this as AndroidExtensionsBase).getCheckbox()

/**
 * Private, so only the two checkbox getters here can reach it; the class argument sets the view
 * type the lookup is asked for.
 */
private fun AndroidExtensionsBase.getCheckbox(): CheckBox = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

/**
 * Same route as the Activity getter, so reading it on a Fragment that is not an
 * AndroidExtensionsBase also fails with ClassCastException.
 */
public val Fragment.checkbox: CheckBox
    get() = (this as AndroidExtensionsBase).getCheckbox()

public val Activity.content_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).getContent_layout()

private fun AndroidExtensionsBase.getContent_layout(): ConstraintLayout = findViewByIdCached(this, R.id.content_layout, ConstraintLayout::class.java)

public val Fragment.content_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).getContent_layout()

public val Activity.group_sub_divider: Group
    get() = (this as AndroidExtensionsBase).getGroup_sub_divider()

private fun AndroidExtensionsBase.getGroup_sub_divider(): Group = findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)

public val Fragment.group_sub_divider: Group
    get() = (this as AndroidExtensionsBase).getGroup_sub_divider()

public val Activity.iv_divide_line: ImageView
    get() = (this as AndroidExtensionsBase).getIv_divide_line()

private fun AndroidExtensionsBase.getIv_divide_line(): ImageView = findViewByIdCached(this, R.id.iv_divide_line, ImageView::class.java)

public val Fragment.iv_divide_line: ImageView
    get() = (this as AndroidExtensionsBase).getIv_divide_line()

public val Activity.iv_icon: ImageView
    get() = (this as AndroidExtensionsBase).getIv_icon()

private fun AndroidExtensionsBase.getIv_icon(): ImageView = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Fragment.iv_icon: ImageView
    get() = (this as AndroidExtensionsBase).getIv_icon()

/**
 * pole_left and sub_divider are typed as plain View, so callers get only View members unless they
 * cast further themselves.
 */
public val Activity.pole_left: View
    get() = (this as AndroidExtensionsBase).getPole_left()

private fun AndroidExtensionsBase.getPole_left(): View = findViewByIdCached(this, R.id.pole_left, View::class.java)

public val Fragment.pole_left: View
    get() = (this as AndroidExtensionsBase).getPole_left()

public val Activity.sub_divider: View
    get() = (this as AndroidExtensionsBase).getSub_divider()

private fun AndroidExtensionsBase.getSub_divider(): View = findViewByIdCached(this, R.id.sub_divider, View::class.java)

public val Fragment.sub_divider: View
    get() = (this as AndroidExtensionsBase).getSub_divider()

public val Activity.tv_sub_content: TextView
    get() = (this as AndroidExtensionsBase).getTv_sub_content()

private fun AndroidExtensionsBase.getTv_sub_content(): TextView = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

public val Fragment.tv_sub_content: TextView
    get() = (this as AndroidExtensionsBase).getTv_sub_content()

public val Activity.tv_sub_title_suffix: TextView
    get() = (this as AndroidExtensionsBase).getTv_sub_title_suffix()

private fun AndroidExtensionsBase.getTv_sub_title_suffix(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

public val Fragment.tv_sub_title_suffix: TextView
    get() = (this as AndroidExtensionsBase).getTv_sub_title_suffix()

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).getTv_title()

private fun AndroidExtensionsBase.getTv_title(): TextView = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).getTv_title()
