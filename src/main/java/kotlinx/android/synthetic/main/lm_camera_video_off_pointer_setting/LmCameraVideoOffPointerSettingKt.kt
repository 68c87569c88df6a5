/*
 * Exposes the views of one camera-module layout as extension properties on Activity and Fragment,
 * each resolved by resource id through findViewByIdCached on AndroidExtensionsBase. Every public
 * getter casts its receiver to AndroidExtensionsBase. It then calls findViewByIdCached on that
 * object, passing the same object again as the first argument, plus an R.id constant and the Class
 * of the property's declared type. There are twenty-eight ids: six named with a public_ prefix,
 * eleven ending in _custom, and eleven ending in _set_pointer with the same base names. Each id
 * gets an Activity, a private AndroidExtensionsBase and a Fragment accessor. Nothing is stored
 * here, so every read makes a new call.
 */
@file:JvmName("LmCameraVideoOffPointerSettingKt")

package kotlinx.android.synthetic.main.lm_camera_video_off_pointer_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

// View accessors for this layout; Activity and Fragment receivers are expected to implement AndroidExtensionsBase.

public val Activity.tv_right_desc_custom: TextView
    get() {
        // The cast is checked only at runtime. An Activity that does not implement
        // AndroidExtensionsBase makes this getter throw ClassCastException before any lookup
        // happens, so that interface is a precondition for every Activity accessor in this file.
        val base = this as AndroidExtensionsBase
        // The receiver is passed twice, once as the call target and once as the first argument.
        // The Class argument is kept equal to the property type, TextView here, because the result
        // is returned as that type.
        return base.findViewByIdCached(base, R.id.tv_right_desc_custom, TextView::class.java)
    }

/**
 * Private counterpart for code in this file that already holds an AndroidExtensionsBase. It needs
 * no cast, so it cannot fail the way the public getters can; it calls findViewByIdCached on itself
 * and passes itself as the first argument.
 */
private val AndroidExtensionsBase.tv_right_desc_custom: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_custom,
            TextView::class.java)

/**
 * Same lookup as the Activity version. It is the Fragment object itself that is cast and passed
 * on, not its host Activity, so the Fragment class must implement AndroidExtensionsBase.
 */
public val Fragment.tv_right_desc_custom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_right_desc_custom, TextView::class.java)
    }

/**
 * Each property name here equals the R.id field it reads. Renaming an id in the layout therefore
 * means renaming all three accessors that use it.
 */
public val Activity.tv_sub_title_custom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_custom, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_sub_title_custom: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_custom, TextView::class.java)

public val Fragment.tv_sub_title_custom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_custom, TextView::class.java)
    }

/**
 * Typed as plain View, so callers get only View members such as visibility and layout params.
 * Passing View::class.java keeps the requested class in line with that type.
 */
public val Activity.sub_divider_custom: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sub_divider_custom, View::class.java)
    }

private val AndroidExtensionsBase.sub_divider_custom: View
    get() = findViewByIdCached(this, R.id.sub_divider_custom, View::class.java)

public val Fragment.sub_divider_custom: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sub_divider_custom, View::class.java)
    }

/**
 * Returns a ConstraintLayout Group, a helper whose visibility is applied to the views it
 * references in the layout. Changing the Group's visibility changes all of those views together.
 */
public val Activity.group_sub_divider_custom: Group
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.group_sub_divider_custom, Group::class.java)
    }

private val AndroidExtensionsBase.group_sub_divider_custom: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_custom, Group::class.java)

public val Fragment.group_sub_divider_custom: Group
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.group_sub_divider_custom, Group::class.java)
    }

/**
 * The suffix text is looked up through its own id, separate from tv_sub_title_custom. Reading both
 * costs two findViewByIdCached calls.
 */
public val Activity.tv_sub_title_suffix_custom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_custom, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_sub_title_suffix_custom: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

public val Fragment.tv_sub_title_suffix_custom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_custom, TextView::class.java)
    }

/**
 * R.id values are plain Int constants, so the compiler cannot check an id against the view type.
 * Only the Class argument and the declared ImageView type tie them together.
 */
