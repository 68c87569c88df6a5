package kotlinx.android.synthetic.main.lm_camera_filter_dialog_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.KaceViewUtils

/**
 * These search under any View receiver, such as an inflated root, instead of an Activity or
 * Fragment. Because of that they need no AndroidExtensionsBase cast. The receiver must contain
 * these ids in its own subtree. Ids and view classes must match the Activity/Fragment file
 * exactly.
 */
@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getBtn_cancel(): Button = KaceViewUtils.findViewById(this, 2131427566, Button::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getBtn_confirm(): Button = KaceViewUtils.findViewById(this, 2131427569, Button::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getContent_layout(): LinearLayout = KaceViewUtils.findViewById(this, 2131427820, LinearLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getEmpty_layout(): FrameLayout = KaceViewUtils.findViewById(this, 2131427941, FrameLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getLl_list(): ShapeLinearLayout = KaceViewUtils.findViewById(this, 2131428834, ShapeLinearLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getLl_toolbar_right(): LinearLayout = KaceViewUtils.findViewById(this, 2131428852, LinearLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getM_toolbar(): MaterialToolbar = KaceViewUtils.findViewById(this, 2131428905, MaterialToolbar::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getRecycler_view(): RecyclerView = KaceViewUtils.findViewById(this, 2131429206, RecyclerView::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getTop_layout(): AppBarLayout = KaceViewUtils.findViewById(this, 2131429673, AppBarLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getTv_config(): ShapeTextView = KaceViewUtils.findViewById(this, 2131429869, ShapeTextView::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getTv_select_all(): TextView = KaceViewUtils.findViewById(this, 2131430169, TextView::class.java)
