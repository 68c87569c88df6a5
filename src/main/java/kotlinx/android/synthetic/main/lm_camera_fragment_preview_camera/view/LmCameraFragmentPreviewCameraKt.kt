/*
 * Offers the camera preview layout's widgets as extension properties on any View, for code that
 * holds the inflated view rather than an Activity or Fragment. Each getter calls
 * KaceViewUtils.findViewById directly with the receiver, the module R id and the expected class,
 * so nothing is kept between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R

/**
 * Uses the same id and type as the Activity and Fragment card_view getters, but goes through
 * KaceViewUtils instead of findViewByIdCached.
 */
public val View.card_view: AqaraCameraCardView
    get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.card_view, AqaraCameraCardView::class.java)

public val View.fl_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.fl_container, FrameLayout::class.java)

public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_right: TextView
    get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.public_toolbar_right, TextView::class.java)

/**
 * The preset position list view package declares a property with this same name and id, so
 * importing both packages with wildcards in one file makes the name ambiguous.
 */
public val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.public_toolbar_title, TextView::class.java)
