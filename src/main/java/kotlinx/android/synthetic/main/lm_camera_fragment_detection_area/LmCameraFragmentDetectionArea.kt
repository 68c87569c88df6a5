/*
 * Gives typed access, by resource id, to the views of one detection-area screen layout, with one
 * property per view repeated for three receivers. The first group extends AndroidExtensionsBase
 * and is private to this file. The Activity and Fragment groups are public and cast their receiver
 * to AndroidExtensionsBase before making the same findViewByIdCached call. Every getter passes the
 * receiver, an R.id constant and a Java class that matches its declared non-null type. All three
 * groups list the same fifteen ids in the same order, so adding a view means adding it to each
 * group.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_detection_area

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView

/**
 * Because this extension is private, only code in this file can call it. Here the receiver is both
 * the object the lookup runs on and its first argument.
 */
private val AndroidExtensionsBase.tv_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

private val AndroidExtensionsBase.ll_privacy_area_calculate: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_privacy_area_calculate, LinearLayout::class.java)

private val AndroidExtensionsBase.card_view: AqaraCameraCardView
    get() = findViewByIdCached(this, R.id.card_view, AqaraCameraCardView::class.java)

private val AndroidExtensionsBase.select_grid_color_view: CardView
    get() = findViewByIdCached(this, R.id.select_grid_color_view, CardView::class.java)

private val AndroidExtensionsBase.tv_privacy_area_instructions: TextView
    get() = findViewByIdCached(this, R.id.tv_privacy_area_instructions, TextView::class.java)

private val AndroidExtensionsBase.gesture_area_container: RelativeLayout
    get() = findViewByIdCached(this, R.id.gesture_area_container, RelativeLayout::class.java)

/**
 * Each getter in the document pairs its declared type with the class argument it passes, as here
 * with LmCameraDetectionAreaSelectionView. Changing one without the other breaks that pairing.
 */
private val AndroidExtensionsBase.gesture_area_view: LmCameraDetectionAreaSelectionView
    get() = findViewByIdCached(this, R.id.gesture_area_view, LmCameraDetectionAreaSelectionView::class.java)

private val AndroidExtensionsBase.ll_note: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_note, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_note: TextView
    get() = findViewByIdCached(this, R.id.tv_note, TextView::class.java)

/**
 * The Activity and Fragment getters below do not call these private ones. Changing an id or type
 * here therefore needs the matching change in both public groups as well.
 */
private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private val AndroidExtensionsBase.public_toolbar_right: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The explicit cast lets any Activity compile as a receiver. At run time, however, `as` throws
 * ClassCastException unless the Activity also implements AndroidExtensionsBase, so only such
 * activities can read these properties.
 */
public val Activity.tv_tip: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public val Activity.ll_privacy_area_calculate: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_privacy_area_calculate, LinearLayout::class.java)

/**
 * The same object plays two roles here: cast to AndroidExtensionsBase, it selects
 * findViewByIdCached, and as an Activity, it is passed as that method's first argument.
 */
public val Activity.card_view: AqaraCameraCardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.card_view, AqaraCameraCardView::class.java)

public val Activity.select_grid_color_view: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.select_grid_color_view, CardView::class.java)

public val Activity.tv_privacy_area_instructions: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_privacy_area_instructions, TextView::class.java)

public val Activity.gesture_area_container: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gesture_area_container, RelativeLayout::class.java)

public val Activity.gesture_area_view: LmCameraDetectionAreaSelectionView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gesture_area_view, LmCameraDetectionAreaSelectionView::class.java)

public val Activity.ll_note: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_note, LinearLayout::class.java)

public val Activity.tv_note: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_note, TextView::class.java)

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

public val Activity.public_toolbar_right: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

public val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * Toolbar is the androidx.appcompat class from the imports, not android.widget.Toolbar. Both the
 * return type and the class argument name the AppCompat one.
 */
public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The Fragment receiver is androidx.fragment.app.Fragment and follows the Activity pattern. It
 * must also implement AndroidExtensionsBase or the cast throws ClassCastException, and the
 * Fragment itself is the first argument to the lookup.
 */
public val Fragment.tv_tip: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public val Fragment.ll_privacy_area_calculate: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_privacy_area_calculate, LinearLayout::class.java)

public val Fragment.card_view: AqaraCameraCardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.card_view, AqaraCameraCardView::class.java)

public val Fragment.select_grid_color_view: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.select_grid_color_view, CardView::class.java)

public val Fragment.tv_privacy_area_instructions: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_privacy_area_instructions, TextView::class.java)

public val Fragment.gesture_area_container: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gesture_area_container, RelativeLayout::class.java)

/**
 * Typed as LmCameraDetectionAreaSelectionView, so callers reach that view's own members without a
 * cast of their own.
 */
public val Fragment.gesture_area_view: LmCameraDetectionAreaSelectionView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gesture_area_view, LmCameraDetectionAreaSelectionView::class.java)

public val Fragment.ll_note: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_note, LinearLayout::class.java)

public val Fragment.tv_note: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_note, TextView::class.java)

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

public val Fragment.public_toolbar_right: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

public val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * Extension properties cannot hold a backing field, so every read of any getter here goes through
 * findViewByIdCached again. Whatever reuse of earlier lookups happens is up to that method, not
 * this file.
 */
public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
