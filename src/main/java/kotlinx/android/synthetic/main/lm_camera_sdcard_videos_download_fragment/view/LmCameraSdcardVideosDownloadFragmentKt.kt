/*
 * Provides the same eleven ids as public properties on any View. Each is resolved by
 * KaceViewUtils.findViewById with the receiver view, an id from com.anke.largemodel.R and the
 * expected class. This set suits code that holds a view rather than an Activity or Fragment. No
 * cast to AndroidExtensionsBase is made, and nothing is kept between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_download_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * This shares its name with the Activity and Fragment getters in the parent package. Which one
 * applies follows from the imported package and the receiver's type.
 */
public val View.fl_container: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.fl_container, ConstraintLayout::class.java)

public val View.fl_content: FrameLayout
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.fl_content, FrameLayout::class.java)

public val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.iv_more, ImageView::class.java)

/**
 * Both the declared type and the requested class are plain View.
 */
public val View.layout_empty: View
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.layout_empty, View::class.java)

public val View.layout_recycler: LinearLayout
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.layout_recycler, LinearLayout::class.java)

public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.public_toolbar_back, FrameLayout::class.java)

public val View.rv_items: RecyclerView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.rv_items, RecyclerView::class.java)

public val View.tv_download: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_download, TextView::class.java)

/**
 * Every read calls KaceViewUtils.findViewById again.
 */
public val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_title, TextView::class.java)
