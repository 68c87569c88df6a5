package kotlinx.android.synthetic.main.lm_camera_fragment_camera_more_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * These search within the receiving View rather than an Activity or Fragment, using the same ids
 * as the sibling package. There is no cast, so any View receiver compiles, and the id alone
 * decides which child is returned.
 */
public val View.public_nav: ImageView
  get() = KaceViewUtils.findViewById(this, 2131429170, ImageView::class.java)

public val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java)

public val View.ll_toolbar_right: FrameLayout
  get() = KaceViewUtils.findViewById(this, 2131428852, FrameLayout::class.java)

public val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java)

public val View.recycler_view: RecyclerView
  get() = KaceViewUtils.findViewById(this, 2131429206, RecyclerView::class.java)

public val View.public_toolbar_title: TextView
  get() = KaceViewUtils.findViewById(this, 2131429181, TextView::class.java)

public val View.title_bar_line: View
  get() = KaceViewUtils.findViewById(this, 2131429647, View::class.java)

public val View.public_toolbar_back: FrameLayout
  get() = KaceViewUtils.findViewById(this, 2131429175, FrameLayout::class.java)

public val View.tv_commit: TextView
  get() = KaceViewUtils.findViewById(this, 2131429868, TextView::class.java)
