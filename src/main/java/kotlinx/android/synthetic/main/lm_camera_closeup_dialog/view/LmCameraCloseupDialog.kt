/*
 * Gives any View typed shortcuts to the children of the closeup dialog layout, with one read-only
 * extension property for each view id. Each getter is inline, so every read expands at the call
 * site into a KaceViewUtils.findViewById call. That call gets the receiver, the id from the camera
 * module's R class and the expected class, and its result is cast to the declared type. The
 * properties keep no field of their own, so code that touches a view often may hold the result in
 * a local.
 */
package kotlinx.android.synthetic.main.lm_camera_closeup_dialog.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The receiver is the view the lookup starts from. The declared type is non-null, so if the lookup
 * returns null or a view of another class, the cast throws where the property is read.
 */
public val View.clCloseUp: ConstraintLayout
    inline get() = KaceViewUtils.findViewById(this,
        R.id.clCloseUp, androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

public val View.clHuman: ConstraintLayout
    inline get() = KaceViewUtils.findViewById(this,
        R.id.clHuman, androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

public val View.clObject: ConstraintLayout
    inline get() = KaceViewUtils.findViewById(this,
        R.id.clObject, androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

public val View.clPet: ConstraintLayout
    inline get() = KaceViewUtils.findViewById(this,
        R.id.clPet, androidx.constraintlayout.widget.ConstraintLayout::class.java) as
        androidx.constraintlayout.widget.ConstraintLayout

/**
 * dialog_container, ivBack, tvKnow, tvNotice and tvTitle have the same names as View extensions in
 * the notice dialog's view package. Star-importing both packages into one file makes these names
 * ambiguous, so import only the package for the layout that is inflated.
 */
public val View.dialog_container: FrameLayout
    inline get() = KaceViewUtils.findViewById(this,
        R.id.dialog_container, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

public val View.ivBack: ImageView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.ivBack, android.widget.ImageView::class.java) as
        android.widget.ImageView

/**
 * switchCloseUp is cast to Switch, but switchHuman and switchPet below are cast to CheckBox. If a
 * widget's type changes in the layout, the matching property type here must change too, or the
 * cast fails.
 */
public val View.switchCloseUp: Switch
    inline get() = KaceViewUtils.findViewById(this,
        R.id.switchCloseUp, android.widget.Switch::class.java) as android.widget.Switch

public val View.switchHuman: CheckBox
    inline get() = KaceViewUtils.findViewById(this,
        R.id.switchHuman, android.widget.CheckBox::class.java) as
        android.widget.CheckBox

public val View.switchPet: CheckBox
    inline get() = KaceViewUtils.findViewById(this,
        R.id.switchPet, android.widget.CheckBox::class.java) as
        android.widget.CheckBox

public val View.tvCloseUp: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvCloseUp, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvHuman: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvHuman, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvHumanNotice: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvHumanNotice, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvKnow: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvKnow, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvNotice: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvNotice, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvPet: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvPet, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvPetNotice: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvPetNotice, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvTitle: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvTitle, android.widget.TextView::class.java) as
        android.widget.TextView

/**
 * view2 is cast to plain View, so any non-null result passes the cast and only the id has to
 * match.
 */
public val View.view2: android.view.View
    inline get() = KaceViewUtils.findViewById(this,
        R.id.view2, android.view.View::class.java) as android.view.View
