/*
 * Exposes the children of the code-entry layout as extension properties on any View, each read
 * resolving one id to its typed child through KaceViewUtils.findViewById; nothing in this file
 * stores the result, so repeated reads repeat the lookup. The children form three parallel sets of
 * five, suffixed one, two, three, four and fifth or five: a FrameLayout slot, a TCodeEditText
 * field and an underline View, plus two TextViews.
 */
package kotlinx.android.synthetic.main.lm_camera_view_tcode_eidt_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText

/**
 * Each getter hands the receiver, a fixed resource id and the expected class to KaceViewUtils.findViewById.
 * The id must stay the one this layout assigns to the property's name, and the class must stay
 * that view's declared type.
 */
val View.auth_code_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.auth_code_layout, FrameLayout::class.java)
/**
 * Slot suffixes keep their declared spelling (fifth, four), and properties run alphabetically, so
 * their order in the file is not digit order.
 */
val View.code_fifth_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.code_fifth_layout, FrameLayout::class.java)
val View.code_four_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.code_four_layout, FrameLayout::class.java)
val View.code_one_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.code_one_layout, FrameLayout::class.java)
val View.code_three_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.code_three_layout, FrameLayout::class.java)
val View.code_two_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.code_two_layout, FrameLayout::class.java)
/**
 * Typed as TCodeEditText so callers reach that class's own members without a cast; the class
 * passed here must match the getter's return type.
 */
val View.et_code_fifth: TCodeEditText
    get() = KaceViewUtils.findViewById(this, R.id.et_code_fifth, TCodeEditText::class.java)
val View.et_code_four: TCodeEditText
    get() = KaceViewUtils.findViewById(this, R.id.et_code_four, TCodeEditText::class.java)
val View.et_code_one: TCodeEditText
    get() = KaceViewUtils.findViewById(this, R.id.et_code_one, TCodeEditText::class.java)
val View.et_code_three: TCodeEditText
    get() = KaceViewUtils.findViewById(this, R.id.et_code_three, TCodeEditText::class.java)
val View.et_code_two: TCodeEditText
    get() = KaceViewUtils.findViewById(this, R.id.et_code_two, TCodeEditText::class.java)
val View.tv_set_pwd: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_set_pwd, TextView::class.java)
val View.tv_set_pwd_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_set_pwd_tips, TextView::class.java)
/**
 * Underlines are declared as plain View, so only base View members are available without a cast.
 */
val View.underline_five: View
    get() = KaceViewUtils.findViewById(this, R.id.underline_five, View::class.java)
val View.underline_four: View
    get() = KaceViewUtils.findViewById(this, R.id.underline_four, View::class.java)
val View.underline_one: View
    get() = KaceViewUtils.findViewById(this, R.id.underline_one, View::class.java)
val View.underline_three: View
    get() = KaceViewUtils.findViewById(this, R.id.underline_three, View::class.java)
val View.underline_two: View
    get() = KaceViewUtils.findViewById(this, R.id.underline_two, View::class.java)
