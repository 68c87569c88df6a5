package kotlinx.android.synthetic.main.lm_camera_fragment_mouth_install_suggestion.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView

/**
 * Each property has only a getter and no backing field, so every access calls KaceViewUtils.findViewById
 * again with the receiver view, the id and the expected class. Keep a local when one view is used
 * many times in a row.
 */
public val View.btnNext: Button
    get() = KaceViewUtils.findViewById(this, R.id.btnNext, Button::class.java)

public val View.card_view: VideoCardView
    get() = KaceViewUtils.findViewById(this, R.id.card_view, VideoCardView::class.java)

public val View.fl_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container, FrameLayout::class.java)

public val View.framelayout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.framelayout, FrameLayout::class.java)

/**
 * The declared type is ShapeableImageView, not ImageView, and that same class is passed to
 * KaceViewUtils.findViewById. Change both together if the widget for this id changes.
 */
public val View.imageView: ShapeableImageView
    get() = KaceViewUtils.findViewById(this, R.id.imageView, ShapeableImageView::class.java)

public val View.ivDirectionSwitch: ShapeableImageView
    get() = KaceViewUtils.findViewById(this, R.id.ivDirectionSwitch,
            ShapeableImageView::class.java)

public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_right: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_right, TextView::class.java)

public val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

public val View.scroll: ScrollView
    get() = KaceViewUtils.findViewById(this, R.id.scroll, ScrollView::class.java)

public val View.tvNotice: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvNotice, TextView::class.java)

public val View.tvTitle1: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvTitle1, TextView::class.java)
