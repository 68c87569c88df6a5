/*
 * Extends Activity and androidx Fragment with typed properties for the views of the
 * lm_camera_fragment_guide_install4 layout. Each one is resolved through findViewByIdCached on
 * com.cytavel.kace.AndroidExtensionsBase. The public getters cast their receiver to
 * AndroidExtensionsBase and call findViewByIdCached inside run, passing the receiver, the R.id and
 * the expected class. A set of private properties does the same lookup directly on an
 * AndroidExtensionsBase receiver, with no cast. Every getter is inline, so the cast and the lookup
 * run again at each use site on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install4

import com.drabevan.module.camera.R

/**
 * Private, so it is visible only within this file. Its receiver is already an
 * AndroidExtensionsBase, so findViewByIdCached resolves against it without the cast that the
 * public getters need.
 */
private inline val  com.cytavel.kace.AndroidExtensionsBase.btnJump: android.widget.Button
  get() = findViewByIdCached(this, R.id.btnJump, android.widget.Button::class.java)

private inline val  com.cytavel.kace.AndroidExtensionsBase.btnNext: android.widget.Button
  get() = findViewByIdCached(this, R.id.btnNext, android.widget.Button::class.java)

private inline val  com.cytavel.kace.AndroidExtensionsBase.cvGuide: androidx.cardview.widget.CardView
  get() = findViewByIdCached(this, R.id.cvGuide, androidx.cardview.widget.CardView::class.java)

private inline val  com.cytavel.kace.AndroidExtensionsBase.ivBack: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java)

private inline val  com.cytavel.kace.AndroidExtensionsBase.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

private inline val  com.cytavel.kace.AndroidExtensionsBase.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

private inline val  com.cytavel.kace.AndroidExtensionsBase.tvIndexContext: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tvIndexContext, android.widget.TextView::class.java)

private inline val  com.cytavel.kace.AndroidExtensionsBase.tvIndexTitle: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tvIndexTitle, android.widget.TextView::class.java)

/**
 * This is the last of the private lookups. The nine ids listed here match the public Activity,
 * Fragment and view-package properties one for one.
 */
private inline val  com.cytavel.kace.AndroidExtensionsBase.tvInstallDevice: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tvInstallDevice, android.widget.TextView::class.java)

/**
 * The unchecked `as` cast throws ClassCastException unless the Activity implements
 * com.cytavel.kace.AndroidExtensionsBase. Inside run, `this` is the cast receiver, so
 * findViewByIdCached gets the AndroidExtensionsBase view of the Activity.
 */
public inline val  android.app.Activity.btnJump: android.widget.Button
  /**
   * This getBtnJump and the Fragment one below share a JVM name but take Activity and Fragment
   * parameters respectively. The differing parameter types are what keep the two names from
   * clashing on the JVM.
   */
  @JvmName(name = "getBtnJump")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.btnJump, android.widget.Button::class.java) }

/**
 * Same cast-then-lookup pattern. Because the cast is inlined at each read, an Activity that does
 * not implement AndroidExtensionsBase compiles fine and only fails when the property is first
 * read.
 */
public inline val  android.app.Activity.btnNext: android.widget.Button
  @JvmName(name = "getBtnNext")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.btnNext, android.widget.Button::class.java) }

public inline val  android.app.Activity.cvGuide: androidx.cardview.widget.CardView
  @JvmName(name = "getCvGuide")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.cvGuide, androidx.cardview.widget.CardView::class.java) }

public inline val  android.app.Activity.ivBack: android.widget.ImageView
  @JvmName(name = "getIvBack")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java) }

public inline val  android.app.Activity.public_appbar: com.google.android.material.appbar.AppBarLayout
  @JvmName(name = "getPublic_appbar")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java) }

public inline val  android.app.Activity.public_toolbar: androidx.appcompat.widget.Toolbar
  @JvmName(name = "getPublic_toolbar")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java) }

public inline val  android.app.Activity.tvIndexContext: android.widget.TextView
  @JvmName(name = "getTvIndexContext")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tvIndexContext, android.widget.TextView::class.java) }

public inline val  android.app.Activity.tvIndexTitle: android.widget.TextView
  @JvmName(name = "getTvIndexTitle")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tvIndexTitle, android.widget.TextView::class.java) }

public inline val  android.app.Activity.tvInstallDevice: android.widget.TextView
  @JvmName(name = "getTvInstallDevice")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tvInstallDevice, android.widget.TextView::class.java) }

/**
 * Fragment variant. The cast succeeds only when the concrete Fragment implements
 * AndroidExtensionsBase; otherwise the read throws ClassCastException.
 */
public inline val  androidx.fragment.app.Fragment.btnJump: android.widget.Button
  @JvmName(name = "getBtnJump")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.btnJump, android.widget.Button::class.java) }

public inline val  androidx.fragment.app.Fragment.btnNext: android.widget.Button
  @JvmName(name = "getBtnNext")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.btnNext, android.widget.Button::class.java) }

/**
 * Typed as CardView, the same as the View-receiver cvGuide in the view package; both ask for
 * R.id.cvGuide.
 */
public inline val  androidx.fragment.app.Fragment.cvGuide: androidx.cardview.widget.CardView
  @JvmName(name = "getCvGuide")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.cvGuide, androidx.cardview.widget.CardView::class.java) }

public inline val  androidx.fragment.app.Fragment.ivBack: android.widget.ImageView
  @JvmName(name = "getIvBack")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java) }

public inline val  androidx.fragment.app.Fragment.public_appbar: com.google.android.material.appbar.AppBarLayout
  @JvmName(name = "getPublic_appbar")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java) }

public inline val  androidx.fragment.app.Fragment.public_toolbar: androidx.appcompat.widget.Toolbar
  @JvmName(name = "getPublic_toolbar")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java) }

public inline val  androidx.fragment.app.Fragment.tvIndexContext: android.widget.TextView
  @JvmName(name = "getTvIndexContext")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tvIndexContext, android.widget.TextView::class.java) }

public inline val  androidx.fragment.app.Fragment.tvIndexTitle: android.widget.TextView
  @JvmName(name = "getTvIndexTitle")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tvIndexTitle, android.widget.TextView::class.java) }

/**
 * Last Fragment property. For each id, the private, Activity, Fragment and view-package
 * declarations are kept in step, so a change to the layout's views touches all four places.
 */
public inline val  androidx.fragment.app.Fragment.tvInstallDevice: android.widget.TextView
  @JvmName(name = "getTvInstallDevice")
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).run { findViewByIdCached(this, R.id.tvInstallDevice, android.widget.TextView::class.java) }
