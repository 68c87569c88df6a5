/*
 * Gives Activity and Fragment code typed, nullable access to nine views of one layout by resource
 * id, without calling findViewById by hand. Each public getter casts its receiver to
 * AndroidExtensionsBase. It then passes that same object both as the call target and as the first
 * argument of findViewByIdCached, together with the R.id constant and the expected view class. The
 * private getters on AndroidExtensionsBase make the same call with no cast. Every getter is
 * inline, so its lookup is written into each call site rather than kept as one shared function.
 */
package kotlinx.android.synthetic.main.lm_camera_security_guard_event_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.hjq.shape.view.ShapeView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These getters are declared on AndroidExtensionsBase itself, so no cast is needed, and being
 * private they can be reached only from inside this file.
 */
private inline val AndroidExtensionsBase.group_sub_divider: Group?
    @JvmName("getGroup_sub_divider")
    get() = findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)

private inline val AndroidExtensionsBase.iv_icon: ImageView?
    @JvmName("getIv_icon")
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_right: ImageView?
    @JvmName("getIv_right")
    get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

private inline val AndroidExtensionsBase.pole_left: View?
    @JvmName("getPole_left")
    get() = findViewByIdCached(this, R.id.pole_left, View::class.java)

private inline val AndroidExtensionsBase.sub_divider: View?
    @JvmName("getSub_divider")
    get() = findViewByIdCached(this, R.id.sub_divider, View::class.java)

private inline val AndroidExtensionsBase.tv_right_desc: ShapeView?
    @JvmName("getTv_right_desc")
    get() = findViewByIdCached(this, R.id.tv_right_desc, ShapeView::class.java)

private inline val AndroidExtensionsBase.tv_sub_title: TextView?
    @JvmName("getTv_sub_title")
    get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sub_title_suffix: TextView?
    @JvmName("getTv_sub_title_suffix")
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title: TextView?
    @JvmName("getTv_title")
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * JvmName gives Java callers getGroup_sub_divider, the same name as the private getter. The two
 * stay distinct on the JVM because the receiver is passed as the first parameter and has a
 * different type.
 */
public inline val Activity.group_sub_divider: Group?
    @JvmName("getGroup_sub_divider")
    get() {
        // The cast throws ClassCastException if this Activity is not an AndroidExtensionsBase, so
        // every Activity that reads these properties must extend or implement it.
        val base = this as AndroidExtensionsBase
        // The class argument has to match the view type declared for this id in the layout. The
        // result is nullable, so callers must handle a missing view.
        return base.findViewByIdCached(base, R.id.group_sub_divider, Group::class.java)
    }

public inline val Activity.iv_icon: ImageView?
    @JvmName("getIv_icon")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
    }

public inline val Activity.iv_right: ImageView?
    @JvmName("getIv_right")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_right, ImageView::class.java)
    }

/**
 * pole_left and sub_divider are typed as plain View, so only View members are usable without a
 * further cast.
 */
public inline val Activity.pole_left: View?
    @JvmName("getPole_left")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pole_left, View::class.java)
    }

public inline val Activity.sub_divider: View?
    @JvmName("getSub_divider")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sub_divider, View::class.java)
    }

/**
 * tv_right_desc is looked up as ShapeView, a library view type, not as TextView like the other tv_
 * entries.
 */
public inline val Activity.tv_right_desc: ShapeView?
    @JvmName("getTv_right_desc")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_right_desc, ShapeView::class.java)
    }

public inline val Activity.tv_sub_title: TextView?
    @JvmName("getTv_sub_title")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title, TextView::class.java)
    }

public inline val Activity.tv_sub_title_suffix: TextView?
    @JvmName("getTv_sub_title_suffix")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_suffix, TextView::class.java)
    }

public inline val Activity.tv_title: TextView?
    @JvmName("getTv_title")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * Fragment getters use the same unchecked cast, so a Fragment that is not an AndroidExtensionsBase
 * fails at the first property read rather than at compile time.
 */
public inline val Fragment.group_sub_divider: Group?
    @JvmName("getGroup_sub_divider")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.group_sub_divider, Group::class.java)
    }

public inline val Fragment.iv_icon: ImageView?
    @JvmName("getIv_icon")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
    }

public inline val Fragment.iv_right: ImageView?
    @JvmName("getIv_right")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_right, ImageView::class.java)
    }

public inline val Fragment.pole_left: View?
    @JvmName("getPole_left")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pole_left, View::class.java)
    }

public inline val Fragment.sub_divider: View?
    @JvmName("getSub_divider")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sub_divider, View::class.java)
    }

public inline val Fragment.tv_right_desc: ShapeView?
    @JvmName("getTv_right_desc")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_right_desc, ShapeView::class.java)
    }

public inline val Fragment.tv_sub_title: TextView?
    @JvmName("getTv_sub_title")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title, TextView::class.java)
    }

public inline val Fragment.tv_sub_title_suffix: TextView?
    @JvmName("getTv_sub_title_suffix")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_sub_title_suffix, TextView::class.java)
    }

/**
 * Each id here appears once per receiver type: AndroidExtensionsBase, Activity and Fragment.
 * Adding a view to this set means adding a getter to each group to keep them aligned.
 */
public inline val Fragment.tv_title: TextView?
    @JvmName("getTv_title")
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }
