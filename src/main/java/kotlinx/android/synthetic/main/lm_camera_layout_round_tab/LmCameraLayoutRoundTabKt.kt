/*
 * Exposes the round-tab layout's container, left tab and right tab views on Activity and Fragment.
 * Each public getter casts its receiver to AndroidExtensionsBase and reads the private property of
 * the same name. That private property passes the receiver, the id and the expected class to
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_round_tab

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.layout_tab_container: LinearLayout
  get() = findViewByIdCached(this, R.id.layout_tab_container, LinearLayout::class.java)

private val AndroidExtensionsBase.tab_left: TextView
  get() = findViewByIdCached(this, R.id.tab_left, TextView::class.java)

private val AndroidExtensionsBase.tab_right: TextView
  get() = findViewByIdCached(this, R.id.tab_right, TextView::class.java)

/**
 * Throws ClassCastException if this Activity is not an AndroidExtensionsBase.
 */
public val Activity.layout_tab_container: LinearLayout
  get() = (this as AndroidExtensionsBase).layout_tab_container

public val Activity.tab_left: TextView
  get() = (this as AndroidExtensionsBase).tab_left

public val Activity.tab_right: TextView
  get() = (this as AndroidExtensionsBase).tab_right

public val Fragment.layout_tab_container: LinearLayout
  get() = (this as AndroidExtensionsBase).layout_tab_container

public val Fragment.tab_left: TextView
  get() = (this as AndroidExtensionsBase).tab_left

public val Fragment.tab_right: TextView
  get() = (this as AndroidExtensionsBase).tab_right
