package kotlinx.android.synthetic.main.lm_camera_cruise_list.view

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils

/**
 * These ids match the Activity and Fragment accessors for this layout and must stay equal to them.
 */
public val View.btn_bottom: Button
  get() {
    return KaceViewUtils.findViewById(this,2131427563, Button::class.java);
  }

public val View.btn_edit: Button
  get() {
    return KaceViewUtils.findViewById(this,2131427572, Button::class.java);
  }

public val View.recycler_view: RecyclerView
  get() {
    return KaceViewUtils.findViewById(this,2131429206, RecyclerView::class.java);
  }
