/*
 * Finds the list layout's two buttons and RecyclerView beneath a given View by id and class
 * through KaceViewUtils.findViewById. It suits holders of an inflated view, such as adapters or
 * dialogs, that are neither Activity nor Fragment.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_list.view

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btn_bottom: Button
  get() {
    return KaceViewUtils.findViewById(this,R.id.btn_bottom, Button::class.java);
  }

public val View.btn_edit: Button
  get() {
    return KaceViewUtils.findViewById(this,R.id.btn_edit, Button::class.java);
  }

public val View.recycler_view: RecyclerView
  get() {
    return KaceViewUtils.findViewById(this,R.id.recycler_view, RecyclerView::class.java);
  }
