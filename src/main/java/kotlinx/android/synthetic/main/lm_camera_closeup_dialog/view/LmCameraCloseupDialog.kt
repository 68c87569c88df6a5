package kotlinx.android.synthetic.main.lm_camera_closeup_dialog.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils

/**
 * Each getter looks up the view with this id under the receiver and casts it to the declared type.
 * If the lookup yields null, the non-null cast throws instead of returning null.
 */
public val View.clCloseUp: ConstraintLayout
    inline get() = KaceViewUtils.findViewById(this,
        2131427722, androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

public val View.clHuman: ConstraintLayout
    inline get() = KaceViewUtils.findViewById(this,
        2131427726, androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

public val View.clObject: ConstraintLayout
    inline get() = KaceViewUtils.findViewById(this,
        2131427730, androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

public val View.clPet: ConstraintLayout
    inline get() = KaceViewUtils.findViewById(this,
        2131427731, androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

/**
 * The same id is used under this name in the closeup notice files, so changing it here alone would
 * make the two lookups disagree.
 */
public val View.dialog_container: FrameLayout
    inline get() = KaceViewUtils.findViewById(this,
        2131427881, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

public val View.ivBack: ImageView
    inline get() = KaceViewUtils.findViewById(this,
        2131428243, android.widget.ImageView::class.java) as
        android.widget.ImageView

public val View.switchCloseUp: Switch
    inline get() = KaceViewUtils.findViewById(this,
        2131429533, android.widget.Switch::class.java) as android.widget.Switch

/**
 * Despite the "switch" prefix, this is cast to CheckBox to match cacheResultClass. If the layout
 * changes the view's class, the cast and cacheResultClass must both change with it.
 */
public val View.switchHuman: CheckBox
    inline get() = KaceViewUtils.findViewById(this,
        2131429536, android.widget.CheckBox::class.java) as
        android.widget.CheckBox

/**
 * Also a CheckBox, unlike switchCloseUp, which is a Switch; the three toggles are not one type.
 */
public val View.switchPet: CheckBox
    inline get() = KaceViewUtils.findViewById(this,
        2131429537, android.widget.CheckBox::class.java) as
        android.widget.CheckBox

public val View.tvCloseUp: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429700, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvHuman: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429728, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvHumanNotice: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429729, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvKnow: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429734, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvNotice: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429744, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvPet: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429749, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvPetNotice: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429750, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvTitle: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429776, android.widget.TextView::class.java) as
        android.widget.TextView

/**
 * Typed as plain View, so callers get no widget-specific API without a cast of their own.
 */
public val View.view2: android.view.View
    inline get() = KaceViewUtils.findViewById(this,
        2131430388, android.view.View::class.java) as android.view.View
