/*
 * Exposes the views of a dialog layout as extension properties on any View. Each getter passes its
 * resource id and expected class to KaceViewUtils.findViewById. No field stores the result, so
 * every read runs the lookup again. The receiver must be a view whose hierarchy contains that id.
 */
package kotlinx.android.synthetic.main.lm_camera_public_dialog_custom_bottom.view

import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.layout_dialog_btn: LinearLayout
  get() = KaceViewUtils.findViewById<LinearLayout>(this, R.id.layout_dialog_btn, LinearLayout::class.java)

public val View.tv_content: TextView
  get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_content, TextView::class.java)

public val View.tv_dialog_left: TextView
  get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_dialog_left, TextView::class.java)

public val View.tv_dialog_ok: TextView
  get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_dialog_ok, TextView::class.java)

public val View.tv_dialog_right: TextView
  get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_dialog_right, TextView::class.java)

/**
 * Typed as EditText, while the quick reply accessors request TextView for the same R.id.tv_title.
 * The package that is imported decides which class is asked for.
 */
public val View.tv_title: EditText
  get() = KaceViewUtils.findViewById<EditText>(this, R.id.tv_title, EditText::class.java)

/**
 * A ViewStub removes itself from its parent once it is inflated, so this lookup can only find it
 * before inflate() runs.
 */
public val View.view_stub_checkbox: ViewStub
  get() = KaceViewUtils.findViewById<ViewStub>(this, R.id.view_stub_checkbox, ViewStub::class.java)
