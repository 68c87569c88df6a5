/*
 * Exposes typed view lookups for one settings layout as Kotlin extension properties, each reading
 * a fixed id from the camera module's R class through findViewByIdCached. The same set of ids is
 * declared three times: as private properties on AndroidExtensionsBase, and as public properties
 * on Activity and on Fragment. The Activity and Fragment getters first cast their receiver to
 * AndroidExtensionsBase. They then pass that same object both as the call receiver and as the
 * first argument. No state is held here, and every property read makes a new call to
 * findViewByIdCached; whether results are reused between reads is up to that method.
 */
package kotlinx.android.synthetic.main.lm_camera_ir_warm_light_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Private getters whose receiver is already an AndroidExtensionsBase, so no cast is needed.
 * findViewByIdCached is called as a member on that receiver, and the receiver is also passed as
 * the first argument, the same shape the public getters below produce after their cast.
 */
private val AndroidExtensionsBase.constraintLayout_ir: ConstraintLayout
  get() {
    // The class argument and the declared return type both name ConstraintLayout. If the layout's
    // view for this id changes type, both must change together, here and in the matching Activity
    // and Fragment getters.
    return findViewByIdCached(this, R.id.constraintLayout_ir, ConstraintLayout::class.java)
  }

/**
 * Typed as plain View, so callers get only View members. The pole_left getters of the warm row and
 * rows 1 to 3 use the same View typing.
 */
private val AndroidExtensionsBase.pole_left_ir: View
  get() {
    return findViewByIdCached(this, R.id.pole_left_ir, View::class.java)
  }

private val AndroidExtensionsBase.tv_title_ir: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_title_ir, TextView::class.java)
  }

/**
 * Returned as ImageView, so ImageView methods are reachable at the call site without a further
 * cast.
 */
private val AndroidExtensionsBase.iv_icon_ir: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_icon_ir, ImageView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_ir: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_ir, TextView::class.java)
  }

/**
 * The suffix view has its own R.id entry, separate from tv_sub_title_ir. Reading or changing one
 * never resolves the other.
 */
private val AndroidExtensionsBase.tv_sub_title_suffix_ir: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_suffix_ir, TextView::class.java)
  }

/**
 * The divide line is looked up as ImageView while sub_divider_ir below is looked up as View. The
 * two divider-like ids therefore expose different member sets and are not interchangeable at call
 * sites.
 */
private val AndroidExtensionsBase.iv_divide_line_ir: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_divide_line_ir, ImageView::class.java)
  }

private val AndroidExtensionsBase.tv_right_desc_ir: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_right_desc_ir, TextView::class.java)
  }

/**
 * The right-hand icon of the ir row is an ImageView. Its id differs from iv_right_arrow further
 * down, which carries no row suffix.
 */
private val AndroidExtensionsBase.iv_right_ir: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_right_ir, ImageView::class.java)
  }

/**
 * sub_divider_ir is typed View, so only generic View members such as visibility and layout
 * parameters are available through it.
 */
private val AndroidExtensionsBase.sub_divider_ir: View
  get() {
    return findViewByIdCached(this, R.id.sub_divider_ir, View::class.java)
  }

/**
 * A ConstraintLayout Group: in that library, visibility set on a Group is applied to the views it
 * references. Toggling this one can therefore show or hide several views of the ir row, none of
 * which is named in this getter.
 */
private val AndroidExtensionsBase.group_sub_divider_ir: Group
  get() {
    return findViewByIdCached(this, R.id.group_sub_divider_ir, Group::class.java)
  }

/**
 * The warm row mirrors the ir row id for id, with _warm in place of _ir. Adding an id to one row's
 * layout adds nothing to the other, and each needs its own getter in all three receiver sections.
 */
private val AndroidExtensionsBase.constraintLayout_warm: ConstraintLayout
  get() {
    return findViewByIdCached(this, R.id.constraintLayout_warm, ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.pole_left_warm: View
  get() {
    return findViewByIdCached(this, R.id.pole_left_warm, View::class.java)
  }

private val AndroidExtensionsBase.tv_title_warm: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_title_warm, TextView::class.java)
  }

private val AndroidExtensionsBase.iv_icon_warm: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_icon_warm, ImageView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_warm: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_warm, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_suffix_warm: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_suffix_warm, TextView::class.java)
  }

private val AndroidExtensionsBase.iv_divide_line_warm: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_divide_line_warm, ImageView::class.java)
  }

