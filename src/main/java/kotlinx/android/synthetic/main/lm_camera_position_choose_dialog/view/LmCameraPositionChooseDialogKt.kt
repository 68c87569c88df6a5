/*
 * Exposes five views of the camera position choose dialog layout as extension properties on any
 * View. Each getter passes the receiver, an R.id constant and the expected widget class to
 * KaceViewUtils.findViewById on every read, and stores no reference between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_position_choose_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.dialog_container: FrameLayout
	get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

public val View.rv_list: RecyclerView
	get() = KaceViewUtils.findViewById(this, R.id.rv_list, RecyclerView::class.java)

public val View.tv_cancel: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_confirm: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_confirm, TextView::class.java)

public val View.tv_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
