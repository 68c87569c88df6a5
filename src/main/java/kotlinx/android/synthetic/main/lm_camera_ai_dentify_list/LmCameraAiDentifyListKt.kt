/*
 * Gives typed access to eight views of an inflated layout through three receiver kinds: private
 * getters on AndroidExtensionsBase, and public getters on Activity and Fragment that first cast
 * the receiver to AndroidExtensionsBase. Every getter ends in the same findViewByIdCached call
 * with the receiver, an id and the expected class, so the three groups differ only in how they
 * obtain the AndroidExtensionsBase. Activity and Fragment classes that read these properties must
 * implement AndroidExtensionsBase, or the cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_ai_dentify_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private getters need no cast because the receiver type already provides findViewByIdCached.
 */
private val AndroidExtensionsBase.clLocaIdentify: ConstraintLayout
      get() = findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

private val AndroidExtensionsBase.clNotice: ConstraintLayout
      get() = findViewByIdCached(this, R.id.clNotice, ConstraintLayout::class.java)

private val AndroidExtensionsBase.icLock: ImageView
      get() = findViewByIdCached(this, R.id.icLock, ImageView::class.java)

/**
 * Typed as android.widget.Switch, so callers read and set its checked state through that class's
 * API.
 */
private val AndroidExtensionsBase.switchAI: Switch
      get() = findViewByIdCached(this, R.id.switchAI, Switch::class.java)

private val AndroidExtensionsBase.tvLab: TextView
      get() = findViewByIdCached(this, R.id.tvLab, TextView::class.java)

private val AndroidExtensionsBase.tvLabNotice: TextView
      get() = findViewByIdCached(this, R.id.tvLabNotice, TextView::class.java)

private val AndroidExtensionsBase.tvTitle: TextView
      get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * This view is typed as plain View, so only View members are available to callers without a cast.
 */
private val AndroidExtensionsBase.view: View
      get() = findViewByIdCached(this, R.id.view, View::class.java)

/**
 * Activity getters repeat the private getters' call after the cast, and the cast runs again on
 * every read because nothing is stored.
 */
public val Activity.clLocaIdentify: ConstraintLayout
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

public val Activity.clNotice: ConstraintLayout
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clNotice, ConstraintLayout::class.java)

public val Activity.icLock: ImageView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.icLock, ImageView::class.java)

public val Activity.switchAI: Switch
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switchAI, Switch::class.java)

public val Activity.tvLab: TextView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLab, TextView::class.java)

public val Activity.tvLabNotice: TextView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLabNotice, TextView::class.java)

public val Activity.tvTitle: TextView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

public val Activity.view: View
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view, View::class.java)

/**
 * Fragment getters cast the Fragment itself, not its hosting activity, so the fragment class must
 * implement AndroidExtensionsBase.
 */
public val Fragment.clLocaIdentify: ConstraintLayout
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

public val Fragment.clNotice: ConstraintLayout
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clNotice, ConstraintLayout::class.java)

public val Fragment.icLock: ImageView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.icLock, ImageView::class.java)

public val Fragment.switchAI: Switch
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switchAI, Switch::class.java)

public val Fragment.tvLab: TextView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLab, TextView::class.java)

public val Fragment.tvLabNotice: TextView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLabNotice, TextView::class.java)

public val Fragment.tvTitle: TextView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The last getter follows the same cast-then-lookup path, and its View type leaves any narrowing
 * to the caller.
 */
public val Fragment.view: View
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view, View::class.java)
