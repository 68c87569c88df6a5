/*
 * Gives a plain View receiver the same three tab button getters, for code that holds an inflated
 * view rather than a Fragment or Activity. Each one calls the imported findViewByIdCached directly
 * on the view itself.
 */
package kotlinx.android.synthetic.main.lm_camera_tab_button.view

import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.Guideline

import com.cytavel.kace.findViewByIdCached
import com.drabevan.module.camera.R

public val View.lm_camera_tab_guideline: Guideline
  get() = findViewByIdCached(this, R.id.lm_camera_tab_guideline, Guideline::class.java)

public val View.iv_tab_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_tab_icon, ImageView::class.java)

public val View.btn_tab: Button
  get() = findViewByIdCached(this, R.id.btn_tab, Button::class.java)