/**
 * In the ir and warm rows tv_right_desc follows iv_divide_line, while rows 1 to 3 declare it
 * first. The order of declarations has no effect on lookup, because each getter stands alone.
 */
private val AndroidExtensionsBase.tv_right_desc_warm: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_right_desc_warm, TextView::class.java)
  }

private val AndroidExtensionsBase.iv_right_warm: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_right_warm, ImageView::class.java)
  }

private val AndroidExtensionsBase.sub_divider_warm: View
  get() {
    return findViewByIdCached(this, R.id.sub_divider_warm, View::class.java)
  }

/**
 * The warm row's Group is a separate R.id entry from group_sub_divider_ir. Hiding one Group leaves
 * the other row's referenced views as they were.
 */
private val AndroidExtensionsBase.group_sub_divider_warm: Group
  get() {
    return findViewByIdCached(this, R.id.group_sub_divider_warm, Group::class.java)
  }

/**
 * Rows 1, 2 and 3 reuse the same element names with numeric suffixes. Each suffix is its own R.id
 * entry, so the three rows resolve their views independently of each other.
 */
private val AndroidExtensionsBase.constraintLayout_1: ConstraintLayout
  get() {
    return findViewByIdCached(this, R.id.constraintLayout_1, ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.pole_left_1: View
  get() {
    return findViewByIdCached(this, R.id.pole_left_1, View::class.java)
  }

private val AndroidExtensionsBase.tv_title_1: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_title_1, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_right_desc_1: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_right_desc_1, TextView::class.java)
  }

private val AndroidExtensionsBase.iv_divide_line_1: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_divide_line_1, ImageView::class.java)
  }

/**
 * Row 1's icon is typed ImageView like the icons of every other row, although it is declared after
 * the divide line here rather than right after the title.
 */
private val AndroidExtensionsBase.iv_icon_1: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_icon_1, ImageView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_1: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_1, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_suffix_1: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_suffix_1, TextView::class.java)
  }

private val AndroidExtensionsBase.sub_divider_1: View
  get() {
    return findViewByIdCached(this, R.id.sub_divider_1, View::class.java)
  }

private val AndroidExtensionsBase.group_sub_divider_1: Group
  get() {
    return findViewByIdCached(this, R.id.group_sub_divider_1, Group::class.java)
  }

/**
 * divider_1 exists only for row 1. Rows 2 and 3 have sub_divider and group_sub_divider getters but
 * no divider getter, so code written against row 1 cannot be moved to the other rows by changing
 * the suffix alone.
 */
private val AndroidExtensionsBase.divider_1: View
  get() {
    return findViewByIdCached(this, R.id.divider_1, View::class.java)
  }

private val AndroidExtensionsBase.iv_right_1: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_right_1, ImageView::class.java)
  }

/**
 * Row 2 covers the same element names as row 1 except divider_1, with the _2 suffix on each id.
 */
private val AndroidExtensionsBase.constraintLayout_2: ConstraintLayout
  get() {
    return findViewByIdCached(this, R.id.constraintLayout_2, ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.pole_left_2: View
  get() {
    return findViewByIdCached(this, R.id.pole_left_2, View::class.java)
  }

private val AndroidExtensionsBase.tv_title_2: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_title_2, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_right_desc_2: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_right_desc_2, TextView::class.java)
  }

private val AndroidExtensionsBase.iv_divide_line_2: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_divide_line_2, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_icon_2: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_icon_2, ImageView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_2: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_2, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_suffix_2: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_suffix_2, TextView::class.java)
  }

private val AndroidExtensionsBase.sub_divider_2: View
  get() {
    return findViewByIdCached(this, R.id.sub_divider_2, View::class.java)
  }

/**
 * Row 2's Group is looked up with the Group class. Like the other Group getters, what it hides or
 * shows depends on the ids the layout lists for it, not on anything declared here.
 */
private val AndroidExtensionsBase.group_sub_divider_2: Group
  get() {
    return findViewByIdCached(this, R.id.group_sub_divider_2, Group::class.java)
  }

private val AndroidExtensionsBase.iv_right_2: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_right_2, ImageView::class.java)
  }

/**
 * Row 3 has the same set of getters as row 2, one for one, with the _3 suffix.
 */
private val AndroidExtensionsBase.constraintLayout_3: ConstraintLayout
  get() {
    return findViewByIdCached(this, R.id.constraintLayout_3, ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.pole_left_3: View
  get() {
    return findViewByIdCached(this, R.id.pole_left_3, View::class.java)
  }

private val AndroidExtensionsBase.tv_title_3: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_title_3, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_right_desc_3: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_right_desc_3, TextView::class.java)
  }

