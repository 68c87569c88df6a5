/*
 * Typed accessors for the five AI filter dialog views on a View receiver. Each read passes the
 * view, the R.id constant and the expected class to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_dialog_fragment.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.btn_cancel: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

public inline val View.btn_confirm: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

/**
 * Typed as RecyclerView, which gives callers direct access to the adapter and layout manager
 * setters.
 */
public inline val View.rv_items: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rv_items, RecyclerView::class.java)

public inline val View.tv_select_all: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_select_all, TextView::class.java)

public inline val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
