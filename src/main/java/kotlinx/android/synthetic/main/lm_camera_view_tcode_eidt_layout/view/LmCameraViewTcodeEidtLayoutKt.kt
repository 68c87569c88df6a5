package kotlinx.android.synthetic.main.lm_camera_view_tcode_eidt_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.TCodeEditText

/**
 * Each getter hands the receiver, a fixed resource id and the expected class to KaceViewUtils.findViewById.
 * The id must stay the one this layout assigns to the property's name, and the class must stay
 * that view's declared type.
 */
val View.auth_code_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131427490, FrameLayout::class.java)
val View.code_fifth_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131427780, FrameLayout::class.java)
val View.code_four_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131427781, FrameLayout::class.java)
val View.code_one_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131427782, FrameLayout::class.java)
val View.code_three_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131427784, FrameLayout::class.java)
val View.code_two_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131427785, FrameLayout::class.java)
/**
 * The et_code_*, code_*_layout and underline_* suffixes are worded differently (fifth here, five
 * for the underline), so search for both spellings when renaming.
 */
val View.et_code_fifth: TCodeEditText
    get() = KaceViewUtils.findViewById(this, 2131427965, TCodeEditText::class.java)
val View.et_code_four: TCodeEditText
    get() = KaceViewUtils.findViewById(this, 2131427966, TCodeEditText::class.java)
val View.et_code_one: TCodeEditText
    get() = KaceViewUtils.findViewById(this, 2131427967, TCodeEditText::class.java)
val View.et_code_three: TCodeEditText
    get() = KaceViewUtils.findViewById(this, 2131427969, TCodeEditText::class.java)
val View.et_code_two: TCodeEditText
    get() = KaceViewUtils.findViewById(this, 2131427970, TCodeEditText::class.java)
val View.tv_set_pwd: TextView
    get() = KaceViewUtils.findViewById(this, 2131430182, TextView::class.java)
val View.tv_set_pwd_tips: TextView
    get() = KaceViewUtils.findViewById(this, 2131430183, TextView::class.java)
val View.underline_five: View
    get() = KaceViewUtils.findViewById(this, 2131430342, View::class.java)
val View.underline_four: View
    get() = KaceViewUtils.findViewById(this, 2131430343, View::class.java)
val View.underline_one: View
    get() = KaceViewUtils.findViewById(this, 2131430344, View::class.java)
val View.underline_three: View
    get() = KaceViewUtils.findViewById(this, 2131430345, View::class.java)
val View.underline_two: View
    get() = KaceViewUtils.findViewById(this, 2131430346, View::class.java)
