/*
 * View-receiver form of cell_item: no cast, just a KaceViewUtils lookup of the CommonCell rooted
 * at this view, repeated on each read.
 */
package kotlinx.android.synthetic.main.lm_camera_item_subject_event.view

import android.view.View

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

public inline val View.cell_item: CommonCell
  get() = KaceViewUtils.findViewById(this, R.id.cell_item,CommonCell::class.java)