private val AndroidExtensionsBase.iv_divide_line_3: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_divide_line_3, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_icon_3: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_icon_3, ImageView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_3: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_3, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_sub_title_suffix_3: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_suffix_3, TextView::class.java)
  }

private val AndroidExtensionsBase.sub_divider_3: View
  get() {
    return findViewByIdCached(this, R.id.sub_divider_3, View::class.java)
  }

private val AndroidExtensionsBase.group_sub_divider_3: Group
  get() {
    return findViewByIdCached(this, R.id.group_sub_divider_3, Group::class.java)
  }

/**
 * iv_right_3 is the last numbered-row getter. Every numbered row ends with its own iv_right
 * ImageView.
 */
private val AndroidExtensionsBase.iv_right_3: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_right_3, ImageView::class.java)
  }

/**
 * iv_right_arrow has no row suffix, so it names a single view for the whole layout rather than one
 * per row.
 */
private val AndroidExtensionsBase.iv_right_arrow: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)
  }

/**
 * The time block pairs a LinearLayout container with two TextViews. The container is typed
 * LinearLayout, so members specific to that class, such as orientation, are available on it
 * without casting.
 */
private val AndroidExtensionsBase.ll_ir_warm_light_time: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.ll_ir_warm_light_time, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.tv_title_ir_warm_light_time: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_title_ir_warm_light_time, TextView::class.java)
  }

/**
 * Both this TextView and tv_title_ir_warm_light_time belong to the time block. They are resolved
 * by separate ids, so setting the text of one leaves the other unchanged.
 */
private val AndroidExtensionsBase.tv_ir_warm_light_time: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_ir_warm_light_time, TextView::class.java)
  }

/**
 * group_ir_mode is a further Group that carries no row suffix. Through the library's Group
 * behaviour it can switch the visibility of every view it references in a single call.
 */
private val AndroidExtensionsBase.group_ir_mode: Group
  get() {
    return findViewByIdCached(this, R.id.group_ir_mode, Group::class.java)
  }

/**
 * The public_ ids are read from the same module R class as the row ids. The toolbar block covers
 * an AppBarLayout, an AndroidX Toolbar, a FrameLayout, an ImageView and two TextViews.
 */
private val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() {
    return findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
  }

private val AndroidExtensionsBase.public_toolbar: Toolbar
  get() {
    // Toolbar is imported from androidx.appcompat.widget, not android.widget. The class argument
    // passed here is therefore the AndroidX type as well.
    return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
  }

/**
 * The back control is typed FrameLayout rather than ImageView. A caller gets container members
 * from it and must go through public_nav for the ImageView.
 */
private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() {
    return findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.public_nav: ImageView
  get() {
    return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
  }

private val AndroidExtensionsBase.public_toolbar_title: TextView
  get() {
    return findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
  }

/**
 * This is the last private getter. Every id in the private section has the same name in the
 * Activity and Fragment sections below.
 */
private val AndroidExtensionsBase.public_toolbar_right: TextView
  get() {
    return findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)
  }

/**
 * The Activity getters start here. Because the receiver is cast with as, a ClassCastException is
 * thrown when the Activity does not implement AndroidExtensionsBase, so these properties only work
 * on activities of that type.
 */
val Activity.constraintLayout_ir: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    // Worked example: reading constraintLayout_ir on an Activity that implements
    // AndroidExtensionsBase casts it to base. It then calls base.findViewByIdCached(base,
    // R.id.constraintLayout_ir, ConstraintLayout::class.java) and returns the result as a
    // ConstraintLayout.
    return base.findViewByIdCached(base, R.id.constraintLayout_ir, ConstraintLayout::class.java)
  }

val Activity.pole_left_ir: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_ir, View::class.java)
  }

val Activity.tv_title_ir: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_ir, TextView::class.java)
  }

/**
 * Each Activity getter has a private twin with the same name on AndroidExtensionsBase. The
 * Activity receiver type is what selects this public version at a call site.
 */
val Activity.iv_icon_ir: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_ir, ImageView::class.java)
  }

val Activity.tv_sub_title_ir: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_ir, TextView::class.java)
  }

val Activity.tv_sub_title_suffix_ir: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_ir, TextView::class.java)
  }

val Activity.iv_divide_line_ir: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_ir, ImageView::class.java)
  }

