/*
 * Gives typed access to the views of the gallery filter fragment layout as extension properties on
 * View. Each getter passes its receiver, a resource id from the camera module's R class and the
 * expected view class to KaceViewUtils.findViewById, and returns the result as a non-null type.
 * The properties share no state and need no call order.
 */
package kotlinx.android.synthetic.main.lm_camera_album_gallery_filter_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView

/**
 * Each accessor here is a getter with no backing field, so every read repeats the KaceViewUtils.findViewById
 * call with the receiver View, the layout id and the expected class. Keep the result in a local
 * where a view is read many times.
 */
public val View.cl_root_layout: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * delete_all, delete_layout and delete_selection each read their own id. The property name, the
 * R.id field and the class argument are kept identical, so renaming one means renaming all three
 * along with the layout's id.
 */
public val View.delete_all: TextView
  get() = KaceViewUtils.findViewById(this, R.id.delete_all, TextView::class.java)

public val View.delete_layout: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.delete_layout, LinearLayout::class.java)

public val View.delete_selection: TextView
  get() = KaceViewUtils.findViewById(this, R.id.delete_selection, TextView::class.java)

public val View.face_recycler: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.face_recycler, RecyclerView::class.java)

public val View.fl_container: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_container, FrameLayout::class.java)

public val View.fl_tips_dialog: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_tips_dialog, FrameLayout::class.java)

public val View.fl_view_pager_bottom: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

/**
 * The requested class is ConstraintLayout whatever the name's prefix suggests, so the view at this
 * id is expected to be a ConstraintLayout.
 */
public val View.gl_video_select: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.gl_video_select, ConstraintLayout::class.java)

public val View.iv_tool_bar_right: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_tool_bar_right, ImageView::class.java)

public val View.iv_tool_bar_second_right: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

public val View.ll_user_info: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_user_info, LinearLayout::class.java)

/**
 * AppBarLayout comes from the Material components library, and the Toolbar below comes from
 * AppCompat rather than android.widget. The class argument follows these imports, so the layout's
 * views at these ids are expected to be those classes.
 */
public val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The back control is requested as a FrameLayout container, not as the ImageView that public_nav
 * uses.
 */
public val View.public_toolbar_back: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

public val View.tv_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_name, TextView::class.java)

public val View.tv_storage_duration_reminder: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_storage_duration_reminder, TextView::class.java)

public val View.tv_tips: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)

/**
 * This id reads title_bar, unlike the tool_bar ids around it. The property mirrors the R.id name
 * exactly, so aligning it by hand also requires changing the layout.
 */
public val View.tv_title_bar_second_right: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_second_right, TextView::class.java)

public val View.tv_tool_bar_right: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_tool_bar_right, TextView::class.java)

public val View.tv_video_select_date: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_video_select_date, TextView::class.java)

public val View.tv_video_select_date_right: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_video_select_date_right, TextView::class.java)

public val View.tv_video_select_type: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_video_select_type, TextView::class.java)

/**
 * UpperBubbleDialogView is a class in this module's ui.dialog package, so the lookup returns that
 * custom type directly and callers need no cast.
 */
public val View.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = KaceViewUtils.findViewById(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)
