/*
 * Looks up the views of the album car rename dialog inside a given View, for code that holds the
 * inflated dialog root rather than an Activity or Fragment. Each getter passes its receiver, a
 * resource id and the expected class to KaceViewUtils.findViewById, with no cast and no host
 * interface required.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_album_car_rename.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

public val View.btn_cancel: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

public val View.btn_confirm: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

public val View.edt_rename: ClearableEditText
  get() = KaceViewUtils.findViewById(this, R.id.edt_rename, ClearableEditText::class.java)

public val View.iv_car: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_car, ImageView::class.java)

/**
 * Every read is a fresh KaceViewUtils.findViewById call, so bind the list to a local once before
 * configuring it.
 */
public val View.rv_face_list: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.rv_face_list, RecyclerView::class.java)

public val View.tv_desc: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)

public val View.tv_sub_content: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_content, TextView::class.java)

public val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
