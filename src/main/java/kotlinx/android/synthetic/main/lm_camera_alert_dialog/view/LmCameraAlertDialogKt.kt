/*
 * Gives any View typed properties for the alert dialog layout's child views. Each getter passes
 * the receiver, an R.id constant and the expected class to KaceViewUtils.findViewById. Nothing is
 * stored, so the lookup runs again on every property read; keep the result in a local variable
 * when you use it several times.
 */
package kotlinx.android.synthetic.main.lm_camera_alert_dialog.view

import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.fl_bottom: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_bottom, FrameLayout::class.java)

public val View.layout_dialog_btn: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_dialog_btn, LinearLayout::class.java)

public val View.ll_container: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_container, LinearLayout::class.java)

public val View.tv_content: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)

public val View.tv_dialog_left: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_left, TextView::class.java)

public val View.tv_dialog_ok: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_ok, TextView::class.java)

public val View.tv_dialog_right: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_right, TextView::class.java)

/**
 * This tv_title is typed as EditText, while the card item packages type their tv_title as
 * TextView. The import decides which one a call site gets.
 */
public val View.tv_title: EditText
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, EditText::class.java)

public val View.view_stub_checkbox: ViewStub
    get() = KaceViewUtils.findViewById(this, R.id.view_stub_checkbox, ViewStub::class.java)