val Activity.tv_right_desc_ir: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_ir, TextView::class.java)
  }

val Activity.iv_right_ir: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_ir, ImageView::class.java)
  }

val Activity.sub_divider_ir: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_ir, View::class.java)
  }

/**
 * Reaching the ir Group through an Activity still goes through the cast first. The cast is
 * repeated on every read, because no cast result is kept between calls.
 */
val Activity.group_sub_divider_ir: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_ir, Group::class.java)
  }

/**
 * The warm-row Activity getters follow the ir-row Activity getters in the same order as the
 * private section, with the _warm suffix.
 */
val Activity.constraintLayout_warm: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.constraintLayout_warm, ConstraintLayout::class.java)
  }

val Activity.pole_left_warm: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_warm, View::class.java)
  }

val Activity.tv_title_warm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_warm, TextView::class.java)
  }

val Activity.iv_icon_warm: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_warm, ImageView::class.java)
  }

val Activity.tv_sub_title_warm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_warm, TextView::class.java)
  }

val Activity.tv_sub_title_suffix_warm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_warm, TextView::class.java)
  }

val Activity.iv_divide_line_warm: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_warm, ImageView::class.java)
  }

val Activity.tv_right_desc_warm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_warm, TextView::class.java)
  }

val Activity.iv_right_warm: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_warm, ImageView::class.java)
  }

val Activity.sub_divider_warm: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_warm, View::class.java)
  }

val Activity.group_sub_divider_warm: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_warm, Group::class.java)
  }

/**
 * The row 1 Activity getters match the private row 1 getters one for one, including divider_1.
 */
val Activity.constraintLayout_1: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.constraintLayout_1, ConstraintLayout::class.java)
  }

val Activity.pole_left_1: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_1, View::class.java)
  }

val Activity.tv_title_1: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_1, TextView::class.java)
  }

val Activity.tv_right_desc_1: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_1, TextView::class.java)
  }

val Activity.iv_divide_line_1: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_1, ImageView::class.java)
  }

val Activity.iv_icon_1: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_1, ImageView::class.java)
  }

val Activity.tv_sub_title_1: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_1, TextView::class.java)
  }

val Activity.tv_sub_title_suffix_1: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_1, TextView::class.java)
  }

val Activity.sub_divider_1: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_1, View::class.java)
  }

val Activity.group_sub_divider_1: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_1, Group::class.java)
  }

/**
 * divider_1 on Activity is the only divider getter among the numbered rows. Rows 2 and 3 offer no
 * Activity counterpart.
 */
val Activity.divider_1: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.divider_1, View::class.java)
  }

val Activity.iv_right_1: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_1, ImageView::class.java)
  }

/**
 * The row 2 Activity getters have the same membership as the private row 2 set.
 */
val Activity.constraintLayout_2: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.constraintLayout_2, ConstraintLayout::class.java)
  }

val Activity.pole_left_2: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_2, View::class.java)
  }

val Activity.tv_title_2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_2, TextView::class.java)
  }

val Activity.tv_right_desc_2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_2, TextView::class.java)
  }

val Activity.iv_divide_line_2: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_2, ImageView::class.java)
  }

val Activity.iv_icon_2: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_2, ImageView::class.java)
  }

val Activity.tv_sub_title_2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_2, TextView::class.java)
  }

val Activity.tv_sub_title_suffix_2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_2, TextView::class.java)
  }

val Activity.sub_divider_2: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_2, View::class.java)
  }

val Activity.group_sub_divider_2: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_2, Group::class.java)
  }

val Activity.iv_right_2: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_2, ImageView::class.java)
  }

/**
 * The row 3 Activity getters close the numbered rows for the Activity receiver.
 */
val Activity.constraintLayout_3: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.constraintLayout_3, ConstraintLayout::class.java)
  }

val Activity.pole_left_3: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_3, View::class.java)
  }

val Activity.tv_title_3: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_3, TextView::class.java)
  }

val Activity.tv_right_desc_3: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_3, TextView::class.java)
  }

val Activity.iv_divide_line_3: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_3, ImageView::class.java)
  }

val Activity.iv_icon_3: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_3, ImageView::class.java)
  }

val Activity.tv_sub_title_3: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_3, TextView::class.java)
  }

val Activity.tv_sub_title_suffix_3: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_3, TextView::class.java)
  }

val Activity.sub_divider_3: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_3, View::class.java)
  }

val Activity.group_sub_divider_3: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_3, Group::class.java)
  }

