/*
 * Provides six typed views of the volume cell layout on Activity and Fragment. Public getters only
 * cast the receiver to AndroidExtensionsBase, which makes Kotlin pick the private extension of the
 * same name. That extension passes the receiver, the id and the expected class to
 * findViewByIdCached. Both receiver kinds take the same route, so a Fragment must implement
 * AndroidExtensionsBase just as an Activity must.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_volume_cell

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.seekbar.CommonSeekBar
import com.drabevan.module.camera.R

/**
 * Typed as plain View, so callers get no subclass methods unless they cast the result themselves.
 */
private val AndroidExtensionsBase.iv_indic: View
  get() = findViewByIdCached(this, R.id.iv_indic, View::class.java)

private val AndroidExtensionsBase.seek_bar: CommonSeekBar
  get() = findViewByIdCached(this, R.id.seek_bar, CommonSeekBar::class.java)

private val AndroidExtensionsBase.tv_left: TextView
  get() = findViewByIdCached(this, R.id.tv_left, TextView::class.java)

private val AndroidExtensionsBase.tv_right: TextView
  get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)

private val AndroidExtensionsBase.view_line_bottom: View
  get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val AndroidExtensionsBase.view_line_top: View
  get() = findViewByIdCached(this, R.id.view_line_top, View::class.java)

public val Activity.iv_indic: View
  get() = (this as AndroidExtensionsBase).iv_indic

public val Activity.seek_bar: CommonSeekBar
  get() = (this as AndroidExtensionsBase).seek_bar

public val Activity.tv_left: TextView
  get() = (this as AndroidExtensionsBase).tv_left

public val Activity.tv_right: TextView
  get() = (this as AndroidExtensionsBase).tv_right

public val Activity.view_line_bottom: View
  get() = (this as AndroidExtensionsBase).view_line_bottom

public val Activity.view_line_top: View
  get() = (this as AndroidExtensionsBase).view_line_top

/**
 * A Fragment that does not implement AndroidExtensionsBase throws ClassCastException on the first
 * read of any of these properties.
 */
public val Fragment.iv_indic: View
  get() = (this as AndroidExtensionsBase).iv_indic

public val Fragment.seek_bar: CommonSeekBar
  get() = (this as AndroidExtensionsBase).seek_bar

public val Fragment.tv_left: TextView
  get() = (this as AndroidExtensionsBase).tv_left

public val Fragment.tv_right: TextView
  get() = (this as AndroidExtensionsBase).tv_right

public val Fragment.view_line_bottom: View
  get() = (this as AndroidExtensionsBase).view_line_bottom

public val Fragment.view_line_top: View
  get() = (this as AndroidExtensionsBase).view_line_top
