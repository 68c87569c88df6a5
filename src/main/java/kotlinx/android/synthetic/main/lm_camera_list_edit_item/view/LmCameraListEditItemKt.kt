/*
 * Gives code holding a camera list edit item's View typed access to six of its children as
 * extension properties. Each getter keeps no state of its own and makes a new
 * KaceViewUtils.findViewById call on every read. A caller that reads the same property several
 * times therefore makes several lookups.
 */
package kotlinx.android.synthetic.main.lm_camera_list_edit_item.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import com.drabevan.module.camera.R

/**
 * Each getter passes the receiver, a fixed number and the declared class to KaceViewUtils.findViewById, so
 * change the property type and the class argument together.
 */
public val View.ll_root: FrameLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ll_root, android.widget.FrameLayout::class.java)

public val View.iv_icon: ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_icon, android.widget.ImageView::class.java)

public val View.dragView: ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.dragView, android.widget.ImageView::class.java)

public val View.tv_title: TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_title, android.widget.TextView::class.java)

public val View.tv_sub_title: TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_sub_title, android.widget.TextView::class.java)

public val View.gl_preset_item: Guideline
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.gl_preset_item, androidx.constraintlayout.widget.Guideline::class.java)
