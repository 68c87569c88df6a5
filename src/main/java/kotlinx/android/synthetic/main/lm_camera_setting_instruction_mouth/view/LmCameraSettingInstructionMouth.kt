/*
 * Exposes include_appbar as a View extension, read through cachedFindViewById on every access.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_instruction_mouth.view

import android.view.View

import com.cytavel.kace.cachedFindViewById
import com.drabevan.module.camera.R

public val View.include_appbar: View
  get() = cachedFindViewById(this, R.id.include_appbar, View::class.java)
