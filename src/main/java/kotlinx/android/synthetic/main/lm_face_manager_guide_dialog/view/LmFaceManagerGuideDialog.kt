/*
 * Lookups on a View receiver for the same six guide dialog ids, going through
 * KaceViewUtils.findViewById with no cast and no stored field. Any inflated view whose hierarchy
 * contains these ids can be queried, such as the dialog's content view.
 */
package kotlinx.android.synthetic.main.lm_face_manager_guide_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.position.ui.view.ContentViewPager

public val View.fl_indicator: FrameLayout
       get() = KaceViewUtils.findViewById(this, R.id.fl_indicator, FrameLayout::class.java)

public val View.tv_add_face: TextView
       get() = KaceViewUtils.findViewById(this, R.id.tv_add_face, TextView::class.java)

public val View.tv_i_know: TextView
       get() = KaceViewUtils.findViewById(this, R.id.tv_i_know, TextView::class.java)

public val View.tv_next_page: TextView
       get() = KaceViewUtils.findViewById(this, R.id.tv_next_page, TextView::class.java)

/**
 * ContentViewPager is imported from the position module, so this accessor depends on that module's
 * class.
 */
public val View.viewPager: ContentViewPager
       get() = KaceViewUtils.findViewById(this, R.id.viewPager, ContentViewPager::class.java)

public val View.view_indicator: View
       get() = KaceViewUtils.findViewById(this, R.id.view_indicator, View::class.java)
