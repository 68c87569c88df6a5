/*
 * Exposes the views of one layout as extension properties on View, so code holding the inflated
 * root, or any view that contains these ids, can reach each child by name. Every getter resolves
 * its view afresh through KaceViewUtils.findViewById and keeps no state, so a caller that reads
 * the same view many times in a loop can keep the result in a local. The 72 properties fall into
 * two kinds. Fifty-three share one of five row suffixes: address, default, password, resolution
 * and user_name. The other nineteen stand alone, such as the toolbar, the note texts and the
 * switch.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Every getter here passes KaceViewUtils.findViewById the receiver, an id from R and a class literal equal to
 * the property's declared type. If a view's widget type changes, change the declared type and the
 * class literal together. Nothing here catches a mismatch between the two. The receiver must hold
 * views with these ids.
 */
public val View.constraintLayout_address: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_address, ConstraintLayout::class.java)

/**
 * The default suffix has 9 properties, while the other four suffixes have 11 each. Default has no
 * iv_right or tv_title, so code that handles every row alike must skip those two for default.
 * Worked count: 4 × 11 + 9 = 53 suffixed properties.
 */
public val View.constraintLayout_default: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

public val View.constraintLayout_password: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_password, ConstraintLayout::class.java)

public val View.constraintLayout_resolution: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_resolution, ConstraintLayout::class.java)

public val View.constraintLayout_user_name: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_user_name, ConstraintLayout::class.java)

/**
 * A ConstraintLayout Group is a helper, not a container. Setting its visibility or elevation is
 * applied to the views it references by id, and that list comes from the layout, not from this
 * code. Changing the visibility of a referenced view on its own can be overridden by the Group on
 * the next layout pass.
 */
public val View.content_group: Group
  get() = KaceViewUtils.findViewById(this, R.id.content_group, Group::class.java)

/**
 * Each of the five suffixes has one group_sub_divider, typed Group like content_group, so the same
 * helper rules apply to it.
 */
public val View.group_sub_divider_address: Group
  get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_address, Group::class.java)

public val View.group_sub_divider_default: Group
  get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_default, Group::class.java)

public val View.group_sub_divider_password: Group
  get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_password, Group::class.java)

public val View.group_sub_divider_resolution: Group
  get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_resolution, Group::class.java)

public val View.group_sub_divider_user_name: Group
  get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_user_name, Group::class.java)

/**
 * The divide lines are typed ImageView, not plain View like sub_divider and pole_left. If one is
 * changed to another widget in the layout, change the type here as well.
 */
public val View.iv_divide_line_address: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_address, ImageView::class.java)

public val View.iv_divide_line_default: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_default, ImageView::class.java)

public val View.iv_divide_line_password: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_password, ImageView::class.java)

public val View.iv_divide_line_resolution: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_resolution, ImageView::class.java)

public val View.iv_divide_line_user_name: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_user_name, ImageView::class.java)

public val View.iv_icon_address: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon_address, ImageView::class.java)

public val View.iv_icon_default: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon_default, ImageView::class.java)

public val View.iv_icon_password: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon_password, ImageView::class.java)

public val View.iv_icon_resolution: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon_resolution, ImageView::class.java)

public val View.iv_icon_user_name: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon_user_name, ImageView::class.java)

/**
 * iv_right exists only for address, password, resolution and user_name. There is no
 * iv_right_default, so a lookup keyed by suffix needs to handle that gap.
 */
public val View.iv_right_address: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_right_address, ImageView::class.java)

public val View.iv_right_password: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_right_password, ImageView::class.java)

public val View.iv_right_resolution: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_right_resolution, ImageView::class.java)

public val View.iv_right_user_name: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_right_user_name, ImageView::class.java)

public val View.iv_rtsp_switch: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_rtsp_switch, ImageView::class.java)

/**
 * layout_content is a real ConstraintLayout container, unlike content_group, which is a Group
 * helper. The two are not interchangeable: a Group has no children to add or measure.
 */
public val View.layout_content: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_content, ConstraintLayout::class.java)

public val View.ll_note: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_note, LinearLayout::class.java)

/**
 * pole_left and sub_divider are typed as plain View, so only View methods are available on them.
 * Casting the result to a narrower type is not checked by anything here.
 */
public val View.pole_left_address: View
  get() = KaceViewUtils.findViewById(this, R.id.pole_left_address, View::class.java)

public val View.pole_left_default: View
  get() = KaceViewUtils.findViewById(this, R.id.pole_left_default, View::class.java)

public val View.pole_left_password: View
  get() = KaceViewUtils.findViewById(this, R.id.pole_left_password, View::class.java)

