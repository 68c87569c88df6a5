/*
 * Gives any View typed shortcuts to the child views of the album view-pager fragment layout. Each
 * extension property passes three things to KaceViewUtils.findViewById: its receiver, an id from
 * the camera module's R, and the expected class. It then returns what that call gives back. The
 * properties share no state and need no call order, since each lookup stands alone. The type is
 * written twice in each property, as the declared type and as the class argument, and both must
 * stay the same because the getter returns the lookup result under the declared type.
 */
package kotlinx.android.synthetic.main.lm_camera_album_viewpager_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget

/**
 * These getters have no backing field, so every read calls KaceViewUtils.findViewById again for this receiver
 * and id. Keep the result in a local when one view is used several times in a row.
 */
public val View.cl_root_layout: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.cl_root_layout, ConstraintLayout::class.java)

public val View.delete_all: TextView
  get() = KaceViewUtils.findViewById(this, R.id.delete_all, TextView::class.java)

public val View.delete_layout: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.delete_layout, LinearLayout::class.java)

public val View.delete_selection: TextView
  get() = KaceViewUtils.findViewById(this, R.id.delete_selection, TextView::class.java)

public val View.fl_tips_dialog: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_tips_dialog, FrameLayout::class.java)

public val View.fl_view_pager_bottom: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

public val View.iv_tool_bar_right: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_tool_bar_right, ImageView::class.java)

public val View.iv_tool_bar_second_right: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

/**
 * need_pay_widget and upper_bubble_dialog_view use the module's own widget classes, so renaming or
 * moving those classes means editing both the import and the class argument here.
 */
public val View.need_pay_widget: CameraNeedPayForServiceWidget
  get() = KaceViewUtils.findViewById(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

public val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

/**
 * Toolbar is the androidx.appcompat type imported above, not android.widget.Toolbar, so the view
 * under this id has to be of that appcompat type for the declared result to hold.
 */
public val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.tablayout: TabLayout
  get() = KaceViewUtils.findViewById(this, R.id.tablayout, TabLayout::class.java)

public val View.tv_date_picker: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_date_picker, TextView::class.java)

public val View.tv_storage_duration_reminder: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_storage_duration_reminder, TextView::class.java)

public val View.tv_tips: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)

public val View.tv_title_bar_second_right: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_second_right, TextView::class.java)

public val View.tv_tool_bar_right: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_tool_bar_right, TextView::class.java)

public val View.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = KaceViewUtils.findViewById(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * None of these properties is nullable, so a caller gets no null to test, and what happens when
 * the id is absent from the receiver's tree is decided inside KaceViewUtils.
 */
public val View.viewpager: ViewPager2
  get() = KaceViewUtils.findViewById(this, R.id.viewpager, ViewPager2::class.java)
