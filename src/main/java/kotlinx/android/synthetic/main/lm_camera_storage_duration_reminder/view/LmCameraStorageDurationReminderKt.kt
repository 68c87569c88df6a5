/*
 * Gives any View a tv_storage_duration_reminder getter that searches under that view through
 * findViewByIdCached. It needs no AndroidExtensionsBase cast.
 */
package kotlinx.android.synthetic.main.lm_camera_storage_duration_reminder.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.findViewByIdCached
import com.drabevan.module.camera.R

public val View.tv_storage_duration_reminder: TextView
  get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)