public val Activity.iv_divide_line_custom: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_divide_line_custom, ImageView::class.java)
    }

private val AndroidExtensionsBase.iv_divide_line_custom: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_custom, ImageView::class.java)

public val Fragment.iv_divide_line_custom: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_divide_line_custom, ImageView::class.java)
    }

/**
 * Like sub_divider_custom, this is exposed as a bare View rather than a more specific widget type.
 */
public val Activity.pole_left_custom: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pole_left_custom, View::class.java)
    }

private val AndroidExtensionsBase.pole_left_custom: View
    get() = findViewByIdCached(this, R.id.pole_left_custom, View::class.java)

public val Fragment.pole_left_custom: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pole_left_custom, View::class.java)
    }

/**
 * Title text of the _custom set. Its _set_pointer twin is tv_title_set_pointer; nothing here links
 * the two, so setting one leaves the other as it was.
 */
public val Activity.tv_title_custom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_custom, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_title_custom: TextView
    get() = findViewByIdCached(this, R.id.tv_title_custom, TextView::class.java)

public val Fragment.tv_title_custom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_custom, TextView::class.java)
    }

/**
 * Typed as ConstraintLayout, so callers can use ConstraintLayout members without casting the
 * result again.
 */
public val Activity.constraintLayout_custom: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.constraintLayout_custom, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.constraintLayout_custom: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

public val Fragment.constraintLayout_custom: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.constraintLayout_custom, ConstraintLayout::class.java)
    }

/**
 * First of the six public_ accessors, which have no _custom or _set_pointer suffix. The
 * AppBarLayout type comes from the Material components library imported above.
 */
public val Activity.public_appbar: AppBarLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
    }

private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Fragment.public_appbar: AppBarLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
    }

/**
 * This is the androidx.appcompat Toolbar imported above, not android.widget.Toolbar. The Class
 * argument must name that same class to match the declared return type.
 */
public val Activity.public_toolbar: Toolbar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
    }

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.public_toolbar: Toolbar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
    }

/**
 * Like every accessor here, each read repeats the cast and the findViewByIdCached call rather than
 * keeping the result in a field in this file.
 */
public val Activity.public_nav: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
    }

private val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Fragment.public_nav: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
    }

/**
 * Typed as FrameLayout, so callers receive a container view rather than a leaf view such as an
 * ImageView or TextView.
 */
public val Activity.public_toolbar_back: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Fragment.public_toolbar_back: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
    }

/**
 * Typed as TextView, so callers can set the text without a cast.
 */
public val Activity.public_toolbar_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
    }

private val AndroidExtensionsBase.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

public val Fragment.public_toolbar_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
    }

/**
 * public_toolbar_right is a TextView, not an ImageView, so text setters apply to it directly.
 */
public val Activity.public_toolbar_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_right, TextView::class.java)
    }

private val AndroidExtensionsBase.public_toolbar_right: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

public val Fragment.public_toolbar_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_right, TextView::class.java)
    }

/**
 * First of the _set_pointer accessors. They repeat the eleven _custom base names one for one, so
 * code that handles both sets can choose an accessor by its suffix.
 */
public val Activity.tv_right_desc_set_pointer: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_right_desc_set_pointer, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_right_desc_set_pointer: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

public val Fragment.tv_right_desc_set_pointer: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_right_desc_set_pointer, TextView::class.java)
    }

/**
 * Follows the same pattern as tv_sub_title_custom, but uses the _set_pointer id.
 */
public val Activity.tv_sub_title_set_pointer: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_set_pointer, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_sub_title_set_pointer: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

public val Fragment.tv_sub_title_set_pointer: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_set_pointer, TextView::class.java)
    }

/**
 * A bare View, mirroring sub_divider_custom for the _set_pointer set.
 */
public val Activity.sub_divider_set_pointer: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sub_divider_set_pointer, View::class.java)
    }

private val AndroidExtensionsBase.sub_divider_set_pointer: View
    get() = findViewByIdCached(this, R.id.sub_divider_set_pointer, View::class.java)

