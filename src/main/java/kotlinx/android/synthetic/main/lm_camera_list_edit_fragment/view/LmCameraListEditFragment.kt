/*
 * Offers the same seven ids as the host accessors for the list edit screen, but as getter
 * functions on any View. Each call goes straight to KaceViewUtils.findViewById with the receiver,
 * id and class. No cast to AndroidExtensionsBase is involved, so every View is an accepted
 * receiver, and the lookup runs again on each call.
 */
package kotlinx.android.synthetic.main.lm_camera_list_edit_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public fun View.getBtn_cancel(): Button = KaceViewUtils.findViewById<Button>(this, R.id.btn_cancel,
        Button::class.java)

public fun View.getBtn_confirm(): Button = KaceViewUtils.findViewById<Button>(this, R.id.btn_confirm,
        Button::class.java)

public fun View.getEmpty_view(): Group = KaceViewUtils.findViewById<Group>(this, R.id.empty_view,
        Group::class.java)

public fun View.getIv_empty(): ImageView = KaceViewUtils.findViewById<ImageView>(this, R.id.iv_empty,
        ImageView::class.java)

public fun View.getRecycler_view(): RecyclerView = KaceViewUtils.findViewById<RecyclerView>(this, R.id.recycler_view,
        RecyclerView::class.java)

public fun View.getTitle(): TextView = KaceViewUtils.findViewById<TextView>(this, R.id.title,
        TextView::class.java)

public fun View.getTv_empty_hit(): TextView = KaceViewUtils.findViewById<TextView>(this, R.id.tv_empty_hit,
        TextView::class.java)
