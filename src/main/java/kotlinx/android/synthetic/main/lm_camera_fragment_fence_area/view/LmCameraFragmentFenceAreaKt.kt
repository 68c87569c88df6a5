package kotlinx.android.synthetic.main.lm_camera_fragment_fence_area.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.VideoCardView

/**
 * Each getter is inline, so every read repeats the lookup where it is used; keep the result in a
 * local when reading it more than once. The number and class must match this layout: card_view is
 * VideoCardView here, while the flip preview layout uses the same number as AqaraCameraCardView.
 */
public val View.card_view: VideoCardView
 inline get() = KaceViewUtils.findViewById(this, 2131427625, VideoCardView::class.java)


public val View.clObject: ConstraintLayout
 inline get() = KaceViewUtils.findViewById(this, 2131427730, ConstraintLayout::class.java)


public val View.framelayout: FrameLayout
 inline get() = KaceViewUtils.findViewById(this, 2131428079, FrameLayout::class.java)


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


/**
 * space and view2 are typed as plain View, so callers get only View members unless they cast.
 */
public val View.space: View
 inline get() = KaceViewUtils.findViewById(this, 2131429439, View::class.java)


public val View.switchEntry: CheckBox
 inline get() = KaceViewUtils.findViewById(this, 2131429534, CheckBox::class.java)


public val View.switchExit: CheckBox
 inline get() = KaceViewUtils.findViewById(this, 2131429535, CheckBox::class.java)


public val View.tvDirection: TextView
 inline get() = KaceViewUtils.findViewById(this, 2131429717, TextView::class.java)


public val View.tvDirectionNotice: TextView
 inline get() = KaceViewUtils.findViewById(this, 2131429718, TextView::class.java)


public val View.tvHuman: TextView
 inline get() = KaceViewUtils.findViewById(this, 2131429728, TextView::class.java)


public val View.tvPet: TextView
 inline get() = KaceViewUtils.findViewById(this, 2131429749, TextView::class.java)


public val View.tvSetFence: TextView
 inline get() = KaceViewUtils.findViewById(this, 2131429764, TextView::class.java)


public val View.view2: View
 inline get() = KaceViewUtils.findViewById(this, 2131430388, View::class.java)
