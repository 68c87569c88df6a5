/*
 * Gives an Activity or Fragment typed access to the custom bottom dialog's button row, the left,
 * right and ok texts, the content text, an editable title and a checkbox ViewStub. Every public
 * getter casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with the id and
 * the expected class, so only screens that are an AndroidExtensionsBase can use these properties.
 * Private copies of each property exist on AndroidExtensionsBase itself. Names such as tv_title
 * and tv_content also exist in the secondary confirm dialog package with the same ids, so a caller
 * must import only one of the two packages for a given name.
 */
package kotlinx.android.synthetic.main.lm_camera_public_dialog_custom_bottom

import android.app.Activity
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The getter is inline, so the cast and the lookup are copied into each caller. A receiver that is
 * not an AndroidExtensionsBase throws ClassCastException at the `as` cast.
 */
public val Activity.layout_dialog_btn: LinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_dialog_btn, LinearLayout::class.java)
    }

public val Activity.tv_content: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
    }

public val Activity.tv_dialog_left: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_dialog_left, TextView::class.java)
    }

public val Activity.tv_dialog_ok: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_dialog_ok, TextView::class.java)
    }

public val Activity.tv_dialog_right: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_dialog_right, TextView::class.java)
    }

/**
 * This tv_title asks for an EditText, while the property of the same name in the secondary confirm
 * dialog package asks for a TextView for the same R.id.tv_title. The class passed here is what the
 * result is typed as, so the inflated layout has to supply an EditText under this id.
 */
public val Activity.tv_title: EditText
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, EditText::class.java)
    }

/**
 * Android removes a ViewStub from its parent once it is inflated. A plain lookup of this id after
 * inflation therefore cannot find the stub in the hierarchy, so the stub should be read before it
 * is inflated.
 */
public val Activity.view_stub_checkbox: ViewStub
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_stub_checkbox, ViewStub::class.java)
    }

public val Fragment.layout_dialog_btn: LinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_dialog_btn, LinearLayout::class.java)
    }

public val Fragment.tv_content: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
    }

public val Fragment.tv_dialog_left: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_dialog_left, TextView::class.java)
    }

public val Fragment.tv_dialog_ok: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_dialog_ok, TextView::class.java)
    }

public val Fragment.tv_dialog_right: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_dialog_right, TextView::class.java)
    }

/**
 * The Fragment getters repeat the Activity ones with the same ids and classes, including the
 * EditText type for tv_title. The Fragment itself must be an AndroidExtensionsBase for the cast to
 * succeed.
 */
public val Fragment.tv_title: EditText
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, EditText::class.java)
    }

/**
 * The same ViewStub rule applies here: once the stub is inflated, it is no longer in the hierarchy
 * to be found by id.
 */
public val Fragment.view_stub_checkbox: ViewStub
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_stub_checkbox, ViewStub::class.java)
    }

/**
 * The private extensions call findViewByIdCached on an AndroidExtensionsBase directly, with no
 * cast. They pass `this` both as the receiver and as the first argument, and they are visible only
 * inside this file.
 */
private val AndroidExtensionsBase.layout_dialog_btn: LinearLayout
    @JvmName(name = "getLayout_dialog_btn")
    get() = findViewByIdCached(this, R.id.layout_dialog_btn, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_content: TextView
    @JvmName(name = "getTv_content")
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.tv_dialog_left: TextView
    @JvmName(name = "getTv_dialog_left")
    get() = findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

private val AndroidExtensionsBase.tv_dialog_ok: TextView
    @JvmName(name = "getTv_dialog_ok")
    get() = findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

private val AndroidExtensionsBase.tv_dialog_right: TextView
    @JvmName(name = "getTv_dialog_right")
    get() = findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

private val AndroidExtensionsBase.tv_title: EditText
    @JvmName(name = "getTv_title")
    get() = findViewByIdCached(this, R.id.tv_title, EditText::class.java)

private val AndroidExtensionsBase.view_stub_checkbox: ViewStub
    @JvmName(name = "getView_stub_checkbox")
    get() = findViewByIdCached(this, R.id.view_stub_checkbox, ViewStub::class.java)