val Activity.iv_right_3: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_3, ImageView::class.java)
  }

/**
 * On Activity, iv_right_arrow stays a single unsuffixed ImageView, as in the private section.
 */
val Activity.iv_right_arrow: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_arrow, ImageView::class.java)
  }

/**
 * The time block on Activity is resolved like every other id: one cast, then one
 * findViewByIdCached call with LinearLayout as the expected class.
 */
val Activity.ll_ir_warm_light_time: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ll_ir_warm_light_time, LinearLayout::class.java)
  }

val Activity.tv_title_ir_warm_light_time: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_ir_warm_light_time, TextView::class.java)
  }

val Activity.tv_ir_warm_light_time: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_ir_warm_light_time, TextView::class.java)
  }

/**
 * group_ir_mode on Activity returns the same Group type as the private getter. The cast
 * requirement applies here as it does to every Activity getter.
 */
val Activity.group_ir_mode: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_ir_mode, Group::class.java)
  }

/**
 * The Activity toolbar block repeats the private public_ getters with the Activity receiver.
 */
val Activity.public_appbar: AppBarLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
  }

val Activity.public_toolbar: Toolbar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
  }

val Activity.public_toolbar_back: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
  }

val Activity.public_nav: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
  }

val Activity.public_toolbar_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
  }

/**
 * This is the last Activity getter. The Fragment section that follows declares the same names
 * again for Fragment receivers.
 */
val Activity.public_toolbar_right: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_right, TextView::class.java)
  }

/**
 * The Fragment getters repeat the Activity ones exactly, with Fragment as the receiver. The
 * Fragment object itself must implement AndroidExtensionsBase, since the cast is applied to the
 * Fragment, not to its host Activity.
 */
val Fragment.constraintLayout_ir: ConstraintLayout
  get() {
    // If the Fragment does not implement AndroidExtensionsBase, this cast throws
    // ClassCastException on the first property read, before any lookup runs.
    val base = this as AndroidExtensionsBase
    // Worked example: a Fragment that implements AndroidExtensionsBase reads constraintLayout_ir
    // through base.findViewByIdCached(base, R.id.constraintLayout_ir,
    // ConstraintLayout::class.java). That call is the same as in the Activity getter, with only
    // the object passed as base differing.
    return base.findViewByIdCached(base, R.id.constraintLayout_ir, ConstraintLayout::class.java)
  }

val Fragment.pole_left_ir: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_ir, View::class.java)
  }

val Fragment.tv_title_ir: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_ir, TextView::class.java)
  }

val Fragment.iv_icon_ir: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_ir, ImageView::class.java)
  }

val Fragment.tv_sub_title_ir: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_ir, TextView::class.java)
  }

val Fragment.tv_sub_title_suffix_ir: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_ir, TextView::class.java)
  }

val Fragment.iv_divide_line_ir: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_ir, ImageView::class.java)
  }

val Fragment.tv_right_desc_ir: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_ir, TextView::class.java)
  }

val Fragment.iv_right_ir: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_ir, ImageView::class.java)
  }

val Fragment.sub_divider_ir: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_ir, View::class.java)
  }

/**
 * The ir Group through a Fragment uses the Group class like the other two sections. Hiding it
 * works on whatever views the layout references.
 */
val Fragment.group_sub_divider_ir: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_ir, Group::class.java)
  }

/**
 * The warm-row Fragment getters mirror the warm-row Activity getters with the same ids and
 * classes.
 */
val Fragment.constraintLayout_warm: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.constraintLayout_warm, ConstraintLayout::class.java)
  }

val Fragment.pole_left_warm: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_warm, View::class.java)
  }

val Fragment.tv_title_warm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_warm, TextView::class.java)
  }

val Fragment.iv_icon_warm: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_warm, ImageView::class.java)
  }

val Fragment.tv_sub_title_warm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_warm, TextView::class.java)
  }

val Fragment.tv_sub_title_suffix_warm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_warm, TextView::class.java)
  }

val Fragment.iv_divide_line_warm: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_warm, ImageView::class.java)
  }

val Fragment.tv_right_desc_warm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_warm, TextView::class.java)
  }

val Fragment.iv_right_warm: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_warm, ImageView::class.java)
  }

val Fragment.sub_divider_warm: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_warm, View::class.java)
  }

val Fragment.group_sub_divider_warm: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_warm, Group::class.java)
  }

/**
 * The row 1 Fragment getters start here, matching the Activity row 1 set including divider_1.
 */
