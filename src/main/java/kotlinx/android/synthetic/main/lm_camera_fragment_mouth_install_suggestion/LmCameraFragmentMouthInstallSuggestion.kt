/*
 * Declares the view accessors at top level, so importing this package brings them into scope for
 * any Activity or Fragment. Each property name matches its R.id name, and the Activity and
 * Fragment versions of a name resolve the same id and view class.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_mouth_install_suggestion

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.VideoCardView

/**
 * Each Activity property has only a getter and no backing field, so every read runs the cast and
 * the lookup again. If the Activity does not implement AndroidExtensionsBase, the cast with as
 * throws ClassCastException instead of returning null.
 */
public val Activity.btnNext: Button
    get() = (this as AndroidExtensionsBase).getBtnNext()

/**
 * The declared type is the module's VideoCardView, so the lookup asks for that class rather than a
 * plain platform view.
 */
public val Activity.card_view: VideoCardView
    get() = (this as AndroidExtensionsBase).getCard_view()

public val Activity.fl_container: FrameLayout
    get() = (this as AndroidExtensionsBase).getFl_container()

public val Activity.framelayout: FrameLayout
    get() = (this as AndroidExtensionsBase).getFramelayout()

public val Activity.ivDirectionSwitch: ShapeableImageView
    get() = (this as AndroidExtensionsBase).getIvDirectionSwitch()

/**
 * Like ivDirectionSwitch, this is typed as ShapeableImageView, but it looks up its own id,
 * imageView, so the two properties name different views.
 */
public val Activity.imageView: ShapeableImageView
    get() = (this as AndroidExtensionsBase).getImageView()

public val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).getPublic_appbar()

public val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).getPublic_nav()

public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).getPublic_toolbar()

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).getPublic_toolbar_back()

public val Activity.public_toolbar_right: TextView
    get() = (this as AndroidExtensionsBase).getPublic_toolbar_right()

public val Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).getPublic_toolbar_title()

public val Activity.scroll: ScrollView
    get() = (this as AndroidExtensionsBase).getScroll()

public val Activity.tvNotice: TextView
    get() = (this as AndroidExtensionsBase).getTvNotice()

public val Activity.tvTitle1: TextView
    get() = (this as AndroidExtensionsBase).getTvTitle1()

/**
 * The Fragment properties repeat the Activity set name for name and call the same private getters,
 * so changing an id or view type in a getter changes both receivers at once. The Fragment itself
 * must implement AndroidExtensionsBase, or the cast throws.
 */
public val Fragment.btnNext: Button
    get() = (this as AndroidExtensionsBase).getBtnNext()

public val Fragment.card_view: VideoCardView
    get() = (this as AndroidExtensionsBase).getCard_view()

public val Fragment.fl_container: FrameLayout
    get() = (this as AndroidExtensionsBase).getFl_container()

public val Fragment.framelayout: FrameLayout
    get() = (this as AndroidExtensionsBase).getFramelayout()

public val Fragment.ivDirectionSwitch: ShapeableImageView
    get() = (this as AndroidExtensionsBase).getIvDirectionSwitch()

public val Fragment.imageView: ShapeableImageView
    get() = (this as AndroidExtensionsBase).getImageView()

public val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).getPublic_appbar()

public val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).getPublic_nav()

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).getPublic_toolbar()

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).getPublic_toolbar_back()

public val Fragment.public_toolbar_right: TextView
    get() = (this as AndroidExtensionsBase).getPublic_toolbar_right()

public val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).getPublic_toolbar_title()

public val Fragment.scroll: ScrollView
    get() = (this as AndroidExtensionsBase).getScroll()

public val Fragment.tvNotice: TextView
    get() = (this as AndroidExtensionsBase).getTvNotice()

public val Fragment.tvTitle1: TextView
    get() = (this as AndroidExtensionsBase).getTvTitle1()

/**
 * Each getter passes the receiver, the layout id and the expected Java class to findViewByIdCached
 * and returns its result as the declared type. Because they are private inline, these getters can
 * be used only inside this file, and their bodies are copied into the property getters above.
 */
private inline fun AndroidExtensionsBase.getBtnNext(): Button = findViewByIdCached(this, R.id.btnNext, Button::class.java)

private inline fun AndroidExtensionsBase.getCard_view(): VideoCardView = findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)

private inline fun AndroidExtensionsBase.getFl_container(): FrameLayout = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private inline fun AndroidExtensionsBase.getFramelayout(): FrameLayout = findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)

private inline fun AndroidExtensionsBase.getPublic_appbar(): AppBarLayout = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline fun AndroidExtensionsBase.getPublic_nav(): ImageView = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline fun AndroidExtensionsBase.getPublic_toolbar(): Toolbar = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline fun AndroidExtensionsBase.getPublic_toolbar_back(): FrameLayout = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline fun AndroidExtensionsBase.getPublic_toolbar_right(): TextView = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private inline fun AndroidExtensionsBase.getPublic_toolbar_title(): TextView = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline fun AndroidExtensionsBase.getScroll(): ScrollView = findViewByIdCached(this, R.id.scroll, ScrollView::class.java)

private inline fun AndroidExtensionsBase.getTvNotice(): TextView = findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

/**
 * The class literal here must stay in step with the ivDirectionSwitch property type on both
 * Activity and Fragment, since both properties return this getter's value directly.
 */
private inline fun AndroidExtensionsBase.getIvDirectionSwitch(): ShapeableImageView =
    findViewByIdCached(this, R.id.ivDirectionSwitch, ShapeableImageView::class.java)

private inline fun AndroidExtensionsBase.getTvTitle1(): TextView = findViewByIdCached(this, R.id.tvTitle1, TextView::class.java)

/**
 * The same pairing holds here: the imageView properties on both receivers return this value, so
 * the class literal and their declared type must change together.
 */
private inline fun AndroidExtensionsBase.getImageView(): ShapeableImageView =
    findViewByIdCached(this, R.id.imageView, ShapeableImageView::class.java)
