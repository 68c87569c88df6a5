package kotlinx.android.synthetic.main.lm_camera_fragment_flip_preview_camera.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.AqaraCameraCardView

/**
 * Numbers and classes mirror the Activity and Fragment accessors of this layout; keep them in
 * step. card_view here is AqaraCameraCardView, while the fence area layout's View.card_view uses
 * the same number as VideoCardView, so import the matching package.
 */
public val View.card_view: AqaraCameraCardView
 inline get() = KaceViewUtils.findViewById(this, 2131427625, AqaraCameraCardView::class.java)


public val View.iv_switch: ImageView
 inline get() = KaceViewUtils.findViewById(this, 2131428535, ImageView::class.java)


public val View.public_appbar: AppBarLayout
 inline get() = KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java)


public val View.public_nav: ImageView
 inline get() = KaceViewUtils.findViewById(this, 2131429170, ImageView::class.java)


public val View.public_toolbar: Toolbar
 inline get() = KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java)


public val View.public_toolbar_back: FrameLayout
 inline get() = KaceViewUtils.findViewById(this, 2131429175, FrameLayout::class.java)


public val View.public_toolbar_right: TextView
 inline get() = KaceViewUtils.findViewById(this, 2131429176, TextView::class.java)


public val View.public_toolbar_title: TextView
 inline get() = KaceViewUtils.findViewById(this, 2131429181, TextView::class.java)