val Fragment.constraintLayout_1: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.constraintLayout_1, ConstraintLayout::class.java)
  }

val Fragment.pole_left_1: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_1, View::class.java)
  }

val Fragment.tv_title_1: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_1, TextView::class.java)
  }

val Fragment.tv_right_desc_1: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_1, TextView::class.java)
  }

val Fragment.iv_divide_line_1: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_1, ImageView::class.java)
  }

val Fragment.iv_icon_1: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_1, ImageView::class.java)
  }

val Fragment.tv_sub_title_1: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_1, TextView::class.java)
  }

val Fragment.tv_sub_title_suffix_1: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_1, TextView::class.java)
  }

val Fragment.sub_divider_1: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_1, View::class.java)
  }

val Fragment.group_sub_divider_1: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_1, Group::class.java)
  }

/**
 * divider_1 through a Fragment is typed View, as in the other two sections.
 */
val Fragment.divider_1: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.divider_1, View::class.java)
  }

val Fragment.iv_right_1: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_1, ImageView::class.java)
  }

/**
 * The row 2 Fragment getters have the same membership as the Activity and private row 2 sets.
 */
val Fragment.constraintLayout_2: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.constraintLayout_2, ConstraintLayout::class.java)
  }

val Fragment.pole_left_2: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_2, View::class.java)
  }

val Fragment.tv_title_2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_2, TextView::class.java)
  }

val Fragment.tv_right_desc_2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_2, TextView::class.java)
  }

val Fragment.iv_divide_line_2: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_2, ImageView::class.java)
  }

val Fragment.iv_icon_2: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_2, ImageView::class.java)
  }

val Fragment.tv_sub_title_2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_2, TextView::class.java)
  }

val Fragment.tv_sub_title_suffix_2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_2, TextView::class.java)
  }

val Fragment.sub_divider_2: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_2, View::class.java)
  }

val Fragment.group_sub_divider_2: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_2, Group::class.java)
  }

val Fragment.iv_right_2: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_2, ImageView::class.java)
  }

/**
 * The row 3 Fragment getters close the numbered rows for the Fragment receiver.
 */
val Fragment.constraintLayout_3: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.constraintLayout_3, ConstraintLayout::class.java)
  }

val Fragment.pole_left_3: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.pole_left_3, View::class.java)
  }

val Fragment.tv_title_3: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_3, TextView::class.java)
  }

val Fragment.tv_right_desc_3: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_right_desc_3, TextView::class.java)
  }

val Fragment.iv_divide_line_3: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_divide_line_3, ImageView::class.java)
  }

val Fragment.iv_icon_3: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon_3, ImageView::class.java)
  }

val Fragment.tv_sub_title_3: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_3, TextView::class.java)
  }

val Fragment.tv_sub_title_suffix_3: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_3, TextView::class.java)
  }

val Fragment.sub_divider_3: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sub_divider_3, View::class.java)
  }

val Fragment.group_sub_divider_3: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_sub_divider_3, Group::class.java)
  }

val Fragment.iv_right_3: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_3, ImageView::class.java)
  }

/**
 * The unsuffixed iv_right_arrow is also available on Fragment, typed ImageView.
 */
val Fragment.iv_right_arrow: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_right_arrow, ImageView::class.java)
  }

/**
 * Through a Fragment, the time block container is typed LinearLayout, as in the other sections.
 */
val Fragment.ll_ir_warm_light_time: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ll_ir_warm_light_time, LinearLayout::class.java)
  }

val Fragment.tv_title_ir_warm_light_time: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title_ir_warm_light_time, TextView::class.java)
  }

val Fragment.tv_ir_warm_light_time: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_ir_warm_light_time, TextView::class.java)
  }

/**
 * group_ir_mode through a Fragment uses the same Group class and id as the Activity and private
 * getters.
 */
val Fragment.group_ir_mode: Group
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.group_ir_mode, Group::class.java)
  }

/**
 * The Fragment toolbar block uses the same ids and classes as the Activity toolbar block.
 */
val Fragment.public_appbar: AppBarLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
  }

val Fragment.public_toolbar: Toolbar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
  }

val Fragment.public_toolbar_back: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
  }

val Fragment.public_nav: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
  }

val Fragment.public_toolbar_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
  }

/**
 * This is the last getter in the file. Any new id added to the layout needs a private, an Activity
 * and a Fragment getter to be reachable the same way as the rest.
 */
val Fragment.public_toolbar_right: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.public_toolbar_right, TextView::class.java)
  }
