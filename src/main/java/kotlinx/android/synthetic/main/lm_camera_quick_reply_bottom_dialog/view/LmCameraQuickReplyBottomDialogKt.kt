/*
 * Gives View receivers lookups for the same three ids through KaceViewUtils.findViewById. This
 * serves code that holds the inflated dialog view rather than an Activity or a Fragment.
 */
package kotlinx.android.synthetic.main.lm_camera_quick_reply_bottom_dialog.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.rv_list: RecyclerView
  get() = KaceViewUtils.findViewById<RecyclerView>(this, R.id.rv_list, RecyclerView::class.java)

public val View.tv_empty: TextView
  get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_empty, TextView::class.java)

/**
 * Requests TextView, unlike the EditText accessor for this id in the custom bottom dialog package.
 */
public val View.tv_title: TextView
  get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_title, TextView::class.java)
