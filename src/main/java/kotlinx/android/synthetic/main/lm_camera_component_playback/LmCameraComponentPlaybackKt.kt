/*
 * Maps five views of the playback layout, from layout_time_shift_container to tv_album_name, to
 * typed extension properties. The private getters work directly on an AndroidExtensionsBase. The
 * public Activity and Fragment getters first cast their receiver to that type, then call
 * findViewByIdCached with the receiver, the id and the class. A receiver that is not an
 * AndroidExtensionsBase makes the cast throw ClassCastException, so that precondition holds for
 * every public getter here.
 */
package kotlinx.android.synthetic.main.lm_camera_component_playback

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * No cast is needed because the receiver already has the required type; private visibility limits
 * it to this file.
 */
private val AndroidExtensionsBase.layout_time_shift_container: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_time_shift_container, FrameLayout::class.java)

private val AndroidExtensionsBase.ll_item_album: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_item_album, LinearLayout::class.java)

private val AndroidExtensionsBase.ll_item_sdcard_tip: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)

/**
 * This one is typed ImageView, unlike the LinearLayout items around it, so the class argument must
 * stay ImageView::class.java.
 */
private val AndroidExtensionsBase.ll_item_sdcard_tip_close: ImageView
    get() = findViewByIdCached(this, R.id.ll_item_sdcard_tip_close, ImageView::class.java)

private val AndroidExtensionsBase.tv_album_name: TextView
    get() = findViewByIdCached(this, R.id.tv_album_name, TextView::class.java)

/**
 * For an Activity receiver the cast must succeed before any lookup happens.
 */
public val Activity.layout_time_shift_container: FrameLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_time_shift_container,
        android.widget.FrameLayout::class.java)

public val Activity.ll_item_album: LinearLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_item_album,
        android.widget.LinearLayout::class.java)

public val Activity.ll_item_sdcard_tip: LinearLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_item_sdcard_tip,
        android.widget.LinearLayout::class.java)

/**
 * Returns the ImageView at R.id.ll_item_sdcard_tip_close, with the same cast rule as the other
 * Activity getters.
 */
public val Activity.ll_item_sdcard_tip_close: ImageView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_item_sdcard_tip_close,
        android.widget.ImageView::class.java)

public val Activity.tv_album_name: TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_album_name,
        android.widget.TextView::class.java)

/**
 * This is the Fragment counterpart of the Activity getter. Both share a name and id and are told
 * apart only by the static receiver type.
 */
public val Fragment.layout_time_shift_container: FrameLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_time_shift_container,
        android.widget.FrameLayout::class.java)

public val Fragment.ll_item_album: LinearLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_item_album,
        android.widget.LinearLayout::class.java)

public val Fragment.ll_item_sdcard_tip: LinearLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_item_sdcard_tip,
        android.widget.LinearLayout::class.java)

/**
 * The receiver must be an AndroidExtensionsBase, and the id must hold an ImageView.
 */
public val Fragment.ll_item_sdcard_tip_close: ImageView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_item_sdcard_tip_close,
        android.widget.ImageView::class.java)

/**
 * The Fragment getter for tv_album_name follows the same cast-then-lookup path as the rest.
 */
public val Fragment.tv_album_name: TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_album_name,
        android.widget.TextView::class.java)
