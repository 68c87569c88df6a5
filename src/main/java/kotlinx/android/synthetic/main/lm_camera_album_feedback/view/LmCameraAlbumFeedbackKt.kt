package kotlinx.android.synthetic.main.lm_camera_album_feedback.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * These View getters use the same ids as the Activity and Fragment getters in the parent package;
 * keep both lists in step.
 */
val View.error_image: ImageView
    get() = KaceViewUtils.findViewById(this, 2131427956, ImageView::class.java)

val View.error_text: TextView
    get() = KaceViewUtils.findViewById(this, 2131427959, TextView::class.java)

val View.ll_retry_view: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428843, LinearLayout::class.java)

val View.ll_toolbar_right: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428852, FrameLayout::class.java)

val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java)

val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, 2131429170, ImageView::class.java)

val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429175, FrameLayout::class.java)

val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, 2131429181, TextView::class.java)

val View.recycler_view: RecyclerView
    get() = KaceViewUtils.findViewById(this, 2131429206, RecyclerView::class.java)

val View.retry_button: Button
    get() = KaceViewUtils.findViewById(this, 2131429225, Button::class.java)

val View.tv_commit: TextView
    get() = KaceViewUtils.findViewById(this, 2131429868, TextView::class.java)

/**
 * Each class argument matches its declared type; changing one without the other leaves the
 * declared type and the lookup class disagreeing.
 */
val View.tv_recall: TextView
    get() = KaceViewUtils.findViewById(this, 2131430117, TextView::class.java)
