/*
 * Exposes the tv_storage_duration_reminder TextView to Fragments and Activities. Each public
 * getter casts its receiver to AndroidExtensionsBase and forwards to one private inline getter,
 * which looks the view up by its R.id through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_storage_duration_reminder

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.tv_storage_duration_reminder: TextView
  get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

public val Fragment.tv_storage_duration_reminder: TextView
  get() = (this as AndroidExtensionsBase).tv_storage_duration_reminder

public val Activity.tv_storage_duration_reminder: TextView
  get() = (this as AndroidExtensionsBase).tv_storage_duration_reminder