public val Fragment.sub_divider_set_pointer: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sub_divider_set_pointer, View::class.java)
    }

/**
 * A Group with its own id, separate from group_sub_divider_custom. Its visibility covers the views
 * it references in the layout, not those of the _custom Group.
 */
public val Activity.group_sub_divider_set_pointer: Group
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.group_sub_divider_set_pointer, Group::class.java)
    }

private val AndroidExtensionsBase.group_sub_divider_set_pointer: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_set_pointer, Group::class.java)

public val Fragment.group_sub_divider_set_pointer: Group
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.group_sub_divider_set_pointer, Group::class.java)
    }

/**
 * Reads the suffix id for the _set_pointer sub title, separately from tv_sub_title_set_pointer.
 */
public val Activity.tv_sub_title_suffix_set_pointer: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_sub_title_suffix_set_pointer: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

public val Fragment.tv_sub_title_suffix_set_pointer: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)
    }

/**
 * ImageView typed, matching iv_divide_line_custom in the other set.
 */
public val Activity.iv_divide_line_set_pointer: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_divide_line_set_pointer, ImageView::class.java)
    }

private val AndroidExtensionsBase.iv_divide_line_set_pointer: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

public val Fragment.iv_divide_line_set_pointer: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_divide_line_set_pointer, ImageView::class.java)
    }

/**
 * A bare View, like its _custom counterpart pole_left_custom.
 */
public val Activity.pole_left_set_pointer: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pole_left_set_pointer, View::class.java)
    }

private val AndroidExtensionsBase.pole_left_set_pointer: View
    get() = findViewByIdCached(this, R.id.pole_left_set_pointer, View::class.java)

public val Fragment.pole_left_set_pointer: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pole_left_set_pointer, View::class.java)
    }

/**
 * Belongs to the _custom set even though it comes after the _set_pointer accessors. Order in this
 * file has no effect, because each property stands on its own.
 */
public val Activity.iv_icon_custom: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon_custom, ImageView::class.java)
    }

private val AndroidExtensionsBase.iv_icon_custom: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_custom, ImageView::class.java)

public val Fragment.iv_icon_custom: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon_custom, ImageView::class.java)
    }

/**
 * ImageView accessor of the _custom set, reached through the same receiver cast.
 */
public val Activity.iv_right_custom: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_right_custom, ImageView::class.java)
    }

private val AndroidExtensionsBase.iv_right_custom: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)

public val Fragment.iv_right_custom: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_right_custom, ImageView::class.java)
    }

/**
 * ImageView for the _set_pointer set, matching iv_icon_custom.
 */
public val Activity.iv_icon_set_pointer: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon_set_pointer, ImageView::class.java)
    }

private val AndroidExtensionsBase.iv_icon_set_pointer: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_set_pointer, ImageView::class.java)

public val Fragment.iv_icon_set_pointer: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon_set_pointer, ImageView::class.java)
    }

/**
 * Mirrors iv_right_custom, but for the _set_pointer id.
 */
public val Activity.iv_right_set_pointer: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_right_set_pointer, ImageView::class.java)
    }

private val AndroidExtensionsBase.iv_right_set_pointer: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_set_pointer, ImageView::class.java)

public val Fragment.iv_right_set_pointer: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_right_set_pointer, ImageView::class.java)
    }

/**
 * Title text of the _set_pointer set; tv_title_custom is its twin.
 */
public val Activity.tv_title_set_pointer: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_set_pointer, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_title_set_pointer: TextView
    get() = findViewByIdCached(this, R.id.tv_title_set_pointer, TextView::class.java)

public val Fragment.tv_title_set_pointer: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_set_pointer, TextView::class.java)
    }

/**
 * Last id in the file. Like constraintLayout_custom, it is typed as ConstraintLayout so
 * layout-specific members are reachable directly.
 */
public val Activity.constraintLayout_set_pointer: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.constraintLayout_set_pointer: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * Fragment receiver. If the Fragment does not implement AndroidExtensionsBase, the cast throws
 * before findViewByIdCached is reached.
 */
public val Fragment.constraintLayout_set_pointer: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)
    }
