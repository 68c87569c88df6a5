/*
 * Exposes the same eleven dialog_guide widgets as typed properties on an Activity or a Fragment
 * host, and privately on AndroidExtensionsBase. Every getter resolves through findViewByIdCached
 * on an AndroidExtensionsBase, passing that same object as the first argument, along with an id
 * named like the property and the widget class. The public Activity and Fragment forms first cast
 * the host with as, so the host must implement AndroidExtensionsBase, or each read throws
 * ClassCastException. Because the getters are inline, each read runs the cast and the call again
 * at the call site, and the properties keep nothing themselves.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_dialog_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * This form is private to this file, so code elsewhere can't reach the AndroidExtensionsBase
 * forms. The implicit receiver supplies findViewByIdCached, and this is passed as its first
 * argument.
 */
private inline val AndroidExtensionsBase.iv_gateway_new1: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_gateway_new1, ImageView::class.java);
    }

private inline val AndroidExtensionsBase.iv_gateway_new2: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_gateway_new2, ImageView::class.java);
    }

private inline val AndroidExtensionsBase.iv_gateway_old: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_gateway_old, ImageView::class.java);
    }

private inline val AndroidExtensionsBase.iv_gateway_old2: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_gateway_old2, ImageView::class.java);
    }

private inline val AndroidExtensionsBase.space_between_btn: Space
    get() {
        return findViewByIdCached(this, R.id.space_between_btn, Space::class.java);
    }

private inline val AndroidExtensionsBase.tv_cancel: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_cancel, TextView::class.java);
    }

private inline val AndroidExtensionsBase.tv_confirm: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_confirm, TextView::class.java);
    }

private inline val AndroidExtensionsBase.tv_title: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_title, TextView::class.java);
    }

private inline val AndroidExtensionsBase.tv_title_get_data: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_title_get_data, TextView::class.java);
    }

private inline val AndroidExtensionsBase.tv_title_recover_new_gateway: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_title_recover_new_gateway, TextView::class.java);
    }

private inline val AndroidExtensionsBase.tv_title_recover_old_gateway: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_title_recover_old_gateway, TextView::class.java);
    }

/**
 * This is the Activity form. The same names are declared for Fragment below, and Kotlin picks an
 * overload by the static receiver type, so the two sets don't clash.
 */
public inline val Activity.iv_gateway_new1: ImageView
    get() {
        // The as cast is checked at run time. An Activity that does not implement
        // AndroidExtensionsBase fails here with ClassCastException before any lookup.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_gateway_new1, ImageView::class.java);
    }

public inline val Activity.iv_gateway_new2: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_gateway_new2, ImageView::class.java);
    }

public inline val Activity.iv_gateway_old: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_gateway_old, ImageView::class.java);
    }

public inline val Activity.iv_gateway_old2: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_gateway_old2, ImageView::class.java);
    }

/**
 * Declared as Space to match the class argument. When editing, keep the declared type and the
 * class argument the same, since the class argument is what the lookup is asked to return.
 */
public inline val Activity.space_between_btn: Space
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.space_between_btn, Space::class.java);
    }

public inline val Activity.tv_cancel: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java);
    }

public inline val Activity.tv_confirm: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java);
    }

public inline val Activity.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java);
    }

public inline val Activity.tv_title_get_data: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_get_data, TextView::class.java);
    }

public inline val Activity.tv_title_recover_new_gateway: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_recover_new_gateway, TextView::class.java);
    }

public inline val Activity.tv_title_recover_old_gateway: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_recover_old_gateway, TextView::class.java);
    }

/**
 * This is the Fragment form, with the same cast rule. The Fragment subclass itself must implement
 * AndroidExtensionsBase, because the cast is applied to the Fragment, not to its Activity or its
 * view.
 */
public inline val Fragment.iv_gateway_new1: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_gateway_new1, ImageView::class.java);
    }

public inline val Fragment.iv_gateway_new2: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_gateway_new2, ImageView::class.java);
    }

public inline val Fragment.iv_gateway_old: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_gateway_old, ImageView::class.java);
    }

public inline val Fragment.iv_gateway_old2: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_gateway_old2, ImageView::class.java);
    }

public inline val Fragment.space_between_btn: Space
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.space_between_btn, Space::class.java);
    }

public inline val Fragment.tv_cancel: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java);
    }

public inline val Fragment.tv_confirm: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java);
    }

public inline val Fragment.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java);
    }

public inline val Fragment.tv_title_get_data: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_get_data, TextView::class.java);
    }

public inline val Fragment.tv_title_recover_new_gateway: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_recover_new_gateway, TextView::class.java);
    }

/**
 * This is the last of the eleven Fragment properties. The private, Activity, Fragment and
 * view-package sets all list the same eleven ids, so a widget added to the layout needs a property
 * in each set to keep them aligned.
 */
public inline val Fragment.tv_title_recover_old_gateway: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_recover_old_gateway, TextView::class.java);
    }
