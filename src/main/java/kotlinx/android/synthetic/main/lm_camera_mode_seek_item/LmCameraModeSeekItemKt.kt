/*
 * Exposes the seek item's seek bar, progress text and title as properties on Activity and
 * Fragment. Each public getter casts its receiver to AndroidExtensionsBase and reads a private
 * inline property. That property asks findViewByIdCached for the view by its R.id and expected
 * class.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_seek_item

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar
import com.drabevan.module.camera.R

/**
 * Being private and inline, its body is copied into each public getter below, and it cannot be
 * reached from outside this file.
 */
private inline val AndroidExtensionsBase.seek_bar: LmCameraCustomSeekBar
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.seek_bar,
      LmCameraCustomSeekBar::class.java)

private inline val AndroidExtensionsBase.tv_progress: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_progress, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, TextView::class.java)

/**
 * The as-cast throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, and no other lookup is tried.
 */
public val Activity.seek_bar: LmCameraCustomSeekBar
  get() = (this as AndroidExtensionsBase).seek_bar

public val Activity.tv_progress: TextView
  get() = (this as AndroidExtensionsBase).tv_progress

public val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

public val Fragment.seek_bar: LmCameraCustomSeekBar
  get() = (this as AndroidExtensionsBase).seek_bar

public val Fragment.tv_progress: TextView
  get() = (this as AndroidExtensionsBase).tv_progress

public val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title
