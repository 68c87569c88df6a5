package kotlinx.android.synthetic.main.lm_camera_fragment_universal_guide.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.appbar.AppBarLayout

/**
 * Each getter has no backing field, so every read repeats the call; hold the result in a local
 * when it is used several times in a row.
 */
val View.btnJump : Button
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427551, Button::class.java)

val View.btnNext : Button
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427553, Button::class.java)

val View.cbStatusCheck : CheckBox
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427632, CheckBox::class.java)

val View.contentContainer : LinearLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427816, LinearLayout::class.java)

val View.cvTitleCard : CardView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427841, CardView::class.java)

val View.imagesContainer : LinearLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428205, LinearLayout::class.java)

val View.ivBack : ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428243, ImageView::class.java)

val View.llStatusCheck : LinearLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428812, LinearLayout::class.java)

/**
 * Snake_case names here sit beside camelCase ones; callers import these exact names, so renaming
 * one breaks every call site.
 */
val View.public_appbar : AppBarLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java)

val View.public_toolbar : Toolbar
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java)

val View.scrollView : ScrollView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429331, ScrollView::class.java)

val View.tvIndexContext : TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429730, TextView::class.java)

/**
 * Each id literal is paired with one expected class; change both together when a view is retyped.
 */
val View.tvIndexTitle : TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429731, TextView::class.java)

val View.tvInstallDevice : TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429732, TextView::class.java)

val View.tvStatusText : TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429772, TextView::class.java)
