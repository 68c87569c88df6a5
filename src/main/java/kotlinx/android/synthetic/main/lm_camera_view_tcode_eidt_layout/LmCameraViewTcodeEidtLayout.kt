/*
 * Exposes the views of one layout as extension properties on Activity and on Fragment. Each public
 * getter casts its receiver to AndroidExtensionsBase and reads the private inline property of the
 * same name. That private property passes the receiver, an R.id from com.drabevan.module.camera
 * and a class literal to findViewByIdCached. The Activity and Fragment sets share the same private
 * lookups, so each view is read in one place. Because the cast uses `as`, a receiver that does not
 * implement AndroidExtensionsBase throws ClassCastException before any lookup runs.
 */
package kotlinx.android.synthetic.main.lm_camera_view_tcode_eidt_layout

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText

/**
 * Each Activity getter only delegates. To add a view, write a private getter below and a public
 * getter for both Activity and Fragment, all three under the same name.
 */
public val Activity.auth_code_layout: FrameLayout
    get() {
        // The cast gives the expression the static type AndroidExtensionsBase, so the private
        // property below is selected instead of this Activity getter calling itself. A
        // non-AndroidExtensionsBase Activity fails here on every access.
        return (this as AndroidExtensionsBase).auth_code_layout
    }

public val Activity.code_fifth_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_fifth_layout
    }

public val Activity.code_four_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_four_layout
    }

public val Activity.code_one_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_one_layout
    }

public val Activity.code_three_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_three_layout
    }

public val Activity.code_two_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_two_layout
    }

/**
 * The five TCodeEditText fields pair by name with the code_*_layout frames and the underline_*
 * views. The suffixes are not uniform (fifth against five), so match them exactly when adding or
 * renaming.
 */
public val Activity.et_code_fifth: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_fifth
    }

public val Activity.et_code_four: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_four
    }

public val Activity.et_code_one: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_one
    }

public val Activity.et_code_three: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_three
    }

public val Activity.et_code_two: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_two
    }

/**
 * The two TextViews take part in the same delegation as the code fields and follow the same cast
 * rule.
 */
public val Activity.tv_set_pwd: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_set_pwd
    }

public val Activity.tv_set_pwd_tips: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_set_pwd_tips
    }

public val Activity.underline_five: View
    get() {
        return (this as AndroidExtensionsBase).underline_five
    }

public val Activity.underline_four: View
    get() {
        return (this as AndroidExtensionsBase).underline_four
    }

public val Activity.underline_one: View
    get() {
        return (this as AndroidExtensionsBase).underline_one
    }

public val Activity.underline_three: View
    get() {
        return (this as AndroidExtensionsBase).underline_three
    }

public val Activity.underline_two: View
    get() {
        return (this as AndroidExtensionsBase).underline_two
    }

/**
 * Private, so callers reach the lookups only through the Activity or Fragment getters. The
 * receiver type AndroidExtensionsBase is what lets the public getters of the same name resolve
 * here.
 */
