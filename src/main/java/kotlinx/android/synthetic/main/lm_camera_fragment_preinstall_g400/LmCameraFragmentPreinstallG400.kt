/*
 * Exposes the views of one layout as typed properties on Activity and Fragment. Each property
 * resolves its view through findViewByIdCached on AndroidExtensionsBase, passing the receiver, a
 * resource id from the camera module's R and the expected widget class. The Activity group and the
 * Fragment group cover the same thirteen ids with the same classes, as does the private
 * AndroidExtensionsBase group, so any layout change must be mirrored in all three. Every public
 * getter casts its receiver to AndroidExtensionsBase, so it works only on an Activity or Fragment
 * that implements that type; on any other receiver the cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preinstall_g400

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Here the receiver already has the type AndroidExtensionsBase, so no cast is needed, and being
 * private these properties are visible only inside this file.
 */
private val AndroidExtensionsBase.bottomButtonContainer: LinearLayout
    get() = findViewByIdCached(this, R.id.bottomButtonContainer,
            LinearLayout::class.java)

private val AndroidExtensionsBase.btnNext: Button
    get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

private val AndroidExtensionsBase.cbStatusCheck: CheckBox
    get() = findViewByIdCached(this, R.id.cbStatusCheck, CheckBox::class.java)

/**
 * cvPreInstallImage and ivPreInstallImage are separate ids, one typed CardView and one ImageView;
 * each class passed must match the widget that the layout declares for that id.
 */
private val AndroidExtensionsBase.cvPreInstallImage: CardView
    get() = findViewByIdCached(this, R.id.cvPreInstallImage, CardView::class.java)

private val AndroidExtensionsBase.cvTitleCard: CardView
    get() = findViewByIdCached(this, R.id.cvTitleCard, CardView::class.java)

private val AndroidExtensionsBase.ivBack: ImageView
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private val AndroidExtensionsBase.ivPreInstallImage: ImageView
    get() = findViewByIdCached(this, R.id.ivPreInstallImage, ImageView::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The property type and the class argument are both NestedScrollView; as with every entry here,
 * change the two together if the widget for this id changes.
 */
private val AndroidExtensionsBase.scrollView: NestedScrollView
    get() = findViewByIdCached(this, R.id.scrollView, NestedScrollView::class.java)

private val AndroidExtensionsBase.tvDescription: TextView
    get() = findViewByIdCached(this, R.id.tvDescription, TextView::class.java)

private val AndroidExtensionsBase.tvSubTitle: TextView
    get() = findViewByIdCached(this, R.id.tvSubTitle, TextView::class.java)

private val AndroidExtensionsBase.tvTitle: TextView
    get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The Activity is both the receiver cast to AndroidExtensionsBase and the first argument, so the
 * lookup is made against that same Activity.
 */
public val Activity.bottomButtonContainer: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottomButtonContainer, LinearLayout::class.java)

/**
 * btnNext, public_appbar and public_toolbar share names with View extensions in another package.
 * Kotlin chooses between them by the static receiver type and the imports, so a View receiver
 * resolves to the View version and does not reach this getter.
 */
public val Activity.btnNext: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btnNext, Button::class.java)

/**
 * The checkbox is returned as a CheckBox reference; its checked state is not read or changed here.
 */
public val Activity.cbStatusCheck: CheckBox
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cbStatusCheck, CheckBox::class.java)

public val Activity.cvPreInstallImage: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cvPreInstallImage, CardView::class.java)

public val Activity.cvTitleCard: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cvTitleCard, CardView::class.java)

public val Activity.ivBack: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

public val Activity.ivPreInstallImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivPreInstallImage, ImageView::class.java)

public val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Activity.scrollView: NestedScrollView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scrollView, NestedScrollView::class.java)

public val Activity.tvDescription: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvDescription, TextView::class.java)

public val Activity.tvSubTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvSubTitle, TextView::class.java)

public val Activity.tvTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The Fragment group mirrors the Activity group id for id and passes the Fragment itself as the
 * receiver. A Fragment that does not implement AndroidExtensionsBase fails at the cast in the same
 * way.
 */
public val Fragment.bottomButtonContainer: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottomButtonContainer, LinearLayout::class.java)

public val Fragment.btnNext: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btnNext, Button::class.java)

public val Fragment.cbStatusCheck: CheckBox
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cbStatusCheck, CheckBox::class.java)

public val Fragment.cvPreInstallImage: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cvPreInstallImage, CardView::class.java)

public val Fragment.cvTitleCard: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cvTitleCard, CardView::class.java)

public val Fragment.ivBack: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

public val Fragment.ivPreInstallImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivPreInstallImage, ImageView::class.java)

public val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.scrollView: NestedScrollView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scrollView, NestedScrollView::class.java)

public val Fragment.tvDescription: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvDescription, TextView::class.java)

public val Fragment.tvSubTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvSubTitle, TextView::class.java)

/**
 * This is the last of the thirteen ids. Adding a view to the layout means adding a getter to each
 * of the three groups with a matching id and class.
 */
public val Fragment.tvTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)
