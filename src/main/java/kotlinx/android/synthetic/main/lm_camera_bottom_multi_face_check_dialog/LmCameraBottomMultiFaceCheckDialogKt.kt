/*
 * Exposes nine widgets of one dialog layout as extension properties on Activity and Fragment, plus
 * a private set of the same nine on AndroidExtensionsBase. Every getter hands an
 * AndroidExtensionsBase receiver, a resource id and the expected widget class to
 * findViewByIdCached. All lookups for a given object therefore go through that one helper and
 * whatever state it keeps. Nothing is stored in this file and no call order is required. Each
 * Activity or Fragment read depends on the receiver really being an AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_multi_face_check_dialog

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.AndroidExtensionsBase

/**
 * An accessor for the widgets in a layout.
 */
@get:JvmName(name = "getBtn_cancel")
private val AndroidExtensionsBase.btn_cancel: Button
  get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

/**
 * Same lookup as btn_cancel above, here for R.id.btn_confirm. These AndroidExtensionsBase getters
 * are private, so only code in this file can read them.
 */
@get:JvmName(name = "getBtn_confirm")
private val AndroidExtensionsBase.btn_confirm: Button
  get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

@get:JvmName(name = "getEmpty_layout")
private val AndroidExtensionsBase.empty_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java)

@get:JvmName(name = "getList")
private val AndroidExtensionsBase.list: RecyclerView
  get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

@get:JvmName(name = "getLl_toolbar_right")
private val AndroidExtensionsBase.ll_toolbar_right: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

@get:JvmName(name = "getM_toolbar")
private val AndroidExtensionsBase.m_toolbar: MaterialToolbar
  get() = findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

@get:JvmName(name = "getTop_layout")
private val AndroidExtensionsBase.top_layout: AppBarLayout
  get() = findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)

@get:JvmName(name = "getTv_empty_hit")
private val AndroidExtensionsBase.tv_empty_hit: TextView
  get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

@get:JvmName(name = "getTv_select_all")
private val AndroidExtensionsBase.tv_select_all: TextView
  get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * Inside run, this is the receiver cast to AndroidExtensionsBase, so the helper gets the same
 * Activity object under that type. An Activity that does not implement AndroidExtensionsBase makes
 * the cast throw ClassCastException on access instead of yielding null.
 */
@get:JvmName(name = "getBtn_cancel")
public val Activity.btn_cancel: Button
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.btn_cancel, Button::class.java) }

@get:JvmName(name = "getBtn_confirm")
public val Activity.btn_confirm: Button
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.btn_confirm, Button::class.java) }

@get:JvmName(name = "getEmpty_layout")
public val Activity.empty_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java) }

@get:JvmName(name = "getList")
public val Activity.list: RecyclerView
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.list, RecyclerView::class.java) }

@get:JvmName(name = "getLl_toolbar_right")
public val Activity.ll_toolbar_right: LinearLayout
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java) }

@get:JvmName(name = "getM_toolbar")
public val Activity.m_toolbar: MaterialToolbar
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java) }

@get:JvmName(name = "getTop_layout")
public val Activity.top_layout: AppBarLayout
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java) }

@get:JvmName(name = "getTv_empty_hit")
public val Activity.tv_empty_hit: TextView
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java) }

@get:JvmName(name = "getTv_select_all")
public val Activity.tv_select_all: TextView
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_select_all, TextView::class.java) }

/**
 * The Fragment getters mirror the Activity ones. This one shares the JVM name getBtn_cancel with
 * the Activity getter and the private AndroidExtensionsBase getter. The extension receiver
 * compiles to the first parameter, so Java sees three overloads, for example
 * getBtn_cancel(Fragment) and getBtn_cancel(Activity). A Fragment that is not an
 * AndroidExtensionsBase fails the cast the same way an Activity does.
 */
@get:JvmName(name = "getBtn_cancel")
public val Fragment.btn_cancel: Button
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.btn_cancel, Button::class.java) }

@get:JvmName(name = "getBtn_confirm")
public val Fragment.btn_confirm: Button
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.btn_confirm, Button::class.java) }

@get:JvmName(name = "getEmpty_layout")
public val Fragment.empty_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java) }

@get:JvmName(name = "getList")
public val Fragment.list: RecyclerView
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.list, RecyclerView::class.java) }

@get:JvmName(name = "getLl_toolbar_right")
public val Fragment.ll_toolbar_right: LinearLayout
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java) }

@get:JvmName(name = "getM_toolbar")
public val Fragment.m_toolbar: MaterialToolbar
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java) }

@get:JvmName(name = "getTop_layout")
public val Fragment.top_layout: AppBarLayout
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java) }

@get:JvmName(name = "getTv_empty_hit")
public val Fragment.tv_empty_hit: TextView
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java) }

/**
 * This is the last accessor, for R.id.tv_select_all. Adding a widget to this layout means adding a
 * private, an Activity and a Fragment getter with matching id, widget class and JvmName.
 */
@get:JvmName(name = "getTv_select_all")
public val Fragment.tv_select_all: TextView
  get() = (this as AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tv_select_all, TextView::class.java) }