private val AndroidExtensionsBase.auth_code_layout: FrameLayout
    /**
     * inline copies this body into each public getter that reads it, so the lookup call sits
     * directly inside that getter.
     */
    inline
    get() {
        // The receiver is also passed as the first argument. The type argument, the R.id and the
        // class literal must all name the same view type, because the result is returned as that
        // type.
        return this.findViewByIdCached<FrameLayout>(this, R.id.auth_code_layout, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.code_fifth_layout: FrameLayout
    inline
    get() {
        return this.findViewByIdCached<FrameLayout>(this, R.id.code_fifth_layout, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.code_four_layout: FrameLayout
    inline
    get() {
        return this.findViewByIdCached<FrameLayout>(this, R.id.code_four_layout, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.code_one_layout: FrameLayout
    inline
    get() {
        return this.findViewByIdCached<FrameLayout>(this, R.id.code_one_layout, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.code_three_layout: FrameLayout
    inline
    get() {
        return this.findViewByIdCached<FrameLayout>(this, R.id.code_three_layout, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.code_two_layout: FrameLayout
    inline
    get() {
        return this.findViewByIdCached<FrameLayout>(this, R.id.code_two_layout, FrameLayout::class.java)
    }

/**
 * This uses the same pattern with the module's own TCodeEditText from its ui package. The class
 * literal and the declared property type have to change together.
 */
private val AndroidExtensionsBase.et_code_fifth: TCodeEditText
    inline
    get() {
        return this.findViewByIdCached<TCodeEditText>(this, R.id.et_code_fifth, TCodeEditText::class.java)
    }

private val AndroidExtensionsBase.et_code_four: TCodeEditText
    inline
    get() {
        return this.findViewByIdCached<TCodeEditText>(this, R.id.et_code_four, TCodeEditText::class.java)
    }

private val AndroidExtensionsBase.et_code_one: TCodeEditText
    inline
    get() {
        return this.findViewByIdCached<TCodeEditText>(this, R.id.et_code_one, TCodeEditText::class.java)
    }

private val AndroidExtensionsBase.et_code_three: TCodeEditText
    inline
    get() {
        return this.findViewByIdCached<TCodeEditText>(this, R.id.et_code_three, TCodeEditText::class.java)
    }

private val AndroidExtensionsBase.et_code_two: TCodeEditText
    inline
    get() {
        return this.findViewByIdCached<TCodeEditText>(this, R.id.et_code_two, TCodeEditText::class.java)
    }

private val AndroidExtensionsBase.tv_set_pwd: TextView
    inline
    get() {
        return this.findViewByIdCached<TextView>(this, R.id.tv_set_pwd, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_set_pwd_tips: TextView
    inline
    get() {
        return this.findViewByIdCached<TextView>(this, R.id.tv_set_pwd_tips, TextView::class.java)
    }

/**
 * Passing View::class.java asks only for a View, so callers of the underline properties get no
 * subtype members without a further cast.
 */
private val AndroidExtensionsBase.underline_five: View
    inline
    get() {
        return this.findViewByIdCached<View>(this, R.id.underline_five, View::class.java)
    }

private val AndroidExtensionsBase.underline_four: View
    inline
    get() {
        return this.findViewByIdCached<View>(this, R.id.underline_four, View::class.java)
    }

private val AndroidExtensionsBase.underline_one: View
    inline
    get() {
        return this.findViewByIdCached<View>(this, R.id.underline_one, View::class.java)
    }

private val AndroidExtensionsBase.underline_three: View
    inline
    get() {
        return this.findViewByIdCached<View>(this, R.id.underline_three, View::class.java)
    }

private val AndroidExtensionsBase.underline_two: View
    inline
    get() {
        return this.findViewByIdCached<View>(this, R.id.underline_two, View::class.java)
    }

/**
 * The Fragment getters mirror the Activity ones name for name and reuse the same private lookups.
 * A Fragment receiver must also implement AndroidExtensionsBase, or the cast throws
 * ClassCastException.
 */
public val Fragment.auth_code_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).auth_code_layout
    }

public val Fragment.code_fifth_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_fifth_layout
    }

public val Fragment.code_four_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_four_layout
    }

public val Fragment.code_one_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_one_layout
    }

public val Fragment.code_three_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_three_layout
    }

public val Fragment.code_two_layout: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).code_two_layout
    }

/**
 * The code field order one, two, three, four, fifth is only alphabetical here. Nothing in these
 * getters ties a field to a position.
 */
public val Fragment.et_code_fifth: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_fifth
    }

public val Fragment.et_code_four: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_four
    }

public val Fragment.et_code_one: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_one
    }

public val Fragment.et_code_three: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_three
    }

public val Fragment.et_code_two: TCodeEditText
    get() {
        return (this as AndroidExtensionsBase).et_code_two
    }

public val Fragment.tv_set_pwd: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_set_pwd
    }

public val Fragment.tv_set_pwd_tips: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_set_pwd_tips
    }

public val Fragment.underline_five: View
    get() {
        return (this as AndroidExtensionsBase).underline_five
    }

public val Fragment.underline_four: View
    get() {
        return (this as AndroidExtensionsBase).underline_four
    }

public val Fragment.underline_one: View
    get() {
        return (this as AndroidExtensionsBase).underline_one
    }

public val Fragment.underline_three: View
    get() {
        return (this as AndroidExtensionsBase).underline_three
    }

/**
 * This is the last Fragment getter. Any view added to the private set needs an entry here and in
 * the Activity set to be reachable from both receivers.
 */
public val Fragment.underline_two: View
    get() {
        return (this as AndroidExtensionsBase).underline_two
    }
