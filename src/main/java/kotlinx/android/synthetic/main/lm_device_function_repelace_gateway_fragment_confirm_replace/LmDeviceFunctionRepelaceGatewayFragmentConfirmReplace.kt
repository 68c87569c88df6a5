/*
 * Gives Activity and Fragment the same set of widget properties for the confirm-replace gateway
 * layout by casting the receiver to AndroidExtensionsBase and reading a private property of the
 * same name. Those private properties pass the layout id and widget class to findViewByIdCached
 * with the host itself as the first argument. A lookup therefore runs public getter, then cast,
 * then private getter, then findViewByIdCached. The cast is unchecked, so reading any of these on
 * an Activity or Fragment that does not implement AndroidExtensionsBase throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_device_function_repelace_gateway_fragment_confirm_replace

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.bar.TitleBar
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

public val Activity.iv_gateway_new1: ImageView
  get() = (this as AndroidExtensionsBase).iv_gateway_new1

public val Activity.iv_gateway_new2: ImageView
  get() = (this as AndroidExtensionsBase).iv_gateway_new2

public val Activity.iv_gateway_old: ImageView
  get() = (this as AndroidExtensionsBase).iv_gateway_old

public val Activity.iv_gateway_old2: ImageView
  get() = (this as AndroidExtensionsBase).iv_gateway_old2

/**
 * space_between_btn is typed as android.widget.Space, so the layout must declare a Space with this
 * id or the requested class will not match.
 */
public val Activity.space_between_btn: Space
  get() = (this as AndroidExtensionsBase).space_between_btn

public val Activity.title_bar: TitleBar
  get() = (this as AndroidExtensionsBase).title_bar

public val Activity.tv_cancel: TextView
  get() = (this as AndroidExtensionsBase).tv_cancel

public val Activity.tv_confirm: TextView
  get() = (this as AndroidExtensionsBase).tv_confirm

public val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

public val Activity.tv_title_get_data: TextView
  get() = (this as AndroidExtensionsBase).tv_title_get_data

public val Activity.tv_title_recover_new_gateway: TextView
  get() = (this as AndroidExtensionsBase).tv_title_recover_new_gateway

public val Activity.tv_title_recover_old_gateway: TextView
  get() = (this as AndroidExtensionsBase).tv_title_recover_old_gateway

/**
 * The Fragment getters repeat the Activity set id for id; because both route through the same
 * private properties, a new widget needs a public getter for each host type plus one private
 * getter.
 */
public val Fragment.iv_gateway_new1: ImageView
  get() = (this as AndroidExtensionsBase).iv_gateway_new1

public val Fragment.iv_gateway_new2: ImageView
  get() = (this as AndroidExtensionsBase).iv_gateway_new2

public val Fragment.iv_gateway_old: ImageView
  get() = (this as AndroidExtensionsBase).iv_gateway_old

public val Fragment.iv_gateway_old2: ImageView
  get() = (this as AndroidExtensionsBase).iv_gateway_old2

public val Fragment.space_between_btn: Space
  get() = (this as AndroidExtensionsBase).space_between_btn

public val Fragment.title_bar: TitleBar
  get() = (this as AndroidExtensionsBase).title_bar

public val Fragment.tv_cancel: TextView
  get() = (this as AndroidExtensionsBase).tv_cancel

public val Fragment.tv_confirm: TextView
  get() = (this as AndroidExtensionsBase).tv_confirm

public val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

public val Fragment.tv_title_get_data: TextView
  get() = (this as AndroidExtensionsBase).tv_title_get_data

public val Fragment.tv_title_recover_new_gateway: TextView
  get() = (this as AndroidExtensionsBase).tv_title_recover_new_gateway

public val Fragment.tv_title_recover_old_gateway: TextView
  get() = (this as AndroidExtensionsBase).tv_title_recover_old_gateway

/**
 * Inside the public getters the receiver has just been cast to AndroidExtensionsBase, so these
 * private extensions are the ones resolved there, and they are not visible outside this file.
 */
private val AndroidExtensionsBase.iv_gateway_new1: ImageView
  get() = findViewByIdCached(this, R.id.iv_gateway_new1, ImageView::class.java)

private val AndroidExtensionsBase.iv_gateway_new2: ImageView
  get() = findViewByIdCached(this, R.id.iv_gateway_new2, ImageView::class.java)

private val AndroidExtensionsBase.iv_gateway_old: ImageView
  get() = findViewByIdCached(this, R.id.iv_gateway_old, ImageView::class.java)

private val AndroidExtensionsBase.iv_gateway_old2: ImageView
  get() = findViewByIdCached(this, R.id.iv_gateway_old2, ImageView::class.java)

private val AndroidExtensionsBase.space_between_btn: Space
  get() = findViewByIdCached(this, R.id.space_between_btn, Space::class.java)

private val AndroidExtensionsBase.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val AndroidExtensionsBase.tv_cancel: TextView
  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.tv_confirm: TextView
  get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val AndroidExtensionsBase.tv_title_get_data: TextView
  get() = findViewByIdCached(this, R.id.tv_title_get_data, TextView::class.java)

private val AndroidExtensionsBase.tv_title_recover_new_gateway: TextView
  get() = findViewByIdCached(this, R.id.tv_title_recover_new_gateway, TextView::class.java)

/**
 * Like every private getter above, this one gives findViewByIdCached the host itself, and whatever
 * that function keeps for later reads belongs to that host.
 */
private val AndroidExtensionsBase.tv_title_recover_old_gateway: TextView
  get() = findViewByIdCached(this, R.id.tv_title_recover_old_gateway, TextView::class.java)