public val View.pole_left_resolution: View
  get() = KaceViewUtils.findViewById(this, R.id.pole_left_resolution, View::class.java)

public val View.pole_left_user_name: View
  get() = KaceViewUtils.findViewById(this, R.id.pole_left_user_name, View::class.java)

/**
 * AppBarLayout comes from the Material library. The Toolbar below is androidx.appcompat's, not
 * android.widget.Toolbar. These are distinct classes, so the class literal must match the widget
 * named in the layout.
 */
public val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The back control is a FrameLayout, while public_nav is an ImageView. A click listener and the
 * image must go on the matching one.
 */
public val View.public_toolbar_back: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * This returns the RecyclerView only. Nothing here sets an adapter or layout manager, so a caller
 * must attach them before items show.
 */
public val View.recycler_view_link: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.recycler_view_link, RecyclerView::class.java)

/**
 * Declared as plain View, like the other divider lines that are not ImageView.
 */
public val View.rtsp_switch_divide_line: View
  get() = KaceViewUtils.findViewById(this, R.id.rtsp_switch_divide_line, View::class.java)

public val View.sub_divider_address: View
  get() = KaceViewUtils.findViewById(this, R.id.sub_divider_address, View::class.java)

public val View.sub_divider_default: View
  get() = KaceViewUtils.findViewById(this, R.id.sub_divider_default, View::class.java)

public val View.sub_divider_password: View
  get() = KaceViewUtils.findViewById(this, R.id.sub_divider_password, View::class.java)

public val View.sub_divider_resolution: View
  get() = KaceViewUtils.findViewById(this, R.id.sub_divider_resolution, View::class.java)

public val View.sub_divider_user_name: View
  get() = KaceViewUtils.findViewById(this, R.id.sub_divider_user_name, View::class.java)

/**
 * The five note texts are separate properties with no indexed accessor. Code that fills them from
 * a list must map index 0 to tv_note_1 through index 4 to tv_note_5 by hand, and a sixth entry has
 * no view.
 */
public val View.tv_note_1: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_note_1, TextView::class.java)

public val View.tv_note_2: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_note_2, TextView::class.java)

public val View.tv_note_3: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_note_3, TextView::class.java)

public val View.tv_note_4: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_note_4, TextView::class.java)

public val View.tv_note_5: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_note_5, TextView::class.java)

/**
 * tv_note_title and the five notes sit alongside ll_note. Nothing here confirms whether they are
 * children of ll_note, so hide them one by one rather than assuming that hiding ll_note hides
 * them.
 */
public val View.tv_note_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_note_title, TextView::class.java)

/**
 * tv_right_desc exists for all five suffixes, default included, unlike iv_right.
 */
public val View.tv_right_desc_address: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_address, TextView::class.java)

public val View.tv_right_desc_default: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_default, TextView::class.java)

public val View.tv_right_desc_password: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_password, TextView::class.java)

public val View.tv_right_desc_resolution: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_resolution, TextView::class.java)

public val View.tv_right_desc_user_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_user_name, TextView::class.java)

public val View.tv_rtsp_switch: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_rtsp_switch, TextView::class.java)

public val View.tv_rtsp_top_tip: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_rtsp_top_tip, TextView::class.java)

public val View.tv_sub_title_address: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_address, TextView::class.java)

public val View.tv_sub_title_default: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_default, TextView::class.java)

public val View.tv_sub_title_password: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_password, TextView::class.java)

public val View.tv_sub_title_resolution: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_resolution, TextView::class.java)

/**
 * tv_sub_title_suffix exists for all five suffixes, matching tv_sub_title, so each row has both
 * views.
 */
public val View.tv_sub_title_suffix_address: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_address, TextView::class.java)

public val View.tv_sub_title_suffix_default: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

public val View.tv_sub_title_suffix_password: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_password, TextView::class.java)

public val View.tv_sub_title_suffix_resolution: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_resolution, TextView::class.java)

public val View.tv_sub_title_suffix_user_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_user_name, TextView::class.java)

public val View.tv_sub_title_user_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_user_name, TextView::class.java)

/**
 * tv_title exists only for address, password, resolution and user_name. The default row has
 * tv_sub_title_default but no tv_title_default.
 */
public val View.tv_title_address: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_address, TextView::class.java)

public val View.tv_title_password: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_password, TextView::class.java)

public val View.tv_title_resolution: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_resolution, TextView::class.java)

/**
 * Last of the 72 lookups. Like every other getter, it repeats the findViewById call on each read.
 */
public val View.tv_title_user_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_user_name, TextView::class.java)
